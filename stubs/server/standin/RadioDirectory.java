/*
 * Stand-in for the outside radio directory that RestManager browses and searches
 * (RestManager.RADIO_DIRECTORY_URL: /browse and /search, OPML-directory style, JSON with
 * render=json), put on the BackendStandIn's server. It is not the app's backend and not written
 * from the real directory: the shapes are those the app's entities (presentation/http/entity/radio),
 * its converters (RadioCategoryConverter, RadioConverter, RadioSearchConverter) and
 * ConnectionRadioActivity.parseItems read. Every answer comes from the catalogue kept here:
 * categories (music genres, and news by region), each with stations (name, stream URL, logo).
 *
 * Rules (every reply is {head:{title, status}, body:[...]}):
 * - render=json is required (the JSON form is the only one served), else 400 {head:{status, fault}}.
 * - locale=fr gives French titles, any other locale English.
 * - GET /browse?c=music: the music categories as links {type:"link", text, URL, image, guide_id,
 *   key}; URL is /browse?id=KEY on this server, so that the app can append "&render=json...".
 * - GET /browse?id=KEY: that category as one section {key:"stations", text, children:[{type:"audio",
 *   text, URL (the stream), image, item:"station", guide_id}]}; an unknown key gives 404.
 * - GET /browse?c=news&region=fr|us: the news category of that region, shaped as for id=KEY;
 *   another region gives 404, none 400.
 * - GET /search?query=Q: every station whose name contains Q, ignoring case, as a body entry
 *   {type:"audio", text, URL, image, item:"station", guide_id}; an empty query gives 400.
 * Logos are PNGs under /static/ on this server.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class RadioDirectory {

    public static final class Station {
        public String id, name, stream, image;                              // image: a path on this server
    }

    public static final class Category {
        public String key, group, region, en, fr, image;                    // group: music or news
        public final List<Station> stations = new ArrayList<>();
    }

    public final Map<String, Category> categories = new LinkedHashMap<>(); // key -> category
    private BackendStandIn s;
    private int seq = 100;

    void register(BackendStandIn s) {
        this.s = s;
        seed();
        s.on("GET", "/browse", false, this::browse);
        s.on("GET", "/search", false, this::search);
    }

    /** Adds a category (group "music", or "news" with a region); its logo is served under /static/. */
    public Category addCategory(String key, String group, String region, String en, String fr) {
        synchronized (s) {
            Category c = new Category();
            c.key = key;
            c.group = group;
            c.region = region;
            c.en = en;
            c.fr = fr;
            c.image = logo(key);
            categories.put(key, c);
            return c;
        }
    }

    /** Adds a station to a category; its logo is served under /static/. */
    public Station addStation(String categoryKey, String name, String stream) {
        synchronized (s) {
            Category c = categories.get(categoryKey);
            if (c == null) throw new IllegalArgumentException("no category " + categoryKey);
            Station st = new Station();
            st.id = "s" + (++seq);
            st.name = name;
            st.stream = stream;
            st.image = logo(st.id);
            c.stations.add(st);
            return st;
        }
    }

    private String logo(String id) {
        String path = "/static/radio_" + id + ".png";
        s.images.put(path, BackendStandIn.color(id, true));
        return path;
    }

    private void seed() {
        String[][] rows = {
                // key, group, region, en, fr, stations...
                {"g1", "music", null, "Jazz", "Jazz", "Smooth Jazz Lounge", "Jazz Cellar Radio", "Bebop Nights"},
                {"g2", "music", null, "Classical", "Classique", "Baroque FM", "Symphony One", "Piano Classics"},
                {"g3", "music", null, "Rock", "Rock", "Rock Highway", "Indie Garage", "Classic Rock Hits"},
                {"g4", "music", null, "Electronic", "\u00c9lectro", "Deep House Radio", "Chill Beats"},
                {"n-fr", "news", "fr", "French news", "Actualit\u00e9s France", "Info Continue", "Radio Paris Actu",
                        "Le Journal Parl\u00e9"},
                {"n-us", "news", "us", "US news", "Actualit\u00e9s \u00c9tats-Unis", "Capitol News Radio",
                        "Coast to Coast News", "Metro Talk 24"},
        };
        for (String[] row : rows) {
            addCategory(row[0], row[1], row[2], row[3], row[4]);
            for (int i = 5; i < row.length; i++) {
                String slug = row[i].toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
                addStation(row[0], row[i], "http://stream.radio.example/" + slug + ".mp3");
            }
        }
    }

    // ------------------------------------------------------------------ endpoints

    private Object browse(BackendStandIn.Req r) {
        if (!"json".equals(r.query.get("render"))) return fault(400, "render=json is required");
        boolean fr = french(r);
        String id = r.query.get("id"), c = r.query.get("c");
        if (!BackendStandIn.empty(id)) {
            Category cat = categories.get(id);
            if (cat == null) return fault(404, "No category " + id);
            return category(cat, fr);
        }
        if ("music".equals(c)) {
            JsonArray body = new JsonArray();
            for (Category cat : categories.values()) {
                if (!cat.group.equals("music")) continue;
                JsonObject o = new JsonObject();
                o.addProperty("element", "outline");
                o.addProperty("type", "link");
                o.addProperty("text", fr ? cat.fr : cat.en);
                o.addProperty("URL", s.url() + "/browse?id=" + cat.key);
                o.addProperty("image", s.url() + cat.image);
                o.addProperty("guide_id", cat.key);
                o.addProperty("key", cat.key);
                body.add(o);
            }
            return page(fr ? "Musique" : "Music", body);
        }
        if ("news".equals(c)) {
            String region = r.query.get("region");
            if (BackendStandIn.empty(region)) return fault(400, "region is required");
            for (Category cat : categories.values()) {
                if (cat.group.equals("news") && region.equalsIgnoreCase(cat.region)) return category(cat, fr);
            }
            return fault(404, "No news for region " + region);
        }
        return fault(400, "c=music, c=news&region=... or id=... is required");
    }

    private Object search(BackendStandIn.Req r) {
        if (!"json".equals(r.query.get("render"))) return fault(400, "render=json is required");
        String query = r.query.get("query");
        if (BackendStandIn.empty(query)) return fault(400, "query is required");
        String q = query.trim().toLowerCase(Locale.ROOT);
        Set<String> seen = new LinkedHashSet<>();
        JsonArray body = new JsonArray();
        for (Category cat : categories.values()) {
            for (Station st : cat.stations) {
                if (st.name.toLowerCase(Locale.ROOT).contains(q) && seen.add(st.id)) body.add(station(st));
            }
        }
        return page((french(r) ? "Recherche : " : "Search: ") + query.trim(), body);
    }

    private JsonObject category(Category cat, boolean fr) {
        JsonArray children = new JsonArray();
        for (Station st : cat.stations) children.add(station(st));
        JsonObject section = new JsonObject();
        section.addProperty("element", "outline");
        section.addProperty("key", "stations");
        section.addProperty("text", "Stations");
        section.add("children", children);
        JsonArray body = new JsonArray();
        body.add(section);
        return page(fr ? cat.fr : cat.en, body);
    }

    private JsonObject station(Station st) {
        JsonObject o = new JsonObject();
        o.addProperty("element", "outline");
        o.addProperty("type", "audio");
        o.addProperty("text", st.name);
        o.addProperty("URL", st.stream);
        o.addProperty("image", s.url() + st.image);
        o.addProperty("item", "station");
        o.addProperty("guide_id", st.id);
        return o;
    }

    private static boolean french(BackendStandIn.Req r) {
        String locale = r.query.get("locale");
        return locale != null && locale.toLowerCase(Locale.ROOT).startsWith("fr");
    }

    private static JsonObject page(String title, JsonArray body) {
        JsonObject head = new JsonObject(), o = new JsonObject();
        head.addProperty("title", title);
        head.addProperty("status", "200");
        o.add("head", head);
        o.add("body", body);
        return o;
    }

    private static BackendStandIn.Reply fault(int code, String message) {
        JsonObject head = new JsonObject(), o = new JsonObject();
        head.addProperty("status", String.valueOf(code));
        head.addProperty("fault", message);
        o.add("head", head);
        o.add("body", new JsonArray());
        return BackendStandIn.Reply.json(code, o);
    }
}
