/*
 * Stand-in server's operations that do more than hand back a data file: each stores what the app sends and answers
 * as the real server would (see StubServer). One class per part of the app.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Routes {

    /** The content server (RxHttpUtils' global base URL). */
    static final String S1 = "www.blc.org.cn/API/";

    private Routes() {
    }

    static void install(StubServer s) {
        Members members = new Members();
        MineRoutes.install(s);
        AccountRoutes.install(s, members);
        AudioRoutes.install(s);
        BookRoutes.install(s);
        VideoRoutes.install(s, members);
        DownloadRoutes.install(s);
        XimalayaRoutes.install(s);
        MusicRoutes.install(s);
        MagazineRoutes.install(s);
        TopicRoutes.install(s);
        CatalogueRoutes.install(s, members);
        ShelfRoutes.install(s, members);
        HomeRoutes.install(s);
    }

    /** The SubmitReturnBean answer of the .ashx operations. */
    static Map<String, Object> submit(boolean success, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsSuccess", success);
        answer.put("Message", message);
        return answer;
    }
}
