/* Stand-in server: audiobooks and the shared content actions (collect, history, comment, share, credits, related records). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AudioRoutes {

    /** The collect interface the details query with a token (S3); the same store as S1's. */
    static final String S3 = "www.service.example/API/";

    private AudioRoutes() {
    }

    static void install(StubServer s) {
        // The audiobook catalogue (categories are served from GetAudioCategory.json)
        s.route(Routes.S1 + "AudioInterface.ashx#GetAudioDataList", r -> {
            String category = r.param("CategoryCode");
            String word = r.param("searchWord");
            String field = r.param("searchField") != null ? r.param("searchField") : "Title";
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject book : catalogue("www.blc.org.cn/API/AudioInterface.ashx/audios.json")) {
                if (category != null && !text(book, "CategoryCode").startsWith(category)) continue;
                if (category == null && word != null && !text(book, field).contains(word)) continue;
                JsonObject item = book.deepCopy();
                item.remove("SubItemList");
                item.remove("DetailInfo");
                item.remove("AudioUrl");
                found.add(item);
            }
            return page(found, r);
        });
        s.route(Routes.S1 + "AudioInterface.ashx#GetAudioDetail", r -> {
            for (JsonObject book : catalogue("www.blc.org.cn/API/AudioInterface.ashx/audios.json")) {
                if (text(book, "SysId").equals(r.param("SysId"))) return book;
            }
            return new JsonObject();
        });

        // S8: records related by keyword, across audio, e-books and video
        s.route("www.library.example/Handler/AjaxSearchHelper.ashx#GetRelatedRecord", r -> {
            List<String> words = words(r.param("searchWords"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject record : catalogue("www.library.example/Handler/records.json")) {
                if (text(record, "Title").equals(r.param("title"))) continue;
                for (String word : words(text(record, "KeyWords"))) {
                    if (words.contains(word)) {
                        found.add(record);
                        break;
                    }
                }
            }
            return page(found, r);
        });

        // Shelf, collected categories and collected chapters, per user, on S1 and S3
        for (String host : Arrays.asList(Routes.S1, S3)) {
            String path = host + "Collectinterface.ashx#";
            s.route(path + "AddCollect", r -> add(s, "AddCollect", r, "DbCode", "SysId"));
            s.route(path + "SearchCollect", r -> shelf(s, search(s, "AddCollect", r, "SysId", "ResType")));
            s.route(path + "DeleteCollect", r -> delete(s, "AddCollect", r, "SysId"));
            s.route(path + "AddCategory", r -> add(s, "AddCategory", r, "CategoryCode"));
            s.route(path + "SearchCategory", r -> search(s, "AddCategory", r, "CategoryCode"));
            s.route(path + "DeleteCategory", r -> delete(s, "AddCategory", r, "CategoryCode"));
            s.route(path + "AddCollectChapter", r -> add(s, "AddCollectChapter", r, "SysId", "Chapter"));
            s.route(path + "SearchCollectChapter", r -> search(s, "AddCollectChapter", r, "SysId"));
            s.route(path + "DeleteCollectChapter", r -> delete(s, "AddCollectChapter", r, "SysId", "Chapter"));
        }

        // Reading history, one entry per user and resource, newest first
        String history = Routes.S1 + "ReadHistoryInterface.ashx#";
        s.route(history + "AddHistory", r -> {
            JsonObject entry = r.json();
            if (entry == null || blank(entry, "UserName") || blank(entry, "SysId")) return Routes.submit(false, "参数错误");
            List<JsonObject> store = s.stored("AddHistory");
            synchronized (s) {
                store.removeIf(e -> same(e, entry, "UserName", "SysId"));
                entry.addProperty("Id", nextId(s));
                store.add(0, entry);
            }
            return Routes.submit(true, "添加成功");
        });
        s.route(history + "UpdateHistory", r -> {
            JsonObject change = r.json();
            if (change == null) return Routes.submit(false, "参数错误");
            synchronized (s) {
                List<JsonObject> store = s.stored("AddHistory");
                for (JsonObject entry : store) {
                    if (same(entry, change, "UserName", "SysId")) {
                        for (Map.Entry<String, JsonElement> field : change.entrySet()) {
                            if (!field.getValue().isJsonNull()) entry.add(field.getKey(), field.getValue());
                        }
                        store.remove(entry);
                        store.add(0, entry);
                        return Routes.submit(true, "更新成功");
                    }
                }
            }
            return Routes.submit(false, "没有该阅读记录");
        });
        s.route(history + "SearchHistory", r -> search(s, "AddHistory", r, "SysId"));
        s.route(history + "DeleteHistory", r -> delete(s, "AddHistory", r, "SysId"));
        s.route(history + "DeleteHistoryByIds", r -> {
            List<String> ids = Arrays.asList(String.valueOf(r.param("RecordIds")).split(","));
            int removed = 0;
            synchronized (s) {
                for (Iterator<JsonObject> it = s.stored("AddHistory").iterator(); it.hasNext(); ) {
                    JsonObject e = it.next();
                    if (text(e, "UserName").equals(r.param("UserName")) && ids.contains(text(e, "Id"))) {
                        it.remove();
                        removed++;
                    }
                }
            }
            return Routes.submit(removed > 0, removed > 0 ? "删除成功" : "没有该阅读记录");
        });

        // Reading credits; the share log; comments
        s.route(Routes.S1 + "CreditsInterface.ashx#AddReadLog", r -> record(s, "AddReadLog", r, "UserName", "阅读积分已增加"));
        s.route(Routes.S1 + "CreditsInterface.ashx#AddShareLog", r -> record(s, "AddShareLog", r, "UserName", "分享成功"));
        s.route(Routes.S1 + "CommentInterface.ashx#AddComment", r -> {
            JsonObject comment = r.json();
            if (comment != null && !blank(comment, "Content") && blank(comment, "UserName")) {
                return Routes.submit(false, "请先登录");
            }
            return record(s, "AddComment", r, "Content", "评论成功，审核通过后显示");
        });
    }

    private static Object record(StubServer s, String op, StubServer.Request r, String required, String message) {
        JsonObject sent = r.json();
        if (sent == null || blank(sent, required)) {
            return Routes.submit(false, "AddComment".equals(op) ? "评论内容不能为空" : "用户未登录");
        }
        synchronized (s) {
            s.stored(op).add(sent);
        }
        return Routes.submit(true, message);
    }

    /** Adds the user's item unless one with the same keys is there already. */
    private static Object add(StubServer s, String op, StubServer.Request r, String... keys) {
        JsonObject item = r.json();
        if (item == null || blank(item, "UserName")) return Routes.submit(false, "用户未登录");
        synchronized (s) {
            List<JsonObject> store = s.stored(op);
            for (JsonObject e : store) {
                if (same(e, item, "UserName") && same(e, item, keys)) return Routes.submit(false, "已经收藏过了");
            }
            item.addProperty("Id", nextId(s));
            store.add(0, item);
        }
        return Routes.submit(true, "收藏成功");
    }

    /**
     * The shelf's items as the reader left them, each with the chapter count of its resource (audio, e-book or
     * video) and the chapter his reading history of it last reached.
     */
    @SuppressWarnings("unchecked")
    private static Object shelf(StubServer s, Map<String, Object> page) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject stored : (List<JsonObject>) page.get("Items")) {
            JsonObject item = stored.deepCopy();
            int chapters = chapters(text(item, "SysId"));
            if (chapters >= 0) item.addProperty("Chapter", String.valueOf(chapters));
            synchronized (s) {
                for (JsonObject read : s.stored("AddHistory")) {
                    if (same(read, item, "UserName", "SysId")) item.addProperty("LastChapterIndex", text(read, "LastChapterIndex"));
                }
            }
            items.add(item);
        }
        page.put("Items", items);
        return page;
    }

    /** The number of chapters of the audiobook, e-book or video with this id, or -1 when none has it. */
    private static int chapters(String id) throws IOException {
        String[][] lists = {{"AudioInterface.ashx/audios.json", "SysId", "SubItemList"},
                {"EbookInterface.ashx/books.json", "Identifier", "ChapterList"}, {"VideoInterface.ashx/videos.json", "SysId", "SubItemList"}};
        for (String[] list : lists) {
            for (JsonObject resource : catalogue(Routes.S1 + list[0])) {
                if (text(resource, list[1]).equals(id)) return resource.has(list[2]) ? resource.getAsJsonArray(list[2]).size() : 0;
            }
        }
        return -1;
    }

    /** The user's items, narrowed by the keys the query names, one page of them. */
    private static Map<String, Object> search(StubServer s, String op, StubServer.Request r, String... keys) {
        JsonObject query = r.json();
        String user = query != null ? text(query, "UserName") : String.valueOf(r.param("UserName"));
        List<JsonObject> found = new ArrayList<>();
        synchronized (s) {
            for (JsonObject e : s.stored(op)) {
                if (!text(e, "UserName").equals(user)) continue;
                boolean match = true;
                for (String key : keys) {
                    if (query != null && !blank(query, key) && !text(query, key).equals(text(e, key))) match = false;
                }
                if (match) found.add(e);
            }
        }
        return page(found, r);
    }

    private static Object delete(StubServer s, String op, StubServer.Request r, String... keys) {
        String user = r.param("UserName");
        boolean removed = false;
        synchronized (s) {
            for (Iterator<JsonObject> it = s.stored(op).iterator(); it.hasNext(); ) {
                JsonObject e = it.next();
                boolean match = text(e, "UserName").equals(user);
                for (String key : keys) {
                    if (!text(e, key).equals(String.valueOf(r.param(key)))) match = false;
                }
                if (match) {
                    it.remove();
                    removed = true;
                }
            }
        }
        return Routes.submit(removed, removed ? "删除成功" : "没有找到该记录");
    }

    /** The paged list answer of the .ashx list operations (page size and index in either case). */
    private static Map<String, Object> page(List<JsonObject> all, StubServer.Request r) {
        int size = number(r, "PageSize", all.isEmpty() ? 1 : all.size());
        int index = number(r, "PageIndex", 1);
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        int pages = (all.size() + size - 1) / size;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsException", false);
        answer.put("HasSubItem", to > from);
        answer.put("PageSize", size);
        answer.put("PageIndex", index);
        answer.put("ItemCount", all.size());
        answer.put("PageCount", pages);
        answer.put("IsFirstPage", index <= 1);
        answer.put("IsLastPage", index >= pages);
        answer.put("Items", new ArrayList<>(all.subList(from, to)));
        return answer;
    }

    private static int number(StubServer.Request r, String name, int fallback) {
        String value = r.param(name) != null ? r.param(name)
                : r.param(Character.toLowerCase(name.charAt(0)) + name.substring(1));
        try {
            return value != null ? Math.max(1, Integer.parseInt(value)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<JsonObject> catalogue(String name) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = JsonParser.parseString(StubServer.data(name)).getAsJsonArray();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        if (text == null) return words;
        for (String w : text.split("[,，;；\\s]+")) if (!w.isEmpty()) words.add(w);
        return words;
    }

    private static int nextId(StubServer s) {
        return s.requests.size();
    }

    private static boolean same(JsonObject a, JsonObject b, String... keys) {
        for (String key : keys) if (!text(a, key).equals(text(b, key))) return false;
        return true;
    }

    private static boolean blank(JsonObject o, String key) {
        return text(o, key).trim().isEmpty();
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
