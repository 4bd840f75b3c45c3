/*
 * Turns a Throwable into text for the user. getErrorMessage tries these steps in order. Connection
 * and SSL peer failures get a general popup string. Retrofit HTTP errors get the localized string
 * named by the "error" field of the JSON error body, or a fixed string for status 400. Anything
 * left over is resolved by using the exception message as a resource key, falling back to the raw
 * message.
 */
package holi.io.bonjour.presentation.error;

import android.content.Context;
import android.text.TextUtils;

import holi.io.bonjour.data.exeception.NetworkConnectionException;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class ErrorMessages {
    
    /**
     * Timeouts get a fixed text; any other error gives its own message, which may be null.
     */
    public static String getMessageText(Throwable error){
        if (error instanceof TimeoutException){
            return "Timeout reach for connection";
        }

        return error.getMessage();
    }

    public static String getErrorMessage(Context context, Throwable error) {
        final StringResolver stringResolver = StringResolverFactory.create(context);

        if (error instanceof NetworkConnectionException || error instanceof SSLPeerUnverifiedException) {
            return stringResolver.getString(holi.io.bonjour.R.string.popup_error_general);
        } else if (error instanceof HttpException) {
            final HttpException exception = (HttpException)error;
            String errorText = null;

            try {
                // If reading the body throws IOException, the error is only logged and errorText
                // stays null, so the code goes on to the status check.
                errorText = exception.response().errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(errorText)) {
                final String resolved = stringResolver.getStringByKey(extractErrorField(errorText));

                if (!TextUtils.isEmpty(resolved)) {
                    return resolved;
                }
            }

            final int errorCode = exception.code();

            // An HTTP status other than 400, with no body key that resolves, falls through to the
            // message-based lookup below.
            if (errorCode == 400) {
                return stringResolver.getString(holi.io.bonjour.R.string.popup_error_id_incorrect);
            }
        }

        String errorMessage = getMessageText(error);
        final String messageText = errorMessage;
        final String resolvedText = stringResolver.getStringByKey(messageText);

        // For example, a message "unknown_key" with no matching resource is returned as it is; if
        // the message itself is empty, resolvedText is returned unchanged.
        if (TextUtils.isEmpty(resolvedText) && !TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        }

        return resolvedText;
    }

    private static String extractErrorField(String jsonError) {
        String errorField = null;

        try {
            final JSONObject jsonObject = new JSONObject(jsonError);
            // optString gives an empty string when the "error" key is missing; malformed JSON
            // leaves errorField null.
            errorField = jsonObject.optString("error");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return errorField;
    }
}
