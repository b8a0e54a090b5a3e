/*
 * Collects a comment of at most 140 characters and submits it for the item named by the launching
 * intent's extras. The text box trims itself while the user types. On submit, the trimmed text is
 * validated and packed with the user name and the intent's dbCode, sysId, chapterIndex and resType
 * into a SendCommentBean. sendFeedback sends that bean as JSON under the AddComment request type.
 * A loading dialog covers the request and is dismissed on either outcome. On success the activity
 * closes; otherwise the server message is shown and the text stays for another try.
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
import com.misabex.blindLibrary.api.CommentApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.SendCommentBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 评论界面
 */
public class CommentActivity extends BaseActivity {

    /**
     * The same limit caps typing in the watcher and is checked again on submit.
     */
    private final int MAX_CONTENT_LENGTH = 140;//反馈内容最长140字
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.ll_feedback)
    QMUILinearLayout llFeedback;
    @BindView(R.id.tv_feedback)
    EditText tvFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "评论");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // Rounded corners of 7dp and a 1dp shadow, converted to pixels for the current screen
        // density.
        int radius = QMUIDisplayHelper.dp2px(mContext, 7);
        llFeedback.setRadiusAndShadow(
                radius,
                QMUIDisplayHelper.dp2px(mContext, 1),
                1);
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
                // Pasting 150 characters cuts the text to the first 140 and moves the cursor to
                // the end. The setText call re-enters this watcher, but the length is then exactly
                // 140, so it does not loop.
                if (tvFeedback.length() > MAX_CONTENT_LENGTH) {
                    String temp = tvFeedback.getText().toString();
                    tvFeedback.setText(temp.substring(0, MAX_CONTENT_LENGTH));//超过140字进行裁剪
                    tvFeedback.setSelection(MAX_CONTENT_LENGTH);//重新设置光标位置
                }
            }
        });
    }

    @OnClick({R.id.ib_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_submit:
                // The content is trimmed, so text made only of spaces counts as empty and is
                // rejected.
                String content = tvFeedback.getText().toString().trim();
                if (content.length() == 0) {
                    ToastUtilsShow.show("请输入评论内容！");
                    return;
                } else if (content.length() > MAX_CONTENT_LENGTH) {
                    ToastUtilsShow.show("评论内容过长，请不要超过140个字！");
                    return;
                } else {
                    String userName = UserLocalManager.getUserName(mContext);
                    // Each extra is read as a string; any extra the launcher did not supply is
                    // stored in the bean as null. The title is always sent as an empty string.
                    String dbCode = getIntent().getStringExtra("dbCode");
                    String sysId = getIntent().getStringExtra("sysId");
                    String chapterIndex = getIntent().getStringExtra("chapterIndex");
                    String resType = getIntent().getStringExtra("resType");

                    SendCommentBean dataBean = new SendCommentBean();
                    dataBean.setUserName(userName);
                    dataBean.setTitle("");
                    dataBean.setContent(content);
                    dataBean.setDbCode(dbCode);
                    dataBean.setSysId(sysId);
                    dataBean.setChapterIndex(chapterIndex);
                    dataBean.setResType(resType);

                    // The bean is serialized to a single JSON string and sent as one parameter.
                    String jsonString = GsonUtils.toJson(dataBean);
                    sendFeedback(jsonString);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送评论
     *
     * @param jsonObj 要提交的参数的json
     */
    private void sendFeedback(String jsonObj) {
        // The loading dialog is shown before the request starts, and each callback below dismisses
        // it first.
        showLoadingDialog();
        RxHttpUtils
                .createApi(CommentApiService.class)
                .AddComment("AddComment", jsonObj)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean bean) {
                        dimissDialog();
                        // On success the message is shown and the activity closes. On failure the
                        // activity stays open with the typed comment intact.
                        if (bean.isSuccess()) {
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtilsShow.show(bean.getMessage());
                                }
                            });
                            thread.start();
                            finish();
                        } else {
                            ToastUtilsShow.show(bean.getMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}
