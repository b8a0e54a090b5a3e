/*
 * Stand-in server's operations that do more than hand back a data file: each stores what the app sends and answers
 * as the real server would (see StubServer).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Routes {

    static final String S1 = "www.blc.org.cn/API/";

    private Routes() {
    }

    static void install(StubServer s) {
        // J38: feedback for the signed-in user
        s.route(S1 + "FeedbackInterface.ashx#AddFeedback", r -> {
            JsonObject feedback = r.json();
            if (feedback == null || !feedback.has("Content") || feedback.get("Content").getAsString().trim().isEmpty()) {
                return submit(false, "反馈内容不能为空");
            }
            s.stored("AddFeedback").add(feedback);
            return submit(true, "提交成功，感谢您的反馈");
        });
    }

    /** The SubmitReturnBean answer of the .ashx operations. */
    static Map<String, Object> submit(boolean success, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsSuccess", success);
        answer.put("Message", message);
        return answer;
    }
}
