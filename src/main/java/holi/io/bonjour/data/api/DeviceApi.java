/*
 * Declares the device endpoints: listing, registering, updating and removing devices, plus
 * creating, skipping, deleting and switching biometry, and a user-info update. Most calls post a
 * device body and yield the generic response. Registration yields its own response type, and the
 * list call yields a device list.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.BiometryPostEntity;
import holi.io.bonjour.data.entity.BonjourListEntity;
import holi.io.bonjour.data.entity.DeviceEntity;
import holi.io.bonjour.data.entity.DeviceResponseEntity;
import holi.io.bonjour.data.entity.ResponseEntity;
import holi.io.bonjour.data.entity.UserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * {@link retrofit2.Retrofit} API to work with devices
 * */
public interface DeviceApi {
    @POST("/companion/delete/device")
    Observable<ResponseEntity> removeItem(@Body DeviceEntity deviceEntity);

    /**
     * Unlike the other delete calls, this one is a GET that passes the biometry id as a query
     * parameter instead of a body.
     */
    @GET("/companion/delete/device/biometry")
    Observable<ResponseEntity> sendDeviceRequest(@Query("id") String biometryId);

    @GET("/companion/get/user/devices")
    Observable<BonjourListEntity> getDeviceList();

    @POST("/companion/post/device/biometry/skip")
    Observable<ResponseEntity> fetchResponse(@Body DeviceEntity deviceEntity);

    @POST("/companion/post/device/biometry")
    Observable<ResponseEntity> fetchItem(@Body DeviceEntity deviceEntity);

    @POST("/companion/post/device/register")
    Observable<DeviceResponseEntity> sendDevice(@Body DeviceEntity deviceEntity);

    @POST("/companion/update/device")
    Observable<ResponseEntity> updateDevice(@Body DeviceEntity deviceEntity);

    @POST("/companion/update/device/biometry/state")
    Observable<ResponseEntity> setFlag(@Body BiometryPostEntity entity);

    @POST("/companion/update/user/info")
    Observable<ResponseEntity> updateSetting(@Body UserInfoEntity entity);
}
