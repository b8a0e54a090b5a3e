/* Stand-in server: video courses and accessible films. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Video courses from data/www.blc.org.cn/API/VideoInterface.ashx/videos.json (each with its episodes, media and
 * subtitle URLs); GetVideoCategory is a plain data file. For the accessible films: the content server's user records
 * of the members (Members) and the Youku sign-in token, issued only to a user whose id (SysID) and signature match.
 */
final class VideoRoutes {

    private static final String VIDEO = Routes.S1 + "VideoInterface.ashx";
    private static final String USER = Routes.S1 + "UserInterface.ashx";
    private static final String YOUKU = Routes.S1 + "YoukuHandler.ashx";
    private static final String YOUKU_KEY = "YOUR_YOUKU_APP_KEY";

    private VideoRoutes() {
    }

    static void install(StubServer s, Members members) {
        // One page of the videos of a category, or of those whose title holds the search word
        s.route(VIDEO + "#GetVideoDataList", r -> {
            String category = r.param("CategoryCode");
            String word = r.param("searchWord");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject video : videos()) {
                if (category != null && !category.equals(video.get("CategoryCode").getAsString())) continue;
                if (category == null && word != null && !video.get("Title").getAsString().contains(word)) continue;
                JsonObject item = video.deepCopy();
                item.addProperty("TotalNumber", String.valueOf(item.remove("SubItemList").getAsJsonArray().size()));
                found.add(item);
            }
            int size = number(r.param("pageSize"), 21);
            int index = number(r.param("pageIndex"), 1);
            int from = Math.min((index - 1) * size, found.size());
            int count = (found.size() + size - 1) / size;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("HasSubItem", !found.isEmpty());
            answer.put("PageSize", size);
            answer.put("PageIndex", index);
            answer.put("ItemCount", found.size());
            answer.put("PageCount", count);
            answer.put("IsFirstPage", index == 1);
            answer.put("IsLastPage", index >= count);
            answer.put("Items", found.subList(from, Math.min(from + size, found.size())));
            return answer;
        });
        // One video with its episodes
        s.route(VIDEO + "#GetVideoDetail", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject video : videos()) {
                if (video.get("SysId").getAsString().equals(r.param("SysId"))) {
                    items.add(video);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("HasSubItem", items.size() > 0);
            answer.put("ItemCount", items.size());
            answer.put("Items", items);
            return answer;
        });

        // The account of a user, for a request signed with MD5(timeStr + AuthenticationStr + SystemCode)
        s.route(USER + "#GetUserInfo", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            String sign = md5(r.param("timeStr") + r.param("AuthenticationStr") + r.param("SystemCode"));
            JsonObject user = members.user(r.param("userName"));
            if (user != null) ShelfRoutes.account(s, user); // credits and days as sign-ins and exchanges left them
            if (!sign.equals(r.param("EncryptedStr"))) {
                answer.put("Message", "验证失败");
                answer.put("CheckState", -1);
            } else if (user == null) {
                answer.put("Message", "用户不存在");
                answer.put("CheckState", 0);
            } else {
                answer.put("Message", user.get("CheckState").getAsInt() == 1 ? "成功" : "账号审核中");
                answer.put("CheckState", user.remove("CheckState").getAsInt());
                answer.put("ResultObject", user);
            }
            return answer;
        });
        // A Youku sign-in token for the user whose unified id is userID; the secret is MD5 over timeSpan,
        // the id and the user name (id first for an odd id, name first for an even one) and the app key
        s.route(YOUKU + "#GetYKToken", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            String time = r.param("timeSpan");
            String id = r.param("userID");
            String name = r.param("userName");
            JsonObject user = members.user(name);
            String secret;
            try {
                secret = md5(Integer.parseInt(id) % 2 != 0 ? time + id + name + YOUKU_KEY : time + name + id + YOUKU_KEY);
            } catch (NumberFormatException e) {
                secret = null;
            }
            if (!YOUKU_KEY.equals(r.param("ykKey")) || secret == null || !secret.equals(r.param("Secret"))) {
                answer.put("State", "0");
                answer.put("Message", "签名错误");
            } else if (user == null || !id.equals(user.get("SysID").getAsString())) {
                answer.put("State", "0");
                answer.put("Message", "用户信息不匹配");
            } else {
                JsonObject token = new JsonObject();
                token.addProperty("userName", name);
                token.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
                s.stored("GetYKToken").add(token);
                answer.put("State", "1");
                answer.put("Token", token.get("Token").getAsString());
                answer.put("Message", "成功");
            }
            return answer;
        });
    }

    private static List<JsonObject> videos() throws IOException {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(StubServer.data(VIDEO + "/videos.json")).getAsJsonArray()) {
            videos.add(e.getAsJsonObject());
        }
        return videos;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
