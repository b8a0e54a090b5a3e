/* Stand-in server: sign-in, register, password, profile (auth server :8081). */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The unified auth server: a member store seeded from data/203.0.113.20_8081/api/members.json and kept in memory.
 * Every /api/user call needs a token that /api/token issued for a known auth code. Answers are
 * {status, msg, data}: status 200 on success, otherwise msg says why.
 */
final class AccountRoutes {

    private static final String AUTH = "203.0.113.20:8081/api/";
    /** The member fields a client gets back (never the password or openId). */
    private static final String[] PUBLIC = {"id", "username", "name", "readerid", "mobile", "email", "address", "alarms"};

    private AccountRoutes() {
    }

    static void install(StubServer s) {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(StubServer.data("203.0.113.20_8081/api/members.json")).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Set<String> authCodes = new HashSet<>();
        for (JsonElement code : seed.getAsJsonArray("authCodes")) authCodes.add(code.getAsString());
        Map<String, JsonObject> members = new LinkedHashMap<>();
        for (JsonElement m : seed.getAsJsonArray("members")) members.put(m.getAsJsonObject().get("id").getAsString(), m.getAsJsonObject().deepCopy());
        Set<String> tokens = new HashSet<>();

        s.route(AUTH + "token", r -> {
            if (!authCodes.contains(r.param("authCode"))) return answer(403, "授权码无效", null);
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accessToken", token);
            data.put("expiresIn", 7200);
            return answer(200, "成功", data);
        });

        // authenType 1: account (user name or reader card number) + password; 2: a bound WeChat openId
        user(s, tokens, "authen", r -> {
            JsonObject m;
            if ("2".equals(r.param("authenType"))) {
                m = find(members, "openId", r.param("openId"));
                if (m == null) return answer(404, "该微信尚未绑定账号", null);
            } else {
                m = find(members, "username", r.param("account"));
                if (m == null) m = find(members, "readerid", r.param("account"));
                if (m == null || !m.get("password").getAsString().equals(r.param("password"))) {
                    return answer(401, "用户名或密码错误", null);
                }
            }
            return answer(200, "登录成功", view(m));
        });

        user(s, tokens, "register", r -> {
            JsonObject sent = r.json();
            String username = r.param("username");
            if (empty(username) || empty(r.param("password")) || empty(r.param("name"))) {
                return answer(400, "用户名、密码和真实姓名不能为空", null);
            }
            if (find(members, "username", username) != null) return answer(409, "该用户名已被注册", null);
            String card = !empty(r.param("deformityid")) ? "deformityid" : "readerid";
            if (empty(r.param(card))) return answer(400, "证件号不能为空", null);
            if (find(members, card, r.param(card)) != null) return answer(409, "该证件号已注册", null);
            String openId = r.param("openId");
            if (!empty(openId) && find(members, "openId", openId) != null) return answer(409, "该微信已绑定其他账号", null);
            JsonObject m = new JsonObject();
            m.addProperty("id", String.valueOf(members.keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1));
            for (String field : new String[]{"username", "password", "name", "readerid", "deformityid", "mobile", "email", "address", "openId"}) {
                m.addProperty(field, sent.has(field) && !sent.get(field).isJsonNull() ? sent.get(field).getAsString() : "");
            }
            m.addProperty("alarms", "");
            members.put(m.get("id").getAsString(), m);
            s.stored("register").add(sent);
            return answer(200, "注册成功", view(m));
        });

        // password recovery: type 1 by disability card, 2 by reader card, with the real name
        user(s, tokens, "check", r -> {
            JsonObject m = find(members, "1".equals(r.param("type")) ? "deformityid" : "readerid", r.param("account"));
            if (m == null || !m.get("name").getAsString().equals(r.param("name"))) {
                return answer(404, "证件号与姓名不匹配，未找到该用户", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("memberId", m.get("id").getAsString());
            data.put("username", m.get("username").getAsString());
            return answer(200, "成功", data);
        });

        user(s, tokens, "setPwd", r -> {
            JsonObject m = members.get(r.param("memberId"));
            if (m == null) return answer(404, "用户不存在", null);
            if (empty(r.param("password"))) return answer(400, "密码不能为空", null);
            m.addProperty("password", r.param("password"));
            return answer(200, "密码设置成功", null);
        });

        user(s, tokens, "pwd", r -> {
            JsonObject m = members.get(r.param("id"));
            if (m == null) return answer(404, "用户不存在", null);
            if (!m.get("password").getAsString().equals(r.param("oldPassword"))) return answer(401, "旧密码不正确", null);
            if (empty(r.param("password"))) return answer(400, "新密码不能为空", null);
            m.addProperty("password", r.param("password"));
            return answer(200, "密码修改成功", null);
        });

        user(s, tokens, "info", r -> {
            JsonObject m = members.get(r.param("id"));
            return m == null ? answer(404, "用户不存在", null) : answer(200, "成功", view(m));
        });

        user(s, tokens, "modify", r -> {
            JsonObject m = members.get(r.param("id"));
            if (m == null) return answer(404, "用户不存在", null);
            JsonObject sent = r.json();
            for (String field : new String[]{"name", "mobile", "email", "address", "alarms"}) {
                if (sent.has(field) && !sent.get(field).isJsonNull()) m.addProperty(field, sent.get(field).getAsString());
            }
            return answer(200, "修改成功", null);
        });

        // binds the openId to the member; an empty openId unbinds
        user(s, tokens, "bindingOrUntyingOpenId", r -> {
            JsonObject m = members.get(r.param("id"));
            if (m == null) return answer(404, "用户不存在", null);
            String openId = r.param("openId") == null ? "" : r.param("openId");
            JsonObject holder = empty(openId) ? null : find(members, "openId", openId);
            if (holder != null && holder != m) return answer(409, "该微信已绑定其他账号", null);
            m.addProperty("openId", openId);
            return answer(200, empty(openId) ? "解绑成功" : "绑定成功", null);
        });

        // J06: after registering, the content server takes the new member into its credits log
        s.route(Routes.S1 + "CreditsInterface.ashx#GetCreditsLog", r -> {
            JsonObject sent = r.json();
            if (sent == null || empty(r.param("UserName"))) return Routes.submit(false, "用户名不能为空");
            s.stored("GetCreditsLog").add(sent);
            return Routes.submit(true, "同步成功");
        });
    }

    /** An /api/user operation: refused without a token the server issued. */
    private static void user(StubServer s, Set<String> tokens, String op, StubServer.Route route) {
        s.route(AUTH + "user/" + op, r -> tokens.contains(r.param("token")) ? route.answer(r) : answer(401, "token 无效或已过期", null));
    }

    private static Map<String, Object> answer(int status, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        if (data != null) answer.put("data", data);
        return answer;
    }

    private static JsonObject find(Map<String, JsonObject> members, String field, String value) {
        if (empty(value)) return null;
        for (JsonObject m : members.values()) {
            if (m.has(field) && value.equals(m.get(field).getAsString())) return m;
        }
        return null;
    }

    private static JsonObject view(JsonObject m) {
        JsonObject v = new JsonObject();
        for (String field : PUBLIC) v.add(field, m.get(field));
        return v;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
