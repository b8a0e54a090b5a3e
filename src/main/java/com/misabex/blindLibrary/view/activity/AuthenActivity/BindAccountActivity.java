/*
 * Links an openId to an existing account. The openId arrives in the launching intent under
 * "openId". The user's name and password are checked, then sent to LoginAuthenApi, and a
 * successful login passes the returned user id on to BindingOrUntyingOpenIdApi. When binding
 * succeeds, the user is stored locally, REGISTER_RESULT_CODE is returned and the screen finishes.
 * The register link opens RegisterActivity with the same openId and passes a REGISTER_RESULT_CODE
 * result back to this screen's caller. The loading dialog opened before login stays up through
 * both requests and is closed on either error or on final success.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.authen.httpApi.BindingOrUntyingOpenIdApi;
import com.misabex.blindLibrary.authen.httpApi.LoginAuthenApi;
import com.misabex.blindLibrary.authen.request.UserInfoBean;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class BindAccountActivity extends BaseActivity implements LoginAuthenApi.LoginAuthenView, BindingOrUntyingOpenIdApi.BindingOrUntyingOpenIdView {


    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.qmuiRl_bottom)
    QMUIRelativeLayout qmuiRlBottom;

    /**
     * Password captured just before the login call, so it can be stored with the user once binding
     * succeeds.
     */
    private String loginPassword;
    /**
     * User returned by login and read in onBindingOrUntyingOpenIdSuccess; onLoginAuthenSuccess
     * sets it before binding is requested, so it is filled by the time that callback runs.
     */
    private UserInfoBean.DataBean userData;
    private LoginAuthenApi loginAuthenApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "绑定账号");
        qmuiRlBottom.setShadowAlpha(0.5f);
        qmuiRlBottom.setShadowElevation(10);
        Log.e("Authen", "BindAccountActivity");
        loginAuthenApi = new LoginAuthenApi(this);
    }

    @OnClick({R.id.tv_register, R.id.iv_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_binding:
                //绑定
                loginAndBinding();
                break;
            case R.id.tv_register:
                //注册
                Intent intent = new Intent(mContext, RegisterActivity.class);
                intent.putExtra("openId", getIntent().getStringExtra("openId"));
                // Request code 1110 is never compared in onActivityResult; only the result code
                // decides what happens.
                startActivityForResult(intent, 1110);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns REGISTER_RESULT_CODE closes this screen too and hands the same code
        // back, so the caller sees one finished sign-in.
        if (resultCode == ActivityParam.REGISTER_RESULT_CODE) {
            setResult(ActivityParam.REGISTER_RESULT_CODE);
            finish();
        }
    }

    /**
     * 登录并绑定openId
     */
    private void loginAndBinding() {
        // Both fields are trimmed before the check, so whitespace-only input counts as empty and
        // no request is sent.
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            showFallDialog("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(etPass.getText().toString().trim())) {
            showFallDialog("密码不能为空");
            return;
        }
        showLoadingDialog("绑定中..");
        loginPassword = etPass.getText().toString().trim();
        // The answer comes through onLoginAuthenError or onLoginAuthenSuccess, and the loading
        // dialog stays open until one of them runs.
        loginAuthenApi.loginAuthen(1, etUsername.getText().toString().trim(), loginPassword, "");
    }

    @Override
    public void onLoginAuthenError(String message) {
        dimissDialog();
        showFallDialog(message);
    }

    @Override
    public void onLoginAuthenSuccess(UserInfoBean.DataBean data) {
        userData = data;
        bindAccount(data.getId());
    }


    /**
     * 绑定账户
     */
    private void bindAccount(String userId) {
        // The openId is read again from the launching intent, and the outcome comes back through
        // the two BindingOrUntyingOpenId callbacks below.
        new BindingOrUntyingOpenIdApi(this).bindingOrUntyingOpenId(userId, getIntent().getStringExtra("openId"));
    }
    /**********************************************绑定的ApiCall***********************************************************/
    @Override
    public void onBindingOrUntyingOpenIdError(String message) {
        dimissDialog();
        showFallDialog(message);
    }

    @Override
    public void onBindingOrUntyingOpenIdSuccess() {
        dimissDialog();
        ToastUtilsShow.show("绑定成功");
        // Stores the login username, the kept password, the user id and the reader id; the
        // username is passed in two argument positions.
        UserLocalManager.putUser(mContext, userData.getUsername(), loginPassword, userData.getUsername(), userData.getId(), userData.getReaderid());
        setResult(ActivityParam.REGISTER_RESULT_CODE);
        finish();
    }

}
