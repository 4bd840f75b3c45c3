package holi.io.bonjour.data.remote;

import holi.io.bonjour.data.entity.AlarmDeleteEntity;
import holi.io.bonjour.data.entity.AlarmGetEntity;
import holi.io.bonjour.data.entity.AlarmNextEntity;
import holi.io.bonjour.data.entity.AlarmPostEntity;
import holi.io.bonjour.data.entity.BonjourListEntity;
import holi.io.bonjour.data.entity.CalendarEntity;
import holi.io.bonjour.data.entity.CompanionServiceResponse;
import holi.io.bonjour.data.entity.ConnectionServiceEntity;
import holi.io.bonjour.data.entity.ConversationEntity;
import holi.io.bonjour.data.entity.DeviceEntity;
import holi.io.bonjour.data.entity.DeviceResponseEntity;
import holi.io.bonjour.data.entity.ExampleEntity;
import holi.io.bonjour.data.entity.GuideResponseEntity;
import holi.io.bonjour.data.entity.HueResponseEntity;
import holi.io.bonjour.data.entity.LoginEntity;
import holi.io.bonjour.data.entity.NestLocationEntity;
import holi.io.bonjour.data.entity.NestResponseEntity;
import holi.io.bonjour.data.entity.ProfileEntityGet;
import holi.io.bonjour.data.entity.ProfileEntityPost;
import holi.io.bonjour.data.entity.RegisterEntity;
import holi.io.bonjour.data.entity.ResponseEntity;
import holi.io.bonjour.data.entity.ServiceConnectionEntity;

import io.reactivex.f_2;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Each method returns an RxJava Observable that callers must subscribe to for its result.
 */
public interface BonjourApi {

  f_2<List<ConnectionServiceEntity>> getConnectionServices();

  f_2<Boolean> disconnectService(String id);

  f_2<AlarmGetEntity> getAlarms();

  f_2<Boolean> removeAlarm(String id);

  f_2<ProfileEntityGet> getProfile();

  f_2<NestResponseEntity> getNestInfo();

  f_2<CompanionServiceResponse> getCompanionService();

  f_2<Boolean> checkConnection();

  f_2<ResponseEntity> connectService(ServiceConnectionEntity entity);

  f_2<ResponseEntity> fetchResponse(@retrofit2.b.a_2 String token);

  /**
   * Both arguments are Strings, so the compiler cannot catch token and ssid passed in the wrong
   * order.
   */
  f_2<ResponseEntity> fetchResponsePair(String token, String ssid);

  /**
   * The same holds for these three strings: url, then vpn, then token.
   */
  f_2<Boolean> updateSetting(String url, String vpn, String token);

  f_2<Boolean> setFlag(String msg, boolean flag);

  f_2<Boolean> setEnabled(boolean enabled);

  /**
   * Each header name maps to a list, so one name can carry several values.
   */
  f_2<Boolean> postWithHeaders(boolean nest, String location, Map<String, List<String>> headers);

  f_2<Collection<ExampleEntity>> getExamples();

  f_2<ResponseEntity> updateDevice(DeviceEntity entity);

  f_2<ResponseEntity> removeItem(String ID);

  f_2<Boolean> toggleSetting(boolean toggle);

  f_2<AlarmNextEntity> getNextAlarm();

  f_2<ResponseEntity> fetchItem(String name);

  f_2<ConversationEntity> getConversation();

  f_2<ResponseEntity> loadItem(String vodObject);

  f_2<ResponseEntity> getStatus();

  f_2<Boolean> checkItem(String name);

  f_2<HueResponseEntity> getHueState();

  f_2<Boolean> deleteHue(String id);

  f_2<GuideResponseEntity> getGuide();

  f_2<Boolean> verifyItem(String name);

  f_2<Boolean> register(RegisterEntity entity);

  f_2<BonjourListEntity> getBonjourList();

  f_2<Boolean> login(LoginEntity entity);

  f_2<DeviceResponseEntity> sendDevice(DeviceEntity entity);

  f_2<ResponseEntity> postCalendar(CalendarEntity entity);

  f_2<Boolean> postProfile(ProfileEntityPost entity);

  f_2<Boolean> postAlarm(AlarmPostEntity entity);

  /**
   * Deletion takes a whole entity, while removeAlarm takes only an id.
   */
  f_2<Boolean> deleteAlarm(AlarmDeleteEntity entity);

  /**
   * Update reuses the entity type of postAlarm.
   */
  f_2<Boolean> updateAlarm(AlarmPostEntity entity);

  f_2<Boolean> postNestLocation(NestLocationEntity entity);
}
