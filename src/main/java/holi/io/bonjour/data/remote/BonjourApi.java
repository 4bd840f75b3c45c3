/*
 * Declares the remote operations the app can request from its backend, each returning an RxJava
 * Observable. Results are a typed entity, a generic ResponseEntity, a Boolean or a collection, and
 * errors arrive through the same stream. The operations cover connected services, alarms, profile,
 * Nest and Hue state, devices, calendar, conversation, guide, login, registration and status
 * checks.
 */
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

import io.reactivex.Observable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;

public interface BonjourApi {

  Observable<List<ConnectionServiceEntity>> getConnectionServices();

  /**
   * Takes only an id, while connectService below takes a full ServiceConnectionEntity.
   */
  Observable<Boolean> disconnectService(String id);

  Observable<AlarmGetEntity> getAlarms();

  /**
   * Removes an alarm by id; deleteAlarm further down takes an AlarmDeleteEntity instead.
   */
  Observable<Boolean> removeAlarm(String id);

  Observable<ProfileEntityGet> getProfile();

  Observable<NestResponseEntity> getNestInfo();

  Observable<CompanionServiceResponse> getCompanionService();

  Observable<Boolean> checkConnection();

  Observable<ResponseEntity> connectService(ServiceConnectionEntity entity);

  Observable<ResponseEntity> fetchResponse(@Body String token);

  /**
   * Same result type as fetchResponse, but it also passes an ssid alongside the token.
   */
  Observable<ResponseEntity> fetchResponsePair(String token, String ssid);

  Observable<Boolean> updateSetting(String url, String vpn, String token);

  Observable<Boolean> setFlag(String msg, boolean flag);

  Observable<Boolean> setEnabled(boolean enabled);

  /**
   * headers maps each header name to a list of values, so one name can carry several values.
   */
  Observable<Boolean> postWithHeaders(boolean nest, String location, Map<String, List<String>> headers);

  /**
   * Emits a Collection rather than a List, so callers should not rely on index access.
   */
  Observable<Collection<ExampleEntity>> getExamples();

  Observable<ResponseEntity> updateDevice(DeviceEntity entity);

  Observable<ResponseEntity> removeItem(String ID);

  Observable<Boolean> toggleSetting(boolean toggle);

  Observable<AlarmNextEntity> getNextAlarm();

  Observable<ResponseEntity> fetchItem(String name);

  Observable<ConversationEntity> getConversation();

  Observable<ResponseEntity> loadItem(String vodObject);

  Observable<ResponseEntity> getStatus();

  Observable<Boolean> checkItem(String name);

  Observable<HueResponseEntity> getHueState();

  Observable<Boolean> deleteHue(String id);

  Observable<GuideResponseEntity> getGuide();

  Observable<Boolean> verifyItem(String name);

  Observable<Boolean> register(RegisterEntity entity);

  Observable<BonjourListEntity> getBonjourList();

  Observable<Boolean> login(LoginEntity entity);

  Observable<DeviceResponseEntity> sendDevice(DeviceEntity entity);

  Observable<ResponseEntity> postCalendar(CalendarEntity entity);

  Observable<Boolean> postProfile(ProfileEntityPost entity);

  /**
   * postAlarm and updateAlarm take the same AlarmPostEntity type; only the method chosen tells
   * them apart.
   */
  Observable<Boolean> postAlarm(AlarmPostEntity entity);

  Observable<Boolean> deleteAlarm(AlarmDeleteEntity entity);

  Observable<Boolean> updateAlarm(AlarmPostEntity entity);

  Observable<Boolean> postNestLocation(NestLocationEntity entity);
}
