/* Stand-in server: e-books and the reader (catalogue, chapters, bookmarks, read-aloud settings per book). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookRoutes {

    private static final String EBOOK = Routes.S1 + "EbookInterface.ashx";
    private static final String MARK = Routes.S1 + "BookmarkInterface.ashx";
    private static final String SPEAK = Routes.S1 + "BookSpeakMethod.ashx";

    private BookRoutes() {
    }

    static void install(StubServer s) {
        // One page of books of a category, or whose title holds the search word
        s.route(EBOOK + "#GetEbookDataList", r -> {
            String category = r.param("CategoryCode");
            String word = r.param("searchWord");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject book : books()) {
                if (category != null && !category.equals(book.get("CategoryCode").getAsString())) continue;
                if (category == null && word != null && !book.get("Title").getAsString().contains(word)) continue;
                JsonObject item = new JsonObject();
                for (String key : new String[]{"Identifier", "DbCode", "Title", "Author", "Abstract", "KeyWords", "CategoryCode"}) {
                    item.add(key, book.get(key));
                }
                item.add("SysId", book.get("Identifier"));
                item.add("ImageUrl", book.get("ImgUrl"));
                item.addProperty("TotalNumber", String.valueOf(book.getAsJsonArray("ChapterList").size()));
                found.add(item);
            }
            return page(found, number(r.param("pageIndex"), 1), number(r.param("pageSize"), 21));
        });
        // A book with its chapter list (without the chapter texts)
        s.route(EBOOK + "#GetEbookDetail", r -> {
            JsonObject book = book(r.param("Identifier"));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (book == null) return answer;
            JsonObject item = book.deepCopy();
            for (JsonElement chapter : item.getAsJsonArray("ChapterList")) chapter.getAsJsonObject().remove("Content");
            JsonArray items = new JsonArray();
            items.add(item);
            answer.put("HasSubItem", true);
            answer.put("Items", items);
            return answer;
        });
        // The text of one chapter
        s.route(EBOOK + "#GetChapterContent", r -> {
            JsonObject book = book(r.param("Identifier"));
            Map<String, Object> answer = new LinkedHashMap<>();
            JsonObject chapter = null;
            if (book != null) {
                for (JsonElement c : book.getAsJsonArray("ChapterList")) {
                    if (c.getAsJsonObject().get("ChapterIndex").getAsString().equals(r.param("ChapterIndex"))) {
                        chapter = c.getAsJsonObject();
                    }
                }
            }
            if (chapter == null) {
                answer.put("IsException", true);
                answer.put("ErrorMessage", "章节不存在");
                return answer;
            }
            JsonObject item = new JsonObject();
            item.add("Title", book.get("Title"));
            item.add("Author", book.get("Author"));
            item.add("CategoryCode", book.get("CategoryCode"));
            JsonArray chapters = new JsonArray();
            chapters.add(chapter);
            item.add("ChapterList", chapters);
            JsonArray items = new JsonArray();
            items.add(item);
            answer.put("HasSubItem", true);
            answer.put("Items", items);
            return answer;
        });

        // Bookmarks per user and book
        s.route(MARK + "#AddBookmark", r -> {
            JsonObject mark = r.json();
            if (mark == null || mark.get("UserName") == null || mark.get("BookId") == null) {
                return Routes.submit(false, "添加书签失败");
            }
            List<JsonObject> marks = s.stored("AddBookmark");
            mark.addProperty("Id", marks.isEmpty() ? 1 : marks.get(marks.size() - 1).get("Id").getAsInt() + 1);
            mark.addProperty("AddedTime", "2026-12-17 08:00:00");
            marks.add(mark);
            return Routes.submit(true, "添加书签成功");
        });
        s.route(MARK + "#GetBookmarks", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject mark : s.stored("AddBookmark")) {
                if (mark.get("UserName").getAsString().equals(r.param("UserName"))
                        && mark.get("BookId").getAsString().equals(r.param("BookId"))) {
                    items.add(mark);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("HasSubItem", items.size() > 0);
            answer.put("ItemCount", items.size());
            answer.put("Items", items);
            return answer;
        });
        s.route(MARK + "#DeleteBookmark", r -> {
            for (Iterator<JsonObject> it = s.stored("AddBookmark").iterator(); it.hasNext(); ) {
                JsonObject mark = it.next();
                if (mark.get("UserName").getAsString().equals(r.param("UserName"))
                        && mark.get("Id").getAsString().equals(r.param("Id"))) {
                    it.remove();
                    return Routes.submit(true, "删除成功");
                }
            }
            return Routes.submit(false, "书签不存在");
        });

        // Read-aloud speed and intonation per user and book
        s.route(SPEAK + "#SearchSpeak", r -> {
            JsonObject speak = speak(s, r.param("UserName"), r.param("SysId"));
            JsonArray items = new JsonArray();
            if (speak != null) items.add(speak);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("HasSubItem", speak != null);
            answer.put("Items", items);
            return answer;
        });
        s.route(SPEAK + "#AddSpeak", r -> {
            if (r.param("UserName") == null || r.param("SysId") == null) return Routes.submit(false, "参数错误");
            JsonObject speak = speak(s, r.param("UserName"), r.param("SysId"));
            if (speak != null) return Routes.submit(false, "朗读设置已存在");
            speak = new JsonObject();
            speak.addProperty("UserName", r.param("UserName"));
            speak.addProperty("SysID", r.param("SysId"));
            speak.addProperty("YuSu", r.param("YuSu"));
            speak.addProperty("YuDiao", r.param("YuDiao"));
            s.stored("AddSpeak").add(speak);
            return Routes.submit(true, "添加成功");
        });
        s.route(SPEAK + "#UpdateSpeak", r -> {
            JsonObject speak = speak(s, r.param("UserName"), r.param("SysId"));
            if (speak == null) return Routes.submit(false, "朗读设置不存在");
            if (r.param("YuSu") != null) speak.addProperty("YuSu", r.param("YuSu"));
            if (r.param("YuDiao") != null) speak.addProperty("YuDiao", r.param("YuDiao"));
            s.stored("UpdateSpeak").add(r.json());
            return Routes.submit(true, "修改成功");
        });
    }

    private static JsonObject speak(StubServer s, String user, String sysId) {
        for (JsonObject speak : s.stored("AddSpeak")) {
            if (speak.get("UserName").getAsString().equals(user) && speak.get("SysID").getAsString().equals(sysId)) {
                return speak;
            }
        }
        return null;
    }

    private static List<JsonObject> books() throws IOException {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(StubServer.data(EBOOK + "/books.json")).getAsJsonArray()) {
            books.add(e.getAsJsonObject());
        }
        return books;
    }

    private static JsonObject book(String identifier) throws IOException {
        for (JsonObject book : books()) {
            if (book.get("Identifier").getAsString().equals(identifier)) return book;
        }
        return null;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The paged list answer of the .ashx list operations. */
    private static Map<String, Object> page(List<JsonObject> all, int index, int size) {
        int from = Math.min((index - 1) * size, all.size());
        int count = (all.size() + size - 1) / size;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("HasSubItem", !all.isEmpty());
        answer.put("PageSize", size);
        answer.put("PageIndex", index);
        answer.put("ItemCount", all.size());
        answer.put("PageCount", count);
        answer.put("IsFirstPage", index == 1);
        answer.put("IsLastPage", index >= count);
        answer.put("Items", all.subList(from, Math.min(from + size, all.size())));
        return answer;
    }
}
