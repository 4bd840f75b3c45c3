/*
 * Builds the display strings for a profile screen from a domain Profile. Phone and country are
 * read as coordinate pairs and reverse-geocoded into readable places. The other fields are
 * formatted through localized string templates and the date helpers. Day and transport labels come
 * from their own helpers, and every result is set on a new ProfileModel.
 */
package holi.io.bonjour.presentation.mapper;

import android.content.Context;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.presentation.activity.alarm.AlarmDays;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.location.ContextTransportLabels;
import holi.io.bonjour.presentation.location.TransportLabels;
import holi.io.bonjour.presentation.model.ProfileModel;
import holi.io.bonjour.presentation.util.DateUtils;
import holi.io.bonjour.presentation.util.GeocoderUtils;

import org.springframework.util.StringUtils;

/**
 * Profile Model mapper
 */
public class ProfileMapper {
    public ProfileModel toProfileModel(Context context, Profile profile) {

        TransportLabels transportLabels = ContextTransportLabels.create(context);

        ProfileModel profileModel = new ProfileModel();
        StringResolver resolver = StringResolverFactory.create(context);
        final String phone = profile.getPhone();
        final String country = profile.getCountry();
        // both values hold two coordinates separated by ";"
        String[] phoneLoc;
        String[] countryLoc;
        // An empty value becomes the pair 0, 0, which is still geocoded below.
        if(StringUtils.isEmpty(phone)) {
            phoneLoc = new String[] {"0", "0"};
        } else {
            phoneLoc = phone.split(";");
        }
        if(StringUtils.isEmpty(country)) {
            countryLoc = new String[] {"0", "0"};
        } else {
            countryLoc = country.split(";");
        }

        // The name is the address and birthday joined by a space; string concatenation turns a
        // null part into "null".
        String bd = profile.getAddress() + " " + profile.getBirthday();
        // The member-since template is filled with the email field formatted as an ISO date, and
        // the age template below is filled with the years computed from avatarUrl.
        String age = String.format(resolver.getString(R.string.profile_membersince_android),
                DateUtils.formatIsoDate(profile.getEmail()));
        String nick = profile.getNickname();
        String avatarUrl = String.format( resolver.getString(R.string.profile_age_displayed_android),
                String.valueOf(DateUtils.getAgeYears(profile.getAvatarUrl())));
        String bio = profile.getBio();
        String phoneLocale = "";
        String countryLocale = "";

        // Only a split with exactly two parts is geocoded. For example, "48,1;11,5" gives 48.1 and
        // 11.5 once commas become decimal points, while a value with no ";" leaves the text empty.
        // A part that is not a number makes Double.valueOf throw NumberFormatException.
        if(phoneLoc != null && phoneLoc.length == 2 && phoneLoc[0] != null && phoneLoc[1] != null) {
            phoneLocale = GeocoderUtils.getAddressFromLocation(context,
                    Double.valueOf(phoneLoc[0].replace(",", ".")).doubleValue(),
                    Double.valueOf(phoneLoc[1].replace(",", ".")).doubleValue());
        }
        if(countryLoc != null && countryLoc.length == 2 && countryLoc[0] != null && countryLoc[1] != null) {
            countryLocale = GeocoderUtils.getAddressFromLocation(context,
                    Double.valueOf(countryLoc[0].replace(",",".")).doubleValue(),
                    Double.valueOf(countryLoc[1].replace(",",".")).doubleValue());
        }
        // Tags are joined into day names through the resolver.
        String tags = AlarmDays.joinDayNames(profile.getTags(), resolver);

        profileModel.setName(bd);
        profileModel.setMemberSince(age);
        profileModel.setEmail(nick);
        profileModel.setAge(avatarUrl);
        profileModel.setPreparation(bio);
        profileModel.setWork(phoneLocale);
        profileModel.setHouse(countryLocale);
        profileModel.setDays(tags);

        // The transport name is looked up from the profile's age value.
        profileModel.setTransport(transportLabels.getTransportName(profile.getAge()));

        return profileModel;
    }

}
