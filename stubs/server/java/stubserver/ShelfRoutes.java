/* Stand-in server: bookshelf, collections, history, sign-in and credits, credits mall. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShelfRoutes {

    private static final String CREDITS = "CreditsInterface.ashx#";
    private static final String GOODS = Routes.S1 + "GoodsInterface.ashx";

    private ShelfRoutes() {
    }

    static void install(StubServer s, Members members) {
        // Has the user signed in today (asked of the content server and of api.example)
        for (String host : Arrays.asList(Routes.S1, "api.example/API/")) {
            s.route(host + CREDITS + "GetSignInLog", r -> {
                Map<String, Object> answer = Routes.submit(r.param("UserName") != null, r.param("UserName") != null ? "成功" : "用户名不能为空");
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("IsTodaySignIn", signedToday(s, r.param("UserName")));
                answer.put("ResultObject", log);
                return answer;
            });
        }
        // One sign-in a day, worth the credits it names
        s.route(Routes.S1 + CREDITS + "AddSignInLog", r -> {
            JsonObject sent = r.json();
            if (sent == null || sent.get("UserName") == null) return Routes.submit(false, "用户未登录");
            synchronized (s) {
                if (signedToday(s, sent.get("UserName").getAsString())) return Routes.submit(false, "今日已签到，不可重复签到");
                sent.addProperty("Date", LocalDate.now().toString());
                s.stored("AddSignInLog").add(sent);
            }
            return Routes.submit(true, "签到成功，积分+" + sent.get("Credits").getAsString());
        });

        // The goods, all of them, the newest TopNum, the most exchanged HotNum
        s.route(GOODS + "#GetGoodsList", r -> items(goods(s)));
        s.route(GOODS + "#GetNewGoods", r -> {
            List<JsonObject> all = goods(s);
            all.sort((a, b) -> b.get("CreateTime").getAsString().compareTo(a.get("CreateTime").getAsString()));
            return items(all.subList(0, Math.min(all.size(), number(r.param("TopNum")))));
        });
        s.route(GOODS + "#GetHotGoods", r -> {
            List<JsonObject> all = goods(s);
            all.sort((a, b) -> number(b.get("GoodsExchangeCount").getAsString()) - number(a.get("GoodsExchangeCount").getAsString()));
            return items(all.subList(0, Math.min(all.size(), number(r.param("HotNum")))));
        });
        // The credits the user may still spend
        s.route(GOODS + "#GetUserExchangeCredits", r -> {
            JsonObject user = members.user(r.param("username"));
            List<JsonObject> list = new ArrayList<>();
            if (user != null) {
                account(s, user);
                JsonObject item = new JsonObject();
                item.addProperty("EXCredits", user.get("Credits").getAsString());
                list.add(item);
            }
            return items(list);
        });
        s.route(GOODS + "#GetUserExchangeLog", r -> {
            List<JsonObject> mine = new ArrayList<>();
            synchronized (s) {
                for (JsonObject e : s.stored("SubmitGoodsExchange")) {
                    if (e.get("UserName").getAsString().equals(r.param("username"))) mine.add(0, e);
                }
            }
            return items(mine);
        });
        // An exchange, refused when the goods are gone or the credits are short, else deducted and logged
        s.route(GOODS + "#SubmitGoodsExchange", r -> {
            JsonObject user = members.user(r.param("username"));
            if (user == null) return Routes.submit(false, "用户不存在");
            synchronized (s) {
                JsonObject item = null;
                for (JsonObject g : goods(s)) {
                    if (g.get("SysID").getAsString().equals(r.param("goodsid"))) item = g;
                }
                if (item == null) return Routes.submit(false, "商品不存在");
                int count = Math.max(1, number(r.param("goodscount")));
                int cost = number(item.get("GoodsCredits").getAsString()) * count;
                if (number(item.get("GoodsSurplus").getAsString()) < count) return Routes.submit(false, "商品已兑换完");
                account(s, user);
                if (user.get("Credits").getAsInt() < cost) return Routes.submit(false, "积分不足，无法兑换");
                JsonObject log = new JsonObject();
                log.addProperty("UserName", r.param("username"));
                log.addProperty("UserRealName", r.param("userrealname"));
                log.addProperty("UserTel", r.param("usertel"));
                log.addProperty("UserAddress", r.param("useraddress"));
                log.addProperty("GoodsName", item.get("GoodsName").getAsString());
                log.addProperty("GoodsCredits", item.get("GoodsCredits").getAsString());
                log.addProperty("ExchangeCount", String.valueOf(count));
                log.addProperty("ExchangeTotalCredits", String.valueOf(cost));
                log.addProperty("ExchangeSource", r.param("exchangesource"));
                log.addProperty("ExchangeState", "待发货");
                log.addProperty("MailNo", "");
                log.addProperty("CreateTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                log.addProperty("GoodsIcon", item.get("GoodsIcon").getAsString());
                log.addProperty("GoodsSysID", item.get("SysID").getAsString());
                s.stored("SubmitGoodsExchange").add(log);
            }
            return Routes.submit(true, "兑换成功");
        });
    }

    /**
     * The user's credits and days in a row as they stand: the account's own, plus sign-ins and reading credits,
     * less what the user spent on goods.
     */
    static void account(StubServer s, JsonObject user) {
        String name = user.get("UserName").getAsString();
        int credits = user.get("Credits").getAsInt();
        synchronized (s) {
            for (String op : Arrays.asList("AddSignInLog", "AddReadLog")) {
                for (JsonObject e : s.stored(op)) {
                    if (name.equals(text(e, "UserName"))) credits += number(text(e, "Credits"));
                }
            }
            for (JsonObject e : s.stored("SubmitGoodsExchange")) {
                if (name.equals(text(e, "UserName"))) credits -= number(text(e, "ExchangeTotalCredits"));
            }
        }
        user.addProperty("Credits", credits);
        if (signedToday(s, name)) user.addProperty("ContinueDays", user.get("ContinueDays").getAsInt() + 1);
    }

    private static boolean signedToday(StubServer s, String userName) {
        synchronized (s) {
            for (JsonObject e : s.stored("AddSignInLog")) {
                if (text(e, "UserName").equals(userName) && LocalDate.now().toString().equals(text(e, "Date"))) return true;
            }
        }
        return false;
    }

    /** The goods, with what was exchanged so far counted in. */
    private static List<JsonObject> goods(StubServer s) throws IOException {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(StubServer.data(GOODS + "/goods.json")).getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            int exchanged = number(g.get("GoodsExchangeCount").getAsString());
            synchronized (s) {
                for (JsonObject log : s.stored("SubmitGoodsExchange")) {
                    if (text(log, "GoodsSysID").equals(g.get("SysID").getAsString())) exchanged += number(text(log, "ExchangeCount"));
                }
            }
            g.addProperty("GoodsExchangeCount", String.valueOf(exchanged));
            g.addProperty("GoodsSurplus", String.valueOf(number(g.get("GoodsTotalCount").getAsString()) - exchanged));
            all.add(g);
        }
        return all;
    }

    private static Map<String, Object> items(List<JsonObject> list) {
        JsonArray items = new JsonArray();
        list.forEach(items::add);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Items", items);
        return answer;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
