/*
 * Shows a feedback form whose text box is capped at 140 characters and sends the trimmed text to
 * the server as JSON. onCreate binds the views, sets the back toolbar and styles the box. A
 * TextWatcher cuts any longer text back to the cap as it is typed or pasted. The submit tap
 * rejects empty or over-long input, wraps the text with the stored user name in a
 * SendFeedbackBean, and passes its JSON to sendFeedback, which posts it and shows the server's
 * message.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.FeedbackApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.SendFeedbackBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 意见反馈界面
 *
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.ll_feedback)
    QMUILinearLayout llFeedback;
    @BindView(R.id.tv_feedback)
    EditText tvFeedback;

    /**
     * Limit used by both the typing watcher and the submit check; it counts characters of the
     * EditText content, so a 150-character paste is cut to its first 140.
     */
    private final int MAX_CONTENT_LENGTH = 140;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must come after setContentView so the annotated fields can be found; initView below
        // relies on llFeedback and tvFeedback being set.
        ButterKnife.bind(this);

        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "意见反馈");

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置朗读
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        // The dp values are turned into pixels for the current screen density before the box gets
        // its rounded corners and border.
        int corner = QMUIDisplayHelper.dp2px(mContext, 7);
        int strokeWidth = QMUIDisplayHelper.dp2px(mContext, 1);
        llFeedback.setRadiusAndShadow(corner, strokeWidth, 1f);
        llFeedback.setBorderColor(App.getAppResources().getColor(R.color.color_DCDCDC));

        tvFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; setText below fires this watcher again, but the new
                // length equals the cap, so this branch is not taken a second time.
                if (tvFeedback.length() > MAX_CONTENT_LENGTH) {
                    String temp = tvFeedback.getText().toString();
                    temp = temp.substring(0, MAX_CONTENT_LENGTH);
                    tvFeedback.setText(temp);
                    // Puts the cursor back at the end of the text, index 140.
                    tvFeedback.setSelection(MAX_CONTENT_LENGTH);
                }
            }
        });
    }

    @OnClick(R.id.ib_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_submit) {
            // Trimming means text made only of spaces counts as empty and is rejected.
            String content = tvFeedback.getText().toString().trim();
            if (content.length() == 0){
                ToastUtilsShow.show("请输入意见反馈内容！");
            } else if (content.length() > MAX_CONTENT_LENGTH){
                ToastUtilsShow.show("反馈内容过长，请不要超过" + MAX_CONTENT_LENGTH + "个字！");
            } else {
                String allName = UserLocalManager.getUserName(mContext);
                SendFeedbackBean feedbackBean = new SendFeedbackBean();
                feedbackBean.setUserName(allName);
                // The title is sent as an empty string; only the user name and the content carry
                // data.
                feedbackBean.setTitle("");
                feedbackBean.setContent(content);
                sendFeedback(GsonUtils.toJson(feedbackBean));
            }
        }
    }

    private void sendFeedback(String jsonObj){
        // Posts the JSON under the action name "AddFeedback"; the compose step applies the
        // library's scheduler switch before subscribing.
        RxHttpUtils
                .createApi(FeedbackApiService.class)
                .UpdateUserInfo("AddFeedback", jsonObj)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean bean) {
                        // Both outcomes show the server's message; a true isSuccess shows it from
                        // a new thread, and a false one shows it from this callback.
                        if (bean.isSuccess()){
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtilsShow.show(bean.getMessage());
                                }
                            }).start();
                        } else {
                            ToastUtilsShow.show(bean.getMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Returns true to the observer's isHideToast hook; error text is shown by
                        // onError above.
                        return true;
                    }
                });
    }
}
