/*
 * Runs a service's authorization page in a WebView and returns the outcome to the caller.
 * loadAuthPage loads the page with the companion token header. The client catches each service's
 * redirect and sends the code to RestManager.updateService, recording which service it was. The
 * callbacks then go to completeAuth. completeAuth saves the flags and tokens, then finishes with
 * the outcome, serviceId and type. updateDefaultService chooses the default music service when
 * exactly one is connected.
 */
package holi.io.bonjour.presentation.activity.connection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.presentation.activity.connection.radio.RadioUpdateListener;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.http.entity.service.Token;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import java.util.HashMap;
import java.util.Map;

public class ConnectionWebViewActivity extends AppCompatActivity implements ConnectionCallback {

    String type;

    String serviceId;

    MusicPrefs settings;
    /**
     * Set by the redirect handler and read in completeAuth. It stays empty until a redirect with a
     * code is seen, and then no token is saved.
     */
    String selectedService = "";

    WebView webView;

    RestManager restManager;

    SetupPrefs tokenStore;
    BonjourApi dataSource;

    void loadAuthPage() {
        Map<String, String> headers = new HashMap<>();
        // Every auth page request carries the stored companion token in this header.
        headers.put("Companion-Token", tokenStore.companionToken().get());

        // The server is the setting "server:https://api.companion.example", by default that address.
        String server = tokenStore.getSharedPreferences()
                .getString("server:https://api.companion.example", "https://api.companion.example");
        // serviceId is put into the query as is; it comes from the launch extras and is null if
        // they lack it.
        String url = String.format("%s/companion/get/services/auth?service=%s", server, serviceId);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        String UA = "Mozilla/5.0 (Linux; Android 4.4.2) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
        settings.setUserAgentString(UA);

        // HTTP content inside an HTTPS page is blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.loadUrl(url, headers);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                Log.d("LOAD", "LOAD " + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Intercept the service redirects that carry the authorization code

                if (url.startsWith("exampleapp-deezer://?code=")) {
                    // Once a code redirect is seen, the view shows a local asset page, since the
                    // custom scheme cannot be loaded.
                    view.loadUrl("file:///android_asset/html/connection_error.html");

                    // Removing the prefix leaves the code: a redirect ending in "?code=abc" gives
                    // "abc". Any further query text stays in the code.
                    String code = url.replace("exampleapp-deezer://?code=", "");

                    restManager.updateService(ConnectionWebViewActivity.this, serviceId, code);
                    selectedService = "deezer";
                }

                else if (url.startsWith("exampleapp-spotify://?code=")) {
                    view.loadUrl("file:///android_asset/html/connection_error.html");

                    String code = url.replace("exampleapp-spotify://?code=", "");

                    restManager.updateService(ConnectionWebViewActivity.this, serviceId, code);
                    selectedService = "spotify";
                }

                else if (url.startsWith("exampleapp-nest://")) {
                    view.loadUrl("file:///android_asset/html/connection_error.html");

                    // Everything after the first '?' is parsed. If there is no '?', indexOf gives
                    // -1, so the whole URL is parsed. A missing or empty code sends nothing and
                    // leaves selectedService unchanged.
                    Map<String, String> params = parseQuery(url.substring(url.indexOf('?') + 1));
                    if (params.containsKey("code")) {

                        String code = params.get("code");
                        if (!TextUtils.isEmpty(code)) {
                            restManager.updateService(ConnectionWebViewActivity.this, serviceId, code);
                            selectedService = "nest";
                        }
                    }
                }

                else {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }


    /**
     * Splits on '&' and then '='. Pairs without a value are dropped, and a later duplicate key
     * overwrites an earlier one. For example, "a=1&b&c=&a=2" gives {a=2}. A value that holds '='
     * keeps only the text before its second '='.
     */
    public static Map<String, String> parseQuery(String url) {
        String[] queryString = url.split("&");

        Map<String, String> query_pairs = new HashMap<>();

        for (String pair : queryString) {
            String[] elements = pair.split("=");
            if (elements.length > 1) {
                query_pairs.put(elements[0], elements[1]);
            }
        }
        return query_pairs;
    }

    @Override
    public void onAuthStart() {

    }

    @Override
    public void onAuthSuccess(Token token) {
        completeAuth(true, token);
    }

    @Override
    public void onAuthFailure() {
        completeAuth(false, null);
    }

    /**
     * On success the Spotify flag is set even without a token, and the token fields are written
     * only when one is given. Deezer stores its token together with the flag. Other services and
     * failures save nothing here.
     */
    void completeAuth(boolean success, Token token) {
        if (success)
        {
            if (selectedService.equalsIgnoreCase("spotify")) {
                settings.edit().hasSpotify().put(true).apply();

                if (token != null) {
                    settings.edit()
                        .spotifyToken().put(token.getAccessToken())
                        .spotifyExpired().put(token.getExpiresIn())
                        .spotifyRefreshToken().put(token.getRefreshToken())
                        .spotifyScope().put(token.getScope())
                        .apply();
                }
            }
            else if (selectedService.equalsIgnoreCase("deezer")) {
                settings.edit()
                    .hasDeezer().put(true)
                    .deezerToken().put(token.getAccessToken())
                    .apply();
            }
        }

        // The activity finishes with a result on both success and failure.
        returnResult(success);
    }

    private void returnResult(boolean result) {
        Intent intent = new Intent();
        intent.putExtra("success", result);
        intent.putExtra("serviceId", serviceId);
        intent.putExtra("type", type);
        // The result code is RESULT_OK either way; callers must read the "success" extra to learn
        // the outcome.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only when exactly one of Deezer or Spotify is connected is that service's connection made
     * the default. With both or neither, the listener is told of success with an empty string at
     * once, and no request is sent.
     */
    public static void updateDefaultService(MusicPrefs settings, RestManager restManager, RadioUpdateListener listener)
    {
        boolean hasSpotify = settings.hasSpotify().get();
        boolean hasDeezer = settings.hasDeezer().get();

        if (hasDeezer && !hasSpotify) {
            restManager.updateServiceAsDefault(settings.deezerConnectionId().get(), listener);
        }
        else if (!hasDeezer && hasSpotify) {
            restManager.updateServiceAsDefault(settings.spotifyIdConnectionId().get(), listener);
        }
        else {
            listener.onUpdateSuccess("");
        }
    }
}
