/* Stand-in server: Ximalaya albums (the SDK's own API host). Categories come from categories/list.json, albums with
   their tracks from albums.json; the sounds are data/api.ximalaya.com/audio/<trackId>.mp3. Pages are 1-based. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Answers each album and track request by parsing albums.json anew, so edits to that file show on
 * the next call. The list and search routes page copies of albums stripped of tracks and
 * category_id. The browse and last-played routes return track copies that carry the album's
 * announcer and a small owner object, and an unknown album_id makes the handler return null.
 */
final class XimalayaRoutes {

    static final String API = "api.ximalaya.com/openapi-gateway-app/";

    private XimalayaRoutes() {
    }

    static void install(StubServer s) {
        // albums of one category
        s.route(API + "albums/list", r -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject album : albums()) {
                if (album.get("category_id").getAsString().equals(r.param("category_id"))) found.add(brief(album));
            }
            return page("albums", found, r);
        });
        // albums whose title, intro, tags or announcer hold the keyword
        s.route(API + "search/albums", r -> {
            String q = r.param("q") == null ? "" : r.param("q").trim();
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject album : albums()) {
                String text = album.get("album_title").getAsString() + album.get("album_intro").getAsString()
                        + album.get("album_tags").getAsString() + album.getAsJsonObject("announcer").get("nickname").getAsString();
                if (!q.isEmpty() && text.contains(q)) found.add(brief(album));
            }
            return page("albums", found, r);
        });
        // one page of an album's tracks, with the album's own fields
        s.route(API + "albums/browse", r -> {
            JsonObject album = album(r.param("album_id"));
            if (album == null) return null;
            List<JsonElement> tracks = tracks(album);
            if ("desc".equals(r.param("sort"))) Collections.reverse(tracks);
            JsonObject answer = page("tracks", tracks, r);
            for (String field : Arrays.asList("album_title", "album_intro", "cover_url_middle", "cover_url_large", "can_download")) {
                answer.add(field, album.get(field));
            }
            return answer;
        });
        // the page of count tracks that holds track_id
        s.route(API + "tracks/get_last_play_tracks", r -> {
            JsonObject album = album(r.param("album_id"));
            if (album == null) return null;
            List<JsonElement> tracks = tracks(album);
            int count = Integer.parseInt(r.param("count"));
            int at = 0;
            for (int i = 0; i < tracks.size(); i++) {
                if (tracks.get(i).getAsJsonObject().get("id").getAsString().equals(r.param("track_id"))) at = i;
            }
            JsonObject answer = new JsonObject();
            JsonArray page = new JsonArray();
            for (int i = at / count * count; i < Math.min(tracks.size(), (at / count + 1) * count); i++) page.add(tracks.get(i));
            answer.add("tracks", page);
            return answer;
        });
        // tracks by id (the downloader asks for them one at a time)
        s.route(API + "tracks/get_batch", r -> {
            List<String> ids = Arrays.asList(r.param("ids").split(","));
            JsonArray found = new JsonArray();
            for (JsonObject album : albums()) {
                for (JsonElement track : tracks(album)) {
                    if (ids.contains(track.getAsJsonObject().get("id").getAsString())) found.add(track);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("tracks", found);
            return answer;
        });
    }

    private static List<JsonObject> albums() throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(StubServer.data(API + "albums.json")).getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject album(String id) throws IOException {
        for (JsonObject album : albums()) {
            if (album.get("id").getAsString().equals(id)) return album;
        }
        return null;
    }

    /** The album as the lists show it, without its tracks. */
    private static JsonObject brief(JsonObject album) {
        JsonObject copy = album.deepCopy();
        copy.remove("tracks");
        copy.remove("category_id");
        return copy;
    }

    /** The album's tracks in order, each with the album it belongs to. */
    private static List<JsonElement> tracks(JsonObject album) {
        JsonObject owner = new JsonObject();
        for (String field : Arrays.asList("id", "album_title", "cover_url_middle")) owner.add(field, album.get(field));
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : album.getAsJsonArray("tracks")) {
            JsonObject track = e.getAsJsonObject().deepCopy();
            track.add("announcer", album.get("announcer"));
            track.add("subordinated_album", owner);
            list.add(track);
        }
        return list;
    }

    /** Page "page" (default 1) of "count" items (default 20), with total_page and total_count. */
    private static JsonObject page(String name, List<JsonElement> items, StubServer.Request r) {
        int count = r.param("count") == null ? 20 : Integer.parseInt(r.param("count"));
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(items.size(), page * count); i++) list.add(items.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("total_page", (items.size() + count - 1) / count);
        answer.addProperty("total_count", items.size());
        answer.add(name, list);
        return answer;
    }
}
