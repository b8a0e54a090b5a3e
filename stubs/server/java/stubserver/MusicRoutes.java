/* Stand-in server: YunTing, ZXSY, Kuke, TingTing FM and XinYu. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

final class MusicRoutes {

    private static final String OTHER = Routes.S1 + "OtherAPIHandler.ashx";
    private static final String YUNTING = Routes.S1 + "YGYTInterface.ashx";
    private static final String ZXSY = Routes.S1 + "ZXSYInterface.ashx";

    private MusicRoutes() {
    }

    static void install(StubServer s) {
        // Kuke music: albums of a module, pSize a page; one album with its tracks
        s.route(OTHER + "#GetCatalogueList", r -> {
            JsonArray all = where(list(OTHER + "/kuke-catalogues.json"), "moduleId", r.param("moduleId"));
            int page = number(r.param("pNo"), 1), size = number(r.param("pSize"), 21);
            JsonArray rows = new JsonArray();
            for (JsonElement e : page(all, page, size)) {
                JsonObject album = e.getAsJsonObject().deepCopy();
                album.remove("SingleList");
                album.remove("moduleId");
                rows.add(album);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", "200");
            answer.put("pageNo", page);
            answer.put("totalRows", all.size());
            answer.put("data", rows);
            return answer;
        });
        s.route(OTHER + "#GetCatalogueDetails", r -> {
            JsonArray found = where(list(OTHER + "/kuke-catalogues.json"), "SysID", r.param("catalogueId"));
            return found.size() == 0 ? new JsonObject() : found.get(0);
        });

        // TingTing FM: albums of a category (10 a page, total = number of pages); the tracks of an album
        s.route(OTHER + "#GetTTFMAlbum", r -> {
            JsonArray all = where(list(OTHER + "/tingfm-albums.json"), "category_id", r.param("category_id"));
            int page = number(r.param("page"), 1);
            JsonArray rows = new JsonArray();
            for (JsonElement e : page(all, page, 10)) {
                JsonObject album = e.getAsJsonObject().deepCopy();
                album.remove("tracks");
                rows.add(album);
            }
            JsonObject data = new JsonObject();
            data.addProperty("page", page);
            data.addProperty("total", (all.size() + 9) / 10);
            data.add("list", rows);
            return fm(all.size() == 0 ? null : data, null);
        });
        s.route(OTHER + "#GetTTFMAudios", r -> {
            JsonArray found = where(list(OTHER + "/tingfm-albums.json"), "album_id", r.param("album_id"));
            if (found.size() == 0) return fm(null, null);
            JsonObject album = found.get(0).getAsJsonObject().deepCopy();
            JsonArray tracks = album.remove("tracks").getAsJsonArray();
            int page = number(r.param("page"), 1);
            JsonObject data = new JsonObject();
            data.addProperty("page", page);
            data.addProperty("total", (tracks.size() + 19) / 20);
            data.add("list", page(tracks, page, 20));
            return fm(data, album);
        });

        // YunTing: albums 20 a page (tagId 0 = all); an album's details with one page of 20 tracks
        s.route(YUNTING + "#GetAlbumList", r -> {
            JsonArray all = list(YUNTING + "/albums.json");
            JsonArray rows = new JsonArray();
            for (JsonElement e : page(all, number(r.param("pageIndex"), 1), 20)) {
                JsonObject album = e.getAsJsonObject().deepCopy();
                album.remove("singleList");
                album.remove("textLongDesc");
                rows.add(album);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("total", all.size());
            answer.put("rows", rows);
            return answer;
        });
        s.route(YUNTING + "#GetAlbumDetails", r -> {
            JsonArray found = where(list(YUNTING + "/albums.json"), "albumId", r.param("albumId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (found.size() > 0) {
                JsonObject album = found.get(0).getAsJsonObject().deepCopy();
                int page = number(r.param("pageIndex"), 1);
                album.add("singleList", page(album.get("singleList").getAsJsonArray(), page, 20));
                album.addProperty("page", page);
                answer.put("data", album);
            }
            return answer;
        });

        // ZXSY: goods of a category, one item's details (audio or e-book), a chapter of an e-book
        s.route(ZXSY + "#GetGoodsListByType", r -> {
            JsonArray all = where(list(ZXSY + "/goods.json"), "claId", r.param("claId"));
            int page = number(r.param("pageIndex"), 1), size = number(r.param("pageSize"), 21);
            int pages = Math.max(1, (all.size() + size - 1) / size);
            JsonArray items = new JsonArray();
            for (JsonElement e : page(all, page, size)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.remove("chapters");
                item.remove("claId");
                item.remove("type");
                items.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("IsException", false);
            answer.put("PageSize", size);
            answer.put("PageIndex", page);
            answer.put("ItemCount", all.size());
            answer.put("PageCount", pages);
            answer.put("IsFirstPage", page == 1);
            answer.put("IsLastPage", page >= pages);
            answer.put("Items", items);
            return answer;
        });
        s.route(ZXSY + "#GetGoodsInfo", r -> {
            JsonArray found = where(list(ZXSY + "/goods.json"), "SysId", r.param("goodsNum"));
            if (found.size() == 0) return new JsonObject();
            JsonObject goods = found.get(0).getAsJsonObject();
            JsonObject answer = new JsonObject();
            for (String field : new String[]{"Title", "Author", "Abstract", "CategoryCode", "SysId", "ImageUrl", "Url", "KeyWords"}) {
                answer.add(field, goods.get(field));
            }
            JsonArray chapters = goods.get("chapters").getAsJsonArray();
            JsonArray list = new JsonArray();
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject chapter = chapters.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                if ("ebook".equals(goods.get("type").getAsString())) {
                    item.add("ChapterName", chapter.get("ChapterName"));
                    item.addProperty("ChapterIndex", String.valueOf(i));
                } else {
                    item.add("Title", chapter.get("Title"));
                    item.add("AudioUrl", chapter.get("AudioUrl"));
                    item.addProperty("ChapterIndex", i);
                }
                list.add(item);
            }
            if ("ebook".equals(goods.get("type").getAsString())) {
                answer.add("ChapterList", list);
            } else {
                answer.addProperty("DetailInfo", "作者：" + goods.get("Author").getAsString() + "\n出版：中信出版集团");
                answer.addProperty("ItemCount", list.size());
                answer.addProperty("PageCount", 1);
                answer.addProperty("PageIndex", 1);
                answer.addProperty("IsFirstPage", true);
                answer.addProperty("IsLastPage", true);
                answer.add("SubItemList", list);
            }
            return answer;
        });
        s.route(ZXSY + "#GetEbookContent", r -> {
            JsonArray found = where(list(ZXSY + "/goods.json"), "SysId", r.param("goodNum"));
            int index = number(r.param("ChapterIndex"), -1);
            if (found.size() == 0) return new JsonObject();
            JsonArray chapters = found.get(0).getAsJsonObject().get("chapters").getAsJsonArray();
            if (index < 0 || index >= chapters.size()) return new JsonObject();
            JsonObject chapter = chapters.get(index).getAsJsonObject().deepCopy();
            chapter.addProperty("ChapterIndex", String.valueOf(index));
            return chapter;
        });
    }

    /** The TingFmBaseBean / TingFmDetailBean answer: Data is JSON text; State 200, or 404 when nothing is found. */
    private static JsonObject fm(JsonObject data, JsonObject album) {
        JsonObject answer = new JsonObject();
        answer.addProperty("State", data == null ? 404 : 200);
        answer.addProperty("Message", data == null ? "没有找到资源" : "成功");
        answer.addProperty("Data", data == null ? "" : data.toString());
        answer.addProperty("IsAuthenticated", true);
        if (album != null) answer.add("AlbumData", album);
        return answer;
    }

    private static JsonArray list(String file) throws IOException {
        return JsonParser.parseString(StubServer.data(file)).getAsJsonArray();
    }

    /** The items whose field has this value (compared as text). */
    private static JsonArray where(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) found.add(e);
        }
        return found;
    }

    /** Page n (from 1) of the items, size a page. */
    private static JsonArray page(JsonArray items, int n, int size) {
        JsonArray page = new JsonArray();
        for (int i = (n - 1) * size; i >= 0 && i < items.size() && i < n * size; i++) page.add(items.get(i));
        return page;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
