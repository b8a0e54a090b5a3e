/* Stand-in server: home feed, discover, recommendations, global search, splash and banner. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The recommendation lists are drawn from the same catalogues the audio, e-book and video routes serve (so an item
 * opens its detail there); RecommendInterface.ashx/recommend.json adds what those files don't hold: the boutique
 * picks, browse counts, the e-books' dates and the editors' search words. Banner and splash are plain data files.
 */
final class HomeRoutes {

    private static final String RECOMMEND = Routes.S1 + "RecommendInterface.ashx#";
    private static final String RESOURCE = Routes.S1 + "ResourceHandler.ashx#";

    private HomeRoutes() {
    }

    static void install(StubServer s) {
        // The user's picks: what shares a category with his history and collections first
        s.route(RECOMMEND + "GetPersonalList", r -> {
            List<String> liked = new ArrayList<>();
            for (String op : new String[]{"AddHistory", "AddCollect"}) {
                for (JsonObject e : s.stored(op)) {
                    if (AudioRoutes.text(e, "UserName").equals(r.param("UserName"))) liked.add(AudioRoutes.text(e, "SysId"));
                }
            }
            List<JsonObject> all = all();
            List<String> categories = new ArrayList<>();
            for (JsonObject item : all) {
                if (liked.contains(AudioRoutes.text(item, "SysId"))) categories.add(AudioRoutes.text(item, "CategoryCode"));
            }
            all.sort(Comparator.comparingInt(item -> categories.contains(AudioRoutes.text(item, "CategoryCode")) ? 0 : 1));
            return list(all, false);
        });
        s.route(RECOMMEND + "GetAudioRecommend", r -> list(kind("sound"), false));
        s.route(RECOMMEND + "GetEbookRecommend", r -> list(kind("ebook"), false));
        s.route(RECOMMEND + "GetVideoRecommend", r -> list(kind("video"), false));
        s.route(RECOMMEND + "GetBoutiqueData", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement pick : extra().getAsJsonArray("boutique")) {
                for (JsonObject item : all()) {
                    if (AudioRoutes.text(item, "SysId").equals(AudioRoutes.text(pick.getAsJsonObject(), "id"))) {
                        item.addProperty("IsBoutique", "1");
                        item.addProperty("BoutiqueTime", AudioRoutes.text(pick.getAsJsonObject(), "BoutiqueTime"));
                        found.add(0, item);
                    }
                }
            }
            return list(found, false);
        });
        // The newest resources, and the most browsed (the counts of the data file plus the details opened here)
        s.route(RESOURCE + "GetNewResource", r -> {
            List<JsonObject> all = all();
            all.sort(Comparator.comparing((JsonObject item) -> AudioRoutes.text(item, "CreateTime")).reversed());
            return list(all, true);
        });
        s.route(RESOURCE + "GetHotResource", r -> {
            Map<String, Integer> opened = new HashMap<>();
            synchronized (s) {
                for (StubServer.Request q : s.requests) {
                    if (q.op != null && q.op.matches("Get(Audio|Ebook|Video)Detail")) {
                        String id = q.param("SysId") != null ? q.param("SysId") : q.param("Identifier");
                        opened.merge(String.valueOf(id), 1, Integer::sum);
                    }
                }
            }
            List<JsonObject> all = all();
            for (JsonObject item : all) {
                String id = AudioRoutes.text(item, "SysId");
                item.addProperty("BrowseCount", String.valueOf(Integer.parseInt(AudioRoutes.text(item, "BrowseCount")) + opened.getOrDefault(id, 0)));
            }
            all.sort(Comparator.comparingInt((JsonObject item) -> Integer.parseInt(AudioRoutes.text(item, "BrowseCount"))).reversed());
            return list(all, true);
        });
        // The editors' words, then the words readers searched most (sent with the catalogue searches)
        s.route(Routes.S1 + "InformationInterface.ashx#GetSearchWords", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonElement w : extra().getAsJsonArray("searchWords")) counts.put(w.getAsString(), 0);
            synchronized (s) {
                for (StubServer.Request q : s.requests) {
                    String word = q.param("searchWord");
                    if (q.op != null && q.op.matches("Get(Audio|Ebook|Video)DataList") && word != null && !word.isEmpty()) {
                        counts.merge(word, 1, Integer::sum);
                    }
                }
            }
            List<Map.Entry<String, Integer>> words = new ArrayList<>(counts.entrySet());
            words.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            List<Map<String, String>> items = new ArrayList<>();
            for (Map.Entry<String, Integer> w : words.subList(0, Math.min(10, words.size()))) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("Word", w.getKey());
                item.put("Order", String.valueOf(items.size() + 1));
                item.put("Browers", String.valueOf(w.getValue()));
                items.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("IsException", false);
            answer.put("HasSubItem", !items.isEmpty());
            answer.put("ItemCount", items.size());
            answer.put("Items", items);
            return answer;
        });
    }

    /** Every audiobook, e-book and video, as one item shape (SysId/DbCode; an e-book's SysId is its Identifier). */
    private static List<JsonObject> all() throws IOException {
        JsonObject extra = extra();
        List<JsonObject> items = new ArrayList<>();
        for (String name : new String[]{"AudioInterface.ashx/audios.json", "EbookInterface.ashx/books.json", "VideoInterface.ashx/videos.json"}) {
            for (JsonElement e : JsonParser.parseString(StubServer.data(Routes.S1 + name)).getAsJsonArray()) {
                JsonObject from = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                String id = from.has("SysId") ? AudioRoutes.text(from, "SysId") : AudioRoutes.text(from, "Identifier");
                item.addProperty("SysId", id);
                item.addProperty("UniqueId", id);
                item.addProperty("DbCode", AudioRoutes.text(from, "DbCode"));
                item.addProperty("Identifier", from.has("Identifier") ? AudioRoutes.text(from, "Identifier") : id);
                for (String key : new String[]{"Title", "Author", "Abstract", "KeyWords", "CategoryCode", "Url", "Publish"}) {
                    item.addProperty(key, AudioRoutes.text(from, key));
                }
                item.addProperty("ImageUrl", from.has("ImageUrl") ? AudioRoutes.text(from, "ImageUrl") : AudioRoutes.text(from, "ImgUrl"));
                item.addProperty("CreateTime", from.has("CreateTime") ? AudioRoutes.text(from, "CreateTime")
                        : AudioRoutes.text(extra.getAsJsonObject("added"), id));
                item.addProperty("BrowseCount", extra.getAsJsonObject("browse").has(id)
                        ? extra.getAsJsonObject("browse").get(id).getAsString() : "0");
                item.addProperty("DataType", AudioRoutes.text(from, "DbCode"));
                items.add(item);
            }
        }
        return items;
    }

    private static List<JsonObject> kind(String dbCodePart) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : all()) {
            if (AudioRoutes.text(item, "DbCode").toLowerCase().contains(dbCodePart)) found.add(item);
        }
        return found;
    }

    private static JsonObject extra() throws IOException {
        return JsonParser.parseString(StubServer.data(Routes.S1 + "RecommendInterface.ashx/recommend.json")).getAsJsonObject();
    }

    /** The list answer; ResourceHandler's beans spell the id SysID and the code dbCode. */
    private static Map<String, Object> list(List<JsonObject> items, boolean resourceHandler) {
        if (resourceHandler) {
            for (JsonObject item : items) {
                item.add("SysID", item.remove("SysId"));
                item.add("dbCode", item.remove("DbCode"));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsSuccess", "true");
        answer.put("IsException", false);
        answer.put("HasSubItem", !items.isEmpty());
        answer.put("PageSize", items.size());
        answer.put("PageIndex", 1);
        answer.put("ItemCount", items.size());
        answer.put("PageCount", 1);
        answer.put("IsFirstPage", true);
        answer.put("IsLastPage", true);
        answer.put("Items", items);
        return answer;
    }
}
