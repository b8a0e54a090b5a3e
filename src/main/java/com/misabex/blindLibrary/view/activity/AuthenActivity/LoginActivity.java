/*
 * Login screen offering account/password sign-in and WeChat sign-in through the Umeng share SDK.
 * Both paths call LoginAuthenApi.loginAuthen, with 1 plus the typed credentials or 2 plus the
 * WeChat openId as arguments. Results come back through the LoginAuthenView callbacks. The
 * isWXLogin flag, set just before each request, decides whether an error opens account binding or
 * shows a dialog, and whether the password is saved on success. A successful login stores the user
 * locally and closes the screen.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.authen.httpApi.LoginAuthenApi;
import com.misabex.blindLibrary.authen.request.UserInfoBean;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.StatusBarUtils;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * @title : 登录界面
 */
public class LoginActivity extends BaseActivity implements LoginAuthenApi.LoginAuthenView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.qmuiLl)
    QMUILinearLayout qmuiLl;
    @BindView(R.id.qmuiRl)
    QMUIRelativeLayout qmuiRl;
    @BindView(R.id.tv_other)
    TextView tvOther;
    private LoginAuthenApi loginAuthenApi;
    /**
     * Trimmed password captured when the request is sent, so onLoginAuthenSuccess can store the
     * value that was actually submitted.
     */
    private String loginPassword;
    /**
     * Set to false in login and to true in selectUserByUid; both result callbacks read it to pick
     * their branch.
     */
    private boolean isWXLogin;//是否是微信第三方登录
    private String openId;//微信openId

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        LogUtils.e("Authen","LoginActivity");
        loginAuthenApi = new LoginAuthenApi(this);
        initView();
    }

    private void initView() {
        // setTextSize(float) uses sp units, so on tablets these enlarge the text beyond the
        // layout's defaults.
        if (DeviceUtil.isTabletDevice(this)) {
            tvTitle.setTextSize(22);
            etAccount.setTextSize(18);
            etPassword.setTextSize(18);
            tvRegister.setTextSize(20);
            tvForgetPassword.setTextSize(20);
            tvOther.setTextSize(20);
        }
        StatusBarUtils.transparencyBar(this);
        int radius = QMUIDisplayHelper.dp2px(mContext, 10);//圆角大小
        int shadowElevation = QMUIDisplayHelper.dp2px(mContext, 5);//阴影大小
        qmuiLl.setRadiusAndShadow(radius, shadowElevation, Constant.SHADOW);
        int shadowElevation1 = QMUIDisplayHelper.dp2px(mContext, 6);
        qmuiRl.setRadiusAndShadow(radius, shadowElevation1, 0);
        //获取读者证件号
        if (!TextUtils.isEmpty(UserLocalManager.getLoginUserName(this))) {
            // Prefills the account from local storage so a returning user only types the password;
            // an empty stored name leaves the field as laid out.
            etAccount.setText(UserLocalManager.getLoginUserName(this));
        }
    }

    /**
     * Registration is started for result with request code 1001; onActivityResult closes this
     * screen when a child returns result code 1001101.
     */
    @OnClick({R.id.iv_back, R.id.tv_register, R.id.iv_login, R.id.tv_forget_password,R.id.iv_login_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                startActivityForResult(new Intent(mContext, RegisterActivity.class), 1001);
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(mContext, FindPassWordActivity.class));
                break;
            case R.id.iv_login:
                login();
                break;
            case R.id.iv_login_wechat:
                shareLoginUmeng(SHARE_MEDIA.WEIXIN);
                break;
            default:
                break;
        }
    }

    private void login() {
        isWXLogin=false;
        // Both checks use trimmed text, so whitespace-only input counts as empty; the loading
        // dialog appears only after both checks pass.
        if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
            showFallDialog("用户名不能为空");
            return;
        } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            showFallDialog("密码不能为空");
            return;
        } else {
            showLoadingDialog("登录中..");
            loginPassword = etPassword.getText().toString().trim();
            // Mode 1 with the typed account and password; the empty fourth argument is the slot
            // the WeChat path fills with the openId.
            loginAuthenApi.loginAuthen(1, etAccount.getText().toString().trim(), loginPassword, "");
        }
    }
    /**
     * 第三方登录
     */
    private void shareLoginUmeng(SHARE_MEDIA shareMediaType) {
        // Umeng authorizes with the platform and returns its user info. The loading dialog shown
        // in onStart is closed by onError or onCancel here, or later by the login result
        // callbacks.
        UMShareAPI.get(this).getPlatformInfo(this, shareMediaType, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoadingDialog("登录中..");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.d("微信登录" , map.get("uid"));
                switch (share_media) {
                    case WEIXIN:
                        // The map's "uid" entry is kept as openId, because onLoginAuthenError
                        // needs it to open account binding.
                        openId = map.get("uid");
                        //验证用户登录状态
                        selectUserByUid(openId);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                dimissDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                dimissDialog();
                ToastUtilsShow.show("取消登录");
            }
        });
    }

    private void selectUserByUid(String openId) {
        // Must be set before the request so the callbacks treat its result as a WeChat login;
        // account and password are sent empty.
        isWXLogin = true;
        //判断是否已经绑定了用户
        loginAuthenApi.loginAuthen( 2,"","", openId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's authorization result arrives through this activity, so it must be forwarded to
        // UMShareAPI for the listener in shareLoginUmeng to fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Any child returning 1001101 also closes the login screen, whatever request code started
        // it.
        if (resultCode == 1001101) {
            finish();
        }
    }

    @Override
    public void onLoginAuthenError(String msg) {
        dimissDialog();
        // For WeChat, every error is treated as an unbound openId: msg is ignored and
        // BindAccountActivity gets the openId, with request code 1100.
        if (isWXLogin) {
            //微信第三方的登录操作
            Intent intent = new Intent(this, BindAccountActivity.class);
            intent.putExtra("openId", openId);
            startActivityForResult(intent, 1100);
        } else {
            showFallDialog(msg);
        }
    }

    @Override
    public void onLoginAuthenSuccess(UserInfoBean.DataBean user) {
        dimissDialog();
        ToastUtilsShow.show("登录成功");
        // Null fields become empty strings. The username fills both name slots. A WeChat login
        // stores null instead of a password because none was typed.
        UserLocalManager.putUser(mContext, StringUtils.convertNullObjectToString(user.getUsername(), ""), isWXLogin ? null : loginPassword,
                StringUtils.convertNullObjectToString(user.getUsername(), ""), StringUtils.convertNullObjectToString(user.getId(),
                        ""), StringUtils.convertNullObjectToString(user.getReaderid(), ""));
        finish();
    }
}
