/* Stand-in server: special topics, brand activities, academic theses, download centre. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class TopicRoutes {

    private static final String RESOURCE = Routes.S1 + "ResourceHandler.ashx";
    private static final String PAPERS = Routes.S1 + "PapersInterface.ashx";

    private TopicRoutes() {
    }

    static void install(StubServer s) {
        installPapers(s);
        s.route(RESOURCE + "#GetThematicResourcesList", r -> {
            JsonArray topics = new JsonArray();
            for (JsonElement e : list("topics.json")) {
                JsonObject topic = e.getAsJsonObject().deepCopy();
                topic.remove("Details");
                topics.add(topic);
            }
            return page(topics, r);
        });
        s.route(RESOURCE + "#GetThematicResourceDetailsList", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ErrorMessage", null);
            JsonObject topic = find(list("topics.json"), "SysId", r.param("thematicID"));
            answer.put("Data", topic == null ? null : details(topic));
            return StubServer.GSON.toJson(answer);
        });
        s.route(RESOURCE + "#GetZhuanTiHuoDong_First_List", r -> {
            // A page of activities, grouped by year as the list shows them.
            JsonArray all = list("activities.json");
            Map<String, Object> answer = list(paged(all, r));
            JsonArray years = new JsonArray();
            for (JsonElement e : (JsonArray) answer.get("Items")) {
                JsonObject activity = e.getAsJsonObject().deepCopy();
                activity.remove("Menu");
                String year = activity.get("year").getAsString();
                JsonObject group = years.size() > 0 ? years.get(years.size() - 1).getAsJsonObject() : null;
                if (group == null || !group.get("year").getAsString().equals(year)) {
                    group = new JsonObject();
                    group.addProperty("year", year);
                    group.add("Items", new JsonArray());
                    years.add(group);
                }
                group.getAsJsonArray("Items").add(activity);
            }
            answer.put("Items", years);
            answer.put("IsLastPage", isLast(all, r));
            return StubServer.GSON.toJson(answer);
        });
        s.route(RESOURCE + "#GetHuoDongMenu", r -> {
            JsonObject activity = find(list("activities.json"), "sysid", r.param("sysId"));
            JsonArray menu = new JsonArray();
            if (activity != null) {
                for (JsonElement e : activity.getAsJsonArray("Menu")) {
                    JsonObject entry = new JsonObject();
                    entry.add("SysId", e.getAsJsonObject().get("SysId"));
                    entry.add("type", e.getAsJsonObject().get("type"));
                    menu.add(entry);
                }
            }
            return StubServer.GSON.toJson(list(menu));
        });
        s.route(RESOURCE + "#GetHuoDongContent", r -> {
            JsonArray content = new JsonArray();
            for (JsonElement a : list("activities.json")) {
                JsonObject entry = find(a.getAsJsonObject().getAsJsonArray("Menu"), "SysId", r.param("sysId"));
                if (entry == null) continue;
                JsonObject item = new JsonObject();
                item.add("SysId", entry.get("SysId"));
                item.add("Content", entry.get("Content"));
                content.add(item);
            }
            return StubServer.GSON.toJson(list(content));
        });
    }

    private static void installPapers(StubServer s) {
        s.route(PAPERS + "#GetPapersTypeCountList", r -> {
            // Each subject type with the number of theses the search finds in it.
            JsonObject data = papers();
            JsonArray types = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("types")) {
                int count = 0;
                for (JsonElement p : data.getAsJsonArray("papers")) {
                    if (matches(p.getAsJsonObject(), r) && p.getAsJsonObject().get("Type").equals(e.getAsJsonObject().get("Id"))) count++;
                }
                JsonObject type = new JsonObject();
                type.add("Title", e.getAsJsonObject().get("Title"));
                type.addProperty("RecordCount", count);
                type.add("ChapterNumber", e.getAsJsonObject().get("Id"));
                types.add(type);
            }
            return StubServer.GSON.toJson(list(types));
        });
        s.route(PAPERS + "#GetPapersList", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement p : papers().getAsJsonArray("papers")) {
                JsonObject paper = p.getAsJsonObject();
                if (matches(paper, r) && paper.get("Type").getAsString().equals(r.param("SearchPapersType"))) found.add(paper);
            }
            return page(found, r);
        });
        // The PDF-to-text service: the multipart part "file" is read with PDFBox.
        s.route("203.0.113.10:8500/app/pdf/change/toChange", r -> {
            byte[] pdf = filePart(r);
            Map<String, Object> answer = new LinkedHashMap<>();
            try (PDDocument document = PDDocument.load(pdf)) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("txtContent", new PDFTextStripper().getText(document));
                answer.put("status", "success");
                answer.put("changeInfo", info);
            } catch (IOException | RuntimeException e) {
                answer.put("status", "fail");
                answer.put("changeInfo", null);
            }
            return StubServer.GSON.toJson(answer);
        });
    }

    /** A topic's groups; a group that names its resources by id lists them as the audio and video catalogues hold them. */
    private static JsonArray details(JsonObject topic) throws IOException {
        JsonArray catalogue = new JsonArray();
        for (String name : new String[]{"AudioInterface.ashx/audios.json", "VideoInterface.ashx/videos.json"}) {
            catalogue.addAll(JsonParser.parseString(StubServer.data(Routes.S1 + name)).getAsJsonArray());
        }
        JsonArray groups = new JsonArray();
        for (JsonElement e : topic.getAsJsonArray("Details")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            if (group.has("Ids")) {
                JsonArray items = new JsonArray();
                for (JsonElement id : group.remove("Ids").getAsJsonArray()) {
                    JsonObject resource = find(catalogue, "SysId", id.getAsString());
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"SysId", "Title", "Author", "Abstract", "ImageUrl"}) item.add(key, resource.get(key));
                    items.add(item);
                }
                group.add("TypeDataList", items);
            }
            groups.add(group);
        }
        return groups;
    }

    private static JsonObject papers() throws IOException {
        return JsonParser.parseString(StubServer.data(PAPERS + "/papers.json")).getAsJsonObject();
    }

    /** SearchKey1-3 in SearchField1-3, joined left to right by FieldGx1-2 ("or" / "and"). */
    private static boolean matches(JsonObject paper, StubServer.Request r) {
        Boolean result = null;
        for (int i = 1; i <= 3; i++) {
            String key = r.param("SearchKey" + i);
            String field = r.param("SearchField" + i);
            if (key == null || key.isEmpty() || field == null || !paper.has(field)) continue;
            boolean hit = paper.get(field).getAsString().contains(key);
            result = result == null ? hit : "and".equalsIgnoreCase(r.param("FieldGx" + (i - 1))) ? result && hit : result || hit;
        }
        return result != null && result;
    }

    /** The bytes of the multipart part named "file", as sent (read over ISO-8859-1, one char a byte). */
    private static byte[] filePart(StubServer.Request r) {
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        String boundary = body.substring(0, body.indexOf("\r\n"));
        int part = body.indexOf("name=\"file\"");
        if (part < 0) return new byte[0];
        int start = body.indexOf("\r\n\r\n", part) + 4;
        int end = body.indexOf("\r\n" + boundary, start);
        return java.util.Arrays.copyOfRange(r.bytes, start, end);
    }

    private static JsonArray list(String file) throws IOException {
        return JsonParser.parseString(StubServer.data(RESOURCE + "/" + file)).getAsJsonArray();
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The .ashx list answer: HasSubItem says whether there are items. */
    private static Map<String, Object> list(JsonArray items) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsException", false);
        answer.put("IsLastPage", true);
        answer.put("Message", null);
        answer.put("ErrorMessage", null);
        answer.put("HasSubItem", items.size() > 0);
        answer.put("Items", items);
        return answer;
    }

    private static JsonArray paged(JsonArray all, StubServer.Request r) {
        int index = Integer.parseInt(r.param("pageIndex"));
        int size = Integer.parseInt(r.param("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) page.add(all.get(i));
        return page;
    }

    private static boolean isLast(JsonArray all, StubServer.Request r) {
        return Integer.parseInt(r.param("pageIndex")) * Integer.parseInt(r.param("pageSize")) >= all.size();
    }

    private static String page(JsonArray all, StubServer.Request r) {
        Map<String, Object> answer = list(paged(all, r));
        answer.put("IsLastPage", isLast(all, r));
        return StubServer.GSON.toJson(answer);
    }
}
