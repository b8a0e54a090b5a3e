/* Stand-in server: sign-in, register, password, profile (auth server :8081). */
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The unified auth server over the member store (Members). Every /api/user call needs a token that /api/token issued
 * for a known auth code. Answers are {status, msg, data}: status 200 on success, otherwise msg says why. The content
 * server's getToken issues the token its calls carry (header "token") for a known auth code and secret key.
 */
final class AccountRoutes {

    private static final String AUTH = "203.0.113.20:8081/api/";
    /** The member fields a client gets back (never the password or openId). */
    private static final String[] PUBLIC = {"id", "username", "name", "readerid", "mobile", "email", "address", "alarms"};

    private AccountRoutes() {
    }

    static void install(StubServer s, Members all) {
        Map<String, JsonObject> members = all.byId;
        Set<String> tokens = new HashSet<>();

        // AuthUtil: {State, Message, Result: {token, expires}}, a new token each call (the app asks every 10 minutes)
        s.route(Routes.S1 + "getToken", r -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            if (!all.apps.containsKey(r.param("authCode")) || !all.apps.get(r.param("authCode")).equals(r.param("secretKey"))) {
                answer.put("State", 403);
                answer.put("Message", "授权码或密钥无效");
                return answer;
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("expires", 600);
            s.stored("getToken").add(token);
            answer.put("State", 200);
            answer.put("Message", "成功");
            answer.put("Result", token);
            return answer;
        });

        s.route(AUTH + "token", r -> {
            if (!all.apps.containsKey(r.param("authCode"))) return answer(403, "授权码无效", null);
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
                m = all.find("openId", r.param("openId"));
                if (m == null) return answer(404, "该微信尚未绑定账号", null);
            } else {
                m = all.find("username", r.param("account"));
                if (m == null) m = all.find("readerid", r.param("account"));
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
            if (all.find("username", username) != null) return answer(409, "该用户名已被注册", null);
            String card = !empty(r.param("deformityid")) ? "deformityid" : "readerid";
            if (empty(r.param(card))) return answer(400, "证件号不能为空", null);
            if (all.find(card, r.param(card)) != null) return answer(409, "该证件号已注册", null);
            String openId = r.param("openId");
            if (!empty(openId) && all.find("openId", openId) != null) return answer(409, "该微信已绑定其他账号", null);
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
            JsonObject m = all.find("1".equals(r.param("type")) ? "deformityid" : "readerid", r.param("account"));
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
            JsonObject holder = empty(openId) ? null : all.find("openId", openId);
            if (holder != null && holder != m) return answer(409, "该微信已绑定其他账号", null);
            m.addProperty("openId", openId);
            return answer(200, empty(openId) ? "解绑成功" : "绑定成功", null);
        });

        // After registering, the content server takes the new member into its credits log
        s.route(Routes.S1 + "CreditsInterface.ashx#GetCreditsLog", r -> {
            JsonObject sent = r.json();
            if (sent == null || empty(r.param("UserName"))) return Routes.submit(false, "用户名不能为空");
            if (all.user(r.param("UserName")) == null) return Routes.submit(false, "用户不存在");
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

    private static JsonObject view(JsonObject m) {
        JsonObject v = new JsonObject();
        for (String field : PUBLIC) v.add(field, m.get(field));
        return v;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
