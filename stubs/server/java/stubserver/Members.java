/* Stand-in server: the one set of readers the auth server, the content server and the library catalogue share. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The auth server's members (data/203.0.113.20_8081/api/members.json, kept in memory with those registered since)
 * are the readers of every server. The content server keeps for each member only its own account
 * (UserInterface.ashx/users.json: its id SysID, review state, credits, days signed in), opened for a member it has
 * not seen yet when it first meets him; name, cards and contacts are always the member's. The library catalogue
 * knows a member by his reader card, with his password.
 */
final class Members {

    /** The members by unified id (their fields as the auth server keeps them). */
    final Map<String, JsonObject> byId = new LinkedHashMap<>();
    /** The app keys the servers issue tokens for: authCode to secretKey. */
    final Map<String, String> apps = new LinkedHashMap<>();
    /** The content server's accounts, by user name. */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();

    Members() {
        try {
            JsonObject seed = JsonParser.parseString(StubServer.data("203.0.113.20_8081/api/members.json")).getAsJsonObject();
            for (JsonElement a : seed.getAsJsonArray("apps")) {
                apps.put(a.getAsJsonObject().get("authCode").getAsString(), a.getAsJsonObject().get("secretKey").getAsString());
            }
            for (JsonElement m : seed.getAsJsonArray("members")) byId.put(m.getAsJsonObject().get("id").getAsString(), m.getAsJsonObject().deepCopy());
            for (JsonElement e : JsonParser.parseString(StubServer.data(Routes.S1 + "UserInterface.ashx/users.json")).getAsJsonArray()) {
                accounts.put(e.getAsJsonObject().get("UserName").getAsString(), e.getAsJsonObject().deepCopy());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The member whose field holds this value, or null. */
    synchronized JsonObject find(String field, String value) {
        if (value == null || value.trim().isEmpty()) return null;
        for (JsonObject m : byId.values()) {
            if (m.has(field) && value.equals(m.get(field).getAsString())) return m;
        }
        return null;
    }

    /**
     * The content server's user record of a member (a copy): the member's name, cards and contacts with the
     * content server's account; a member without one gets a new account, reviewed, with no credits yet.
     */
    synchronized JsonObject user(String userName) {
        JsonObject m = find("username", userName);
        if (m == null) return null;
        JsonObject account = accounts.get(userName);
        if (account == null) {
            int last = 10000;
            for (JsonObject a : accounts.values()) last = Math.max(last, a.get("SysID").getAsInt());
            account = new JsonObject();
            account.addProperty("UserName", userName);
            account.addProperty("SysID", String.valueOf(last + 1));
            account.addProperty("CheckState", 1);
            account.addProperty("Credits", 0);
            account.addProperty("ContinueDays", 0);
            account.addProperty("Unit", "");
            account.addProperty("PostCode", "");
            account.addProperty("Descript", "");
            accounts.put(userName, account);
        }
        JsonObject user = account.deepCopy();
        user.addProperty("RealName", text(m, "name"));
        user.addProperty("ReaderCardNo", text(m, "readerid"));
        user.addProperty("DisableCardNo", text(m, "deformityid"));
        user.addProperty("Telephone", text(m, "mobile"));
        user.addProperty("Email", text(m, "email"));
        user.addProperty("Address", text(m, "address"));
        return user;
    }

    /** The library catalogue's reader with this card whose password (plain or MD5) is this one, or null. */
    synchronized JsonObject card(String rdid, String password) {
        JsonObject m = find("readerid", rdid);
        if (m == null) return null;
        String pw = text(m, "password");
        if (!pw.equals(password) && !CatalogueRoutes.md5(pw).equals(password)) return null;
        JsonObject reader = new JsonObject();
        reader.addProperty("rdid", rdid);
        reader.addProperty("rdName", text(m, "name"));
        reader.addProperty("password", pw);
        return reader;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
