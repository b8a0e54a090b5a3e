/* Stand-in server: the Mine tab's operations (feedback, ...). */
package stubserver;

import com.google.gson.JsonObject;

final class MineRoutes {

    private MineRoutes() {
    }

    static void install(StubServer s) {
        // Feedback for the signed-in user
        s.route(Routes.S1 + "FeedbackInterface.ashx#AddFeedback", r -> {
            JsonObject feedback = r.json();
            if (feedback == null || !feedback.has("Content") || feedback.get("Content").getAsString().trim().isEmpty()) {
                return Routes.submit(false, "反馈内容不能为空");
            }
            s.stored("AddFeedback").add(feedback);
            return Routes.submit(true, "提交成功，感谢您的反馈");
        });
    }
}
