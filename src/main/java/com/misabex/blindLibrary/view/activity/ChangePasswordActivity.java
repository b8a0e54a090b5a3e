/*
 * Lets a signed-in user change their password. The three form fields are checked in order, and a
 * request is sent only when every check passes. The request carries the stored user name and id
 * along with the old, new and repeated passwords. The reply is a JSON string; when it reports
 * success, its message is shown, the locally stored user record is rewritten with the new
 * password, and the screen closes. A transport error shows a dialog, and a negative reply shows
 * only a toast while the form stays open.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.misabex.blindLibrary.api.UserApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.utils.RegularUtil;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.et_old_pass)
    EditText etOldPass;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_new_pass_again)
    EditText etNewPassAgain;
    @BindView(R.id.iv_sure)
    ImageView ivSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // the toolbar setup on the next line needs toolbarCommon already bound.
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "修改密码");
    }

    /**
     * Both ids are routed here, but only the confirm image starts a password change.
     */
    @OnClick({R.id.qmuiRl_bottom, R.id.iv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qmuiRl_bottom:
                break;
            case R.id.iv_sure:
                changePassword();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        // Each check runs on trimmed text and the first failure shows a single dialog and stops.
        // For example, a new password "abc123" and a repeat "abc124" that both pass the format
        // check are still rejected by the equality check.
        if (TextUtils.isEmpty(etOldPass.getText().toString().trim())) {
            showFallDialog("旧密码不能为空");
        } else if (!RegularUtil.isPass(etNewPass.getText().toString().trim())) {
            showFallDialog("新密码格式不正确");
        } else if (!RegularUtil.isPass(etNewPassAgain.getText().toString().trim())) {
            showFallDialog("确认密码格式不正确");
        } else if (!etNewPassAgain.getText().toString().trim().equals(etNewPass.getText().toString().trim())) {
            showFallDialog("两次输入的密码不一致");
        } else {
            // The user name and id come from local storage, not from the form, so this request
            // always applies to the currently stored account.
            Map<String, Object> map = new HashMap<>();
            map.put("RequestType", "updateUserPassword");
            map.put("userName", UserLocalManager.getUserName(this));
            map.put("userId", UserLocalManager.getUserId(this));
            map.put("oldPassword", etOldPass.getText().toString().trim());
            map.put("newPassword", etNewPass.getText().toString().trim());
            map.put("comPassword", etNewPassAgain.getText().toString().trim());
            // The request is built from the map above and its callbacks run the reply handling
            // below.
            RxHttpUtils
                    .createApi(UserApiService.class)
                    .changePassword(map)
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<String>() {
                        @Override
                        protected void onError(String errorMsg) {
                            showFallDialog(errorMsg);
                        }

                        @Override
                        protected void onSuccess(String bo) {
                            // The reply must contain both IsSuccess and Message keys. If either is
                            // missing, the JSONException is only printed, so the user sees nothing
                            // and the screen stays open.
                            try {
                                JSONObject json = new JSONObject(bo);
                                boolean isSuccess = json.getBoolean("IsSuccess");
                                String message = json.getString("Message");
                                if (isSuccess) {
                                    // On success, the stored user record is rewritten keeping the
                                    // name, nickname, id and read id, and only the password is
                                    // replaced with the trimmed new value. The activity then
                                    // closes.
                                    ToastUtilsShow.show(message);
                                    //保存用户密码
                                    UserLocalManager.putUser(ChangePasswordActivity.this, UserLocalManager.getUserName(ChangePasswordActivity.this), etNewPass.getText().toString().trim(), UserLocalManager.getNickName(ChangePasswordActivity.this), UserLocalManager.getUserId(ChangePasswordActivity.this), UserLocalManager.getReadId(ChangePasswordActivity.this));
                                    finish();
                                } else {
                                    ToastUtilsShow.show(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected boolean isHideToast() {
                            return true;
                        }
                    });
        }
    }
}
