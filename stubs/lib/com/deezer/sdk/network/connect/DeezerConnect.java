// Plain stand-in for the Deezer Android SDK's DeezerConnect (not served by any registry), written
// from the app's calls. There is no Deezer sign-in page here: authorize answers as a user who
// completes the sign-in would, with an access token that this stand-in issues for the catalogue's
// (unpaid) user. requestAsync answers from the in-memory StandInCatalogue on a worker thread and
// calls the listener back on the main thread; without a signed-in user it fails with a DeezerError.
package com.deezer.sdk.network.connect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.deezer.sdk.model.User;
import com.deezer.sdk.network.connect.event.DialogListener;
import com.deezer.sdk.network.request.DeezerRequest;
import com.deezer.sdk.network.request.StandInCatalogue;
import com.deezer.sdk.network.request.event.DeezerError;
import com.deezer.sdk.network.request.event.JsonRequestListener;

import java.util.UUID;

public class DeezerConnect {

    private String accessToken;
    private User currentUser;

    public DeezerConnect(Context context, String appId) {
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        setSession("standin-deezer-" + UUID.randomUUID());
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        values.putString("expires", "0");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
    }

    public String getAccessToken() {
        return accessToken;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * Ends the session here and forgets the stored one.
     */
    public void logout(Context context) {
        accessToken = null;
        currentUser = null;
        new SessionStore().clear(context);
    }

    public void requestAsync(DeezerRequest request, JsonRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String token = accessToken;
        new Thread(() -> {
            if (token == null) {
                DeezerError error = new DeezerError("OAuthException: an active access token must be used");
                main.post(() -> listener.onException(error, request.getId()));
                return;
            }
            Object result = request.answer();
            main.post(() -> listener.onResult(result, request.getId()));
        }, "deezer-request").start();
    }

    void setSession(String token) {
        accessToken = token;
        currentUser = token != null ? StandInCatalogue.USER : null;
    }
}
