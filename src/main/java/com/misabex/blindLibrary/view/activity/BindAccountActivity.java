/*
 * Lets a user attach an existing library account to an outside login identity, passed in as the
 * uid and loginType extras. Tapping the bind button first checks that username and password are
 * not blank. It then sends a UserAuthentication request and goes on only when the reply has
 * CheckState 1 and its returned password equals the typed one. In that case it sends a second
 * setUidBind request carrying uid, type and username. Both requests carry the same kind of
 * signature fields, built from a fresh timestamp and the two static constants. Failures at any
 * step show a fail dialog, a successful bind shows the server message and closes the screen, and
 * the register link opens RegisterActivity.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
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
import com.misabex.blindLibrary.model.UserInfoBean;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.MD5Utils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定账号界面
 */
public class BindAccountActivity extends BaseActivity {

    /**
     * Both constants go into every request as plain values and are also joined after the timestamp
     * to form the input of EncryptedStr.
     */
    public static String AUTHENTICATION = "MWPlatformAuthentication";
    public static String SYSTEM_CODE = "MWAPP";

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.iv_binding)
    ImageView ivBinding;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.qmuiRl_bottom)
    QMUIRelativeLayout qmuiRlBottom;
    private String uid;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "绑定账号");
        //设置阴影
        qmuiRlBottom.setShadowAlpha(0.5f);
        qmuiRlBottom.setShadowElevation(10);
        // If either extra is absent the field stays null, and that null is put into the bind
        // request map as is.
        uid = getIntent().getStringExtra("uid");
        type = getIntent().getStringExtra("loginType");
    }

    @OnClick({R.id.iv_binding, R.id.tv_register})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this method; any other id would fall through
        // without effect.
        switch (view.getId()) {
            case R.id.iv_binding:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(mContext,RegisterActivity.class));
                break;
        }
    }

    private void login() {
        // Inputs are trimmed before the emptiness check, so a value of only spaces counts as
        // empty, and the trimmed values are the ones sent.
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            showFallDialog("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(etPass.getText().toString().trim())) {
            showFallDialog("密码不能为空");
            return;
        }
        // The signature input is the timestamp, then AUTHENTICATION, then SYSTEM_CODE, with no
        // separators; the same timestamp string is also sent as TimeStr.
        String timeStamp = TimeUtils.getCurr$Timestamp();
        String toBeEncrypted = timeStamp + AUTHENTICATION + SYSTEM_CODE;
        String EncryptedStr = MD5Utils.encrypt(toBeEncrypted);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("RequestType", "UserAuthentication");
        paramMap.put("TimeStr", timeStamp);
        paramMap.put("AuthenticationStr", AUTHENTICATION);
        paramMap.put("SystemCode", SYSTEM_CODE);
        paramMap.put("EncryptedStr", EncryptedStr);
        paramMap.put("UserName", etUsername.getText().toString().trim());
        paramMap.put("Password", etPass.getText().toString().trim());
        // 统一切换线程
        RxHttpUtils
                .createApi(UserApiService.class)
                .register(paramMap)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // Network or server errors close the dialog and show the error text passed
                        // in by CommonObserver.
                        dimissDialog();
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String bean) {
                        dimissDialog();
                        try {
                            JSONObject resultObject = new JSONObject(bean);
                            // getInt and getString throw JSONException when CheckState or Message
                            // is missing, which lands in the catch below and shows the
                            // parse-failure dialog.
                            int CheckState = resultObject.getInt("CheckState");
                            String Message = resultObject.getString("Message");
                            if (CheckState == 1) {
                                UserInfoBean userInfoBean = GsonUtils.parseJsonToBean(bean, UserInfoBean.class);
                                // The trimmed typed password must exactly match the password in
                                // the reply's ResultObject; a mismatch is reported as a wrong
                                // username or password, and bindAccount is not called.
                                if (etPass.getText().toString().trim().equals(userInfoBean.getResultObject().getPassword())) {
                                    bindAccount();
                                } else {
                                    showFallDialog("用户名或密码错误");
                                }
                            } else {
                                if (Message != null) {
                                    showFallDialog(Message);
                                } else {
                                    showFallDialog("用户名或密码错误");
                                }
                            }
                        } catch (JSONException jsone) {
                            jsone.printStackTrace();
                            showFallDialog("数据解析失败");
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Runs only after login has accepted the credentials, and builds a new timestamp and signature
     * instead of reusing the ones from login.
     */
    private void bindAccount() {
        String timeStamp = TimeUtils.getCurr$Timestamp();
        String toBeEncrypted = timeStamp + AUTHENTICATION + SYSTEM_CODE;
        String EncryptedStr = MD5Utils.encrypt(toBeEncrypted);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("RequestType", "setUidBind");
        paramMap.put("TimeStr", timeStamp);
        paramMap.put("AuthenticationStr", AUTHENTICATION);
        paramMap.put("SystemCode", SYSTEM_CODE);
        paramMap.put("EncryptedStr", EncryptedStr);
        paramMap.put("uId", uid);
        paramMap.put("type", type);
        // The username is read from the field again here, so editing it while the login request is
        // still running changes which name gets bound.
        paramMap.put("userName", etUsername.getText().toString());
        // 统一切换线程
        RxHttpUtils
                .createApi(UserApiService.class)
                .userBindUid(paramMap)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    protected void onError(String errorMsg) {
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String bean) {
                        try {
                            JSONObject resultObject = new JSONObject(bean);
                            int CheckState = resultObject.getInt("CheckState");
                            String Message = resultObject.getString("Message");
                            if (CheckState == 1) {
                                // finish runs right after the success dialog is requested, so the
                                // screen closes as soon as the bind is confirmed.
                                showSuccessDialog(Message);
                                finish();
                            } else {
                                showFallDialog(Message);
                            }
                        } catch (JSONException jsone) {
                            jsone.printStackTrace();
                            showFallDialog("数据解析失败");
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

}
