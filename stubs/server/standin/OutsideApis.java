/*
 * Stand-ins for the servers the app reaches outside its own backend, put on the BackendStandIn's
 * server: the clock's Wi-Fi HTTP endpoint (data/api/WifiApi.java), Spotify's web API
 * (GET /v1/me of data/api/SpotifyApi.java, and the token service's POST /api/token that
 * RestManager.postRefreshToken calls) and Deezer's web API (GET /user/me of data/api/DeezerApi.java).
 * Written from the app's calls, not from those services' code. Answers come from the shared state.
 * The outside radio directory is in RadioDirectory.java; RestManager's backend calls are in
 * BackendStandIn.
 */
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class OutsideApis {

    private OutsideApis() {
    }

    static void register(BackendStandIn s) {
        s.onPrefix("GET", "/wifi/", r -> wifi(s, r));
        s.on("GET", "/v1/me", false, r -> spotifyMe(s, r));
        s.on("POST", "/api/token", false, r -> spotifyToken(s, r));
        s.on("GET", "/user/me", false, r -> deezerMe(s, r));
        SpotifyCatalogue.register(s);
    }

    /**
     * The clock: GET /wifi/{ssid}/{password}/{token}/{timestamp}/{timezone}/wifi. Only a device
     * token handed out by device register is accepted; the clock then joins that network.
     */
    private static Object wifi(BackendStandIn s, BackendStandIn.Req r) {
        String[] seg = r.rawPath.split("/", -1);   // "", wifi, ssid, password, token, timestamp, timezone, wifi
        if (seg.length != 8 || !seg[7].equals("wifi")) throw new BackendStandIn.Fail(404, "No such endpoint: " + r.path, null);
        String ssid = BackendStandIn.pathSegment(seg[2]), password = BackendStandIn.pathSegment(seg[3]);
        String token = BackendStandIn.pathSegment(seg[4]);
        String deviceId = s.deviceTokens.get(token);
        BackendStandIn.Device d = deviceId == null ? null : s.devices.get(deviceId);
        if (d == null) throw BackendStandIn.fail("Unknown device token");
        if (ssid.isEmpty()) throw BackendStandIn.fail("ssid is required");
        long timestamp;
        try {
            timestamp = Long.parseLong(BackendStandIn.pathSegment(seg[5]));
        } catch (NumberFormatException e) {
            throw BackendStandIn.fail("timestamp must be a number");
        }
        String tz = BackendStandIn.pathSegment(seg[6]);
        try {
            tz = new String(Base64.getMimeDecoder().decode(tz), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw BackendStandIn.fail("timezone must be Base64");
        }
        BackendStandIn.WifiCredentials w = new BackendStandIn.WifiCredentials();
        w.deviceId = d.id;
        w.ssid = ssid;
        w.password = password;
        w.timestamp = timestamp;
        w.timezone = tz;
        s.wifi.add(w);
        d.wifi = ssid;
        d.online = true;
        return BackendStandIn.ok();
    }

    /** Spotify GET /v1/me: the product of the bearer token; tokens it does not know are "free". */
    private static Object spotifyMe(BackendStandIn s, BackendStandIn.Req r) {
        String auth = r.header("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        if (token.isEmpty()) return spotifyError(401, "No token provided");
        String product = s.spotifyProducts.get(token);
        JsonObject o = new JsonObject();
        o.addProperty("id", "user-" + Integer.toHexString(token.hashCode()));
        o.addProperty("product", product == null ? "free" : product);
        return o;
    }

    /** Spotify POST /api/token (grant_type=refresh_token): a fresh access token for a refresh token it issued. */
    private static Object spotifyToken(BackendStandIn s, BackendStandIn.Req r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ") || auth.length() <= 6) return oauthError(400, "invalid_client", "Client authentication failed");
        Map<String, String> form = BackendStandIn.form(r.body);
        if (!"refresh_token".equals(form.get("grant_type"))) return oauthError(400, "unsupported_grant_type", "grant_type must be refresh_token");
        String product = s.spotifyRefreshTokens.get(form.get("refresh_token"));
        if (product == null) return oauthError(400, "invalid_grant", "Invalid refresh token");
        String access = "sp-at-" + BackendStandIn.uid();
        s.spotifyProducts.put(access, product);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", 3600);
        o.addProperty("scope", "streaming user-read-private");
        return o;
    }

    /** Deezer GET /user/me?access_token=: the status of a token it knows, else Deezer's OAuth error. */
    private static Object deezerMe(BackendStandIn s, BackendStandIn.Req r) {
        String token = r.query.get("access_token");
        Integer status = token == null ? null : s.deezerStatus.get(token);
        JsonObject o = new JsonObject();
        if (status == null) {
            JsonObject e = new JsonObject();
            e.addProperty("type", "OAuthException");
            e.addProperty("message", "Invalid OAuth access token.");
            e.addProperty("code", 300);
            o.add("error", e);
            return o;
        }
        o.addProperty("id", Math.abs(token.hashCode()));
        o.addProperty("status", status);
        return o;
    }

    private static BackendStandIn.Reply spotifyError(int code, String message) {
        JsonObject e = new JsonObject(), o = new JsonObject();
        e.addProperty("status", code);
        e.addProperty("message", message);
        o.add("error", e);
        return BackendStandIn.Reply.json(code, o);
    }

    private static BackendStandIn.Reply oauthError(int code, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return BackendStandIn.Reply.json(code, o);
    }
}
