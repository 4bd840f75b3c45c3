/*
 * Maps several flag-based sources, ServiceSimple, Permissions and NotificationSettings, onto
 * presentation ServiceModels whose service name is taken from the SRV_ constants. Each single-item
 * mapper starts from an enabled model, checks its flags in a fixed order and names the service
 * after the first true flag. When no flag is true, the mapper disables the model. The list mappers
 * stream through these and return a new empty list for null input, while hasMusic and hasService
 * answer membership questions over existing models.
 */
package holi.io.bonjour.presentation.http.converter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.domain.model.NotificationSettings;
import holi.io.bonjour.domain.model.Permissions;
import holi.io.bonjour.presentation.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

import java8.util.J8Arrays;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceConverter {

    public static final String SRV_NEST = "nest";
    /**
     * Holds the same value as SRV_RADIO, so a model named through this constant cannot be told
     * apart from a plain radio service by name.
     */
    public final static String SRV_LIGHT_SIMULATOR = "radio";
    public final static String SRV_CALENDAR = "google_calendar";
    public final static String SRV_FITIBIT = "fitbit";
    public final static String SRV_RADIO_NEWS = "radio news";
    public final static String SRV_SPOTIFY = "spotify";
    public final static String SRV_DEEZER = "deezer";
    public final static String SRV_PHILIPS_HUE = "philips_hue";
    public final static String SRV_RADIO = "radio";
    /**
     * Five entries but four distinct names, since the light-simulator and radio constants are both
     * "radio".
     */
    private final static String[] SRV_MUSIC = new String[]{
            SRV_DEEZER,
            SRV_SPOTIFY,
            SRV_LIGHT_SIMULATOR,
            SRV_RADIO_NEWS,
            SRV_RADIO
    };

    /**
     * True when at least one model's service equals one of the SRV_MUSIC names; for services
     * "nest" and "spotify" the count is 1, so the result is true, and an empty list gives false.
     */
    public boolean hasMusic(List<ServiceModel> services) {
        long count = StreamSupport.stream(services).filter(serviceModel -> J8Arrays.stream(SRV_MUSIC).anyMatch(value -> value.equals(serviceModel.getService()))).count();
        return count != 0;
    }

    /**
     * A null list returns a fresh empty list, so callers can iterate without a null check.
     */
    public static List<ServiceModel> serviceSimpleToService(List<ServiceSimple> services){
        if(services == null)
            return new ArrayList<>();
        return StreamSupport.stream(services).map(serviceSimple -> serviceSimpleToService(serviceSimple)).collect(Collectors.toList());
    }

    /**
     * Gives the same result as serviceMusicToService(List<NotificationSettings>), mapping each
     * entry through the NotificationSettings overload.
     */
    public static List<ServiceModel> serviceMusicModelToService(List<NotificationSettings> permissions){
        if(permissions == null)
            return new ArrayList<>();
        return StreamSupport.stream(permissions).map(serviceModel -> serviceMusicToService(serviceModel)).collect(Collectors.toList());
    }

    public static List<ServiceModel> serviceMusicToService(List<NotificationSettings> services){
        if(services == null)
            return new ArrayList<>();
        return StreamSupport.stream(services).map(serviceMusic -> serviceMusicToService(serviceMusic)).collect(Collectors.toList());
    }

    /**
     * Maps each Permissions entry through the Permissions overload, so the read, write, execute
     * and admin flags select the service.
     */
    public static List<ServiceModel> serviceMusicToServiceV(List<Permissions> services){
        if(services == null)
            return new ArrayList<>();
        return StreamSupport.stream(services).map(serviceMusic -> serviceMusicToService(serviceMusic)).collect(Collectors.toList());
    }

    /**
     * Compares each element's service name with the given name using equals; an empty array gives
     * false.
     */
    public static boolean hasService(ServiceModel[] services, String service) {
        boolean match = J8Arrays.stream(services).anyMatch(value -> value.getService().equals(service));
        return match;
    }
    public static ServiceModel serviceMusicToService(Permissions serviceSimple){
        ServiceModel service = new ServiceModel();
        service.setEnabled(true);
        // Read wins over write, execute and admin: a permission with read and write both true maps
        // to "deezer". Admin alone gives "radio" through SRV_LIGHT_SIMULATOR.
        if (serviceSimple.canRead()) {
            service.setService(SRV_DEEZER);
        }else if (serviceSimple.canWrite()) {
            service.setService(SRV_SPOTIFY);
        }else if (serviceSimple.canExecute()) {
            service.setService(SRV_RADIO_NEWS);
        }else if (serviceSimple.isAdmin()) {
            service.setService(SRV_LIGHT_SIMULATOR);
        } else {
            // With no permission flag set, the model keeps no service name and is marked not
            // enabled.
            service.setEnabled(false);
        }
        return service;
    }

    /**
     * Checks the flags in the order sound, email, lock screen, badge, and only the first true
     * one applies. With none set, the model is disabled and no service name is set.
     */
    public static ServiceModel serviceMusicToService(NotificationSettings serviceSimple){
        ServiceModel service = new ServiceModel();
        service.setEnabled(true);
        if (serviceSimple.isSound()) {
            service.setService(SRV_DEEZER);
        }else if (serviceSimple.isEmail()) {
            service.setService(SRV_SPOTIFY);
        }else if (serviceSimple.isLockScreen()) {
            service.setService(SRV_RADIO_NEWS);
        }else if (serviceSimple.isBadge()) {
            service.setService(SRV_RADIO);
        } else {
            service.setEnabled(false);
        }
        return service;
    }

    public static ServiceModel serviceSimpleToService(ServiceSimple serviceSimple) {
        ServiceModel service = new ServiceModel();
        service.setEnabled(true);
        // Flags are tested in the order deezer, calendar, nest, spotify, hue, fitbit, radio news,
        // radio, so with deezer and spotify both true the name is "deezer".
        if (serviceSimple.isDeezer()) {
            service.setService(SRV_DEEZER);
        } else if (serviceSimple.isGoogle_calendar()) {
            service.setService(SRV_CALENDAR);
        } else if (serviceSimple.isNest()) {
            service.setService(SRV_NEST);
        } else if (serviceSimple.isSpotify()) {
            service.setService(SRV_SPOTIFY);
        } else if (serviceSimple.isPhilips_hue()) {
            service.setService(SRV_PHILIPS_HUE);
        } else if (serviceSimple.isFitbit()) {
            service.setService(SRV_FITIBIT);
        } else if (serviceSimple.isRadio_news()) {
            service.setService(SRV_RADIO_NEWS);
        } else if (serviceSimple.isRadio()) {
            service.setService(SRV_RADIO);
        } else {
            service.setEnabled(false);
        }
        return service;
    }

    /**
     * Plain holder of one boolean per service, read by serviceSimpleToService(ServiceSimple) to
     * pick a single service name; each flag has a matching getter and setter.
     */
    public static class ServiceSimple {
        boolean deezer;
        boolean fitbit;
        boolean google_calendar;
        boolean light_simulator;
        boolean nest;
        boolean philips_hue;
        boolean radio;
        boolean radio_news;
        boolean spotify;

        public boolean isDeezer() {
            return deezer;
        }

        public void setDeezer(boolean deezer) {
            this.deezer = deezer;
        }

        public boolean isGoogle_calendar() {
            return google_calendar;
        }

        public void setGoogle_calendar(boolean google_calendar) {
            this.google_calendar = google_calendar;
        }

        public boolean isNest() {
            return nest;
        }

        public void setNest(boolean nest) {
            this.nest = nest;
        }

        public boolean isSpotify() {
            return spotify;
        }

        public void setSpotify(boolean spotify) {
            this.spotify = spotify;
        }

        public boolean isPhilips_hue() {
            return philips_hue;
        }

        public void setPhilips_hue(boolean philips_hue) {
            this.philips_hue = philips_hue;
        }

        public boolean isFitbit() {
            return fitbit;
        }

        public void setFitbit(boolean fitbit) {
            this.fitbit = fitbit;
        }

        public boolean isRadio_news() {
            return radio_news;
        }

        public void setRadio_news(boolean radio_news) {
            this.radio_news = radio_news;
        }

        public boolean isRadio() {
            return radio;
        }

        public void setRadio(boolean radio) {
            this.radio = radio;
        }

        public boolean isLight_simulator() {
            return light_simulator;
        }

        public void setLight_simulator(boolean light_simulator) {
            this.light_simulator = light_simulator;
        }
    }
}
