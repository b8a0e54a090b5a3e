/* Stand-in server: magazines and news. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MagazineRoutes {

    /** The magazine server's key for the request sign (the one the app's SignUtils signs with). */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    private MagazineRoutes() {
    }

    static void install(StubServer s) {
        s.route("user.bookan.com.cn/index.php", MagazineRoutes::bookan);
        s.route(Routes.S1 + "InformationInterface.ashx#GetDataList", MagazineRoutes::news);
    }

    /** index.php: every op is signed; the catalogue is user.bookan.com.cn/magazines.json. */
    private static Object bookan(StubServer.Request r) throws IOException {
        if (!signed(r.params)) return answer(10003, "sign error", null);
        if (!"13728".equals(r.param("instanceId"))) return answer(10004, "no such instance", null);
        JsonObject data = JsonParser.parseString(StubServer.data("user.bookan.com.cn/magazines.json")).getAsJsonObject();
        switch (r.op) {
            case "10001": {
                JsonObject settings = new JsonObject();
                settings.add("base", data.get("base"));
                return answer(0, "", settings);
            }
            case "20001": {
                boolean magazines = String.valueOf(data.getAsJsonObject("base").get("magazine")).equals(r.param("categoryId"))
                        && "1".equals(r.param("resourceType"));
                return answer(0, "", magazines ? data.get("categories") : new JsonArray());
            }
            case "20002": {
                List<String> categories = Arrays.asList(r.param("categoryIds").split(","));
                JsonArray latest = new JsonArray();
                for (JsonElement m : data.getAsJsonArray("magazines")) {
                    boolean in = false;
                    for (JsonElement c : m.getAsJsonObject().getAsJsonArray("categoryIds")) in |= categories.contains(c.getAsString());
                    if (!in) continue;
                    JsonObject issue = issues(data, m.getAsJsonObject().get("resourceId").getAsString(), null).get(0);
                    latest.add(issue);
                }
                return answer(0, "", page(latest, Integer.parseInt(r.param("pageNum")), Integer.parseInt(r.param("limitNum"))));
            }
            case "20004": {
                JsonArray years = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonObject issue : issues(data, r.param("resourceId"), null)) {
                    String year = issue.get("year").getAsString();
                    if (seen.contains(year)) continue;
                    seen.add(year);
                    JsonObject y = new JsonObject();
                    y.addProperty("year", year);
                    years.add(y);
                }
                return answer(0, "", years);
            }
            case "20005": {
                JsonArray list = new JsonArray();
                for (JsonObject issue : issues(data, r.param("resourceId"), r.param("year"))) {
                    int month = Integer.parseInt(r.param("month"));
                    if (month == 0 || month == issue.get("month").getAsInt()) list.add(issue);
                }
                return answer(0, "", list);
            }
            case "20010": {
                List<String> ids = Arrays.asList(r.param("issueIds").split(","));
                JsonArray list = new JsonArray();
                for (JsonElement issue : data.getAsJsonArray("issues")) {
                    if (ids.contains(issue.getAsJsonObject().get("issueId").getAsString())) list.add(withName(data, issue.getAsJsonObject()));
                }
                return answer(0, "", list);
            }
            case "40002": {
                for (JsonElement e : data.getAsJsonArray("issues")) {
                    JsonObject issue = e.getAsJsonObject();
                    if (issue.get("resourceId").getAsString().equals(r.param("resourceId"))
                            && issue.get("issueId").getAsString().equals(r.param("issueId"))) {
                        JsonObject detail = new JsonObject();
                        detail.add("originalCover", issue.get("originalCover"));
                        detail.add("epubFile", issue.get("epubFile"));
                        detail.add("paperUrls", new JsonArray());
                        return answer(0, "", detail);
                    }
                }
                return answer(20003, "no such issue", null);
            }
            default:
                return answer(10001, "unknown op", null);
        }
    }

    /** The sign as the magazine server checks it: the other parameters sorted by name, "k=v&...&key=" + key, MD5. */
    private static boolean signed(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(e.getKey())) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equals(params.get("sign"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A magazine's issues, newest first (the data file keeps them so), of one year or all. */
    private static List<JsonObject> issues(JsonObject data, String resourceId, String year) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("issues")) {
            JsonObject issue = e.getAsJsonObject();
            if (issue.get("resourceId").getAsString().equals(resourceId)
                    && (year == null || year.equals(issue.get("year").getAsString()))) {
                list.add(withName(data, issue));
            }
        }
        return list;
    }

    private static JsonObject withName(JsonObject data, JsonObject issue) {
        JsonObject copy = issue.deepCopy();
        for (JsonElement m : data.getAsJsonArray("magazines")) {
            if (m.getAsJsonObject().get("resourceId").equals(issue.get("resourceId"))) {
                copy.add("resourceName", m.getAsJsonObject().get("resourceName"));
            }
        }
        return copy;
    }

    private static JsonArray page(JsonArray all, int pageNum, int limit) {
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * limit; i < Math.min(all.size(), pageNum * limit); i++) page.add(all.get(i));
        return page;
    }

    private static String answer(int status, String error, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("errorCode", error);
        answer.add("data", data);
        return StubServer.GSON.toJson(answer);
    }

    /** InformationInterface.ashx GetDataList: one dbCode's news, newest first, by page. */
    private static Object news(StubServer.Request r) throws IOException {
        JsonArray all = new JsonArray();
        for (JsonElement e : JsonParser.parseString(StubServer.data("www.blc.org.cn/API/InformationInterface.ashx/news.json")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("DbCode").getAsString().equals(r.param("dbCode"))) all.add(e);
        }
        List<JsonElement> sorted = new ArrayList<>();
        all.forEach(sorted::add);
        boolean desc = "desc".equalsIgnoreCase(r.param("orderDirection"));
        sorted.sort((a, b) -> (desc ? -1 : 1)
                * a.getAsJsonObject().get("PubTime").getAsString().compareTo(b.getAsJsonObject().get("PubTime").getAsString()));
        int size = Integer.parseInt(r.param("pageSize"));
        int index = Integer.parseInt(r.param("pageIndex"));
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(sorted.size(), index * size); i++) items.add(sorted.get(i));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("HasSubItem", items.size() > 0);
        answer.put("IsLastPage", index * size >= sorted.size());
        answer.put("Items", items);
        return StubServer.GSON.toJson(answer);
    }
}
