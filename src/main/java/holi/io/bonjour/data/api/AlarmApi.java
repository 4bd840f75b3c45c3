/*
 * Declares the alarm endpoints as Retrofit methods. Each returns an RxJava Observable, so no
 * request is sent until something subscribes. Delete, update and create send a request body and
 * yield the generic response, while the two GET calls fetch the user's alarm list and the next
 * alarm.
 */
package holi.io.bonjour.data.api;

import holi.io.bonjour.data.entity.AlarmDeleteEntity;
import holi.io.bonjour.data.entity.AlarmGetEntity;
import holi.io.bonjour.data.entity.AlarmNextEntity;
import holi.io.bonjour.data.entity.AlarmPostEntity;
import holi.io.bonjour.data.entity.ResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * {@link retrofit2.Retrofit} API to manage Alarms
 * */
public interface AlarmApi {
    @POST("/companion/delete/alarm")
    Observable<ResponseEntity> deleteAlarm(@Body AlarmDeleteEntity entity);

    /**
     * Takes the same body type as postAlarm, so one mapped entity can be sent to either endpoint.
     */
    @POST("/companion/update/alarm")
    Observable<ResponseEntity> updateAlarm(@Body AlarmPostEntity entity);

    @GET("/companion/get/user/alarms")
    Observable<AlarmGetEntity> getAlarms();

    @GET("/companion/get/alarm/next")
    Observable<AlarmNextEntity> getNextAlarm();

    @POST("/companion/post/alarm")
    Observable<ResponseEntity> postAlarm(@Body AlarmPostEntity entity);
}
