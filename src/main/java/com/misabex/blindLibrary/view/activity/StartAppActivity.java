/*
 * Runs the launch checks, then hands off to the ad screen or the main screen. onCreate closes at
 * once for a brought-to-front launch or an emulator, and asks for confirmation when a Wi-Fi proxy
 * is set; checkDeviceRoot then refuses rooted devices before any layout is shown.
 * checkPrivacyIsAgree and showPrivacyNotice loop until the privacy dialog is accepted or the user
 * exits, and acceptance is stored in preferences so later launches skip the dialog. initView
 * re-authenticates a stored user and requests the splash ad, whose result decides between
 * SplashAdActivity and MainActivity; every outcome of that request finishes this activity.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CommonApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.authen.httpApi.LoginAuthenApi;
import com.misabex.blindLibrary.authen.request.UserInfoBean;
import com.misabex.blindLibrary.db.localdb.DBManager;
import com.misabex.blindLibrary.model.GetSplashBean;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.NetworkUtils;
import com.misabex.blindLibrary.utils.PreferencesUtils;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.dialog.PrivacyNoticeDialog;
import com.misabex.blindLibrary.view.widget.dialog.RootNoticeDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

public class StartAppActivity extends BaseActivity implements LoginAuthenApi.LoginAuthenView {

    private final int SPLASH_DISPLAY_LENGHT = 2000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //判断是否为重复启动的Activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Re-entering an existing task closes this instance instead of running the checks
            // again.
            finish();
            return;
        }

        //检查设备是否为模拟器
        if (!DeviceUtil.isTrulyDevice()) {
            // On an emulator a toast explains the refusal, and the activity closes before any
            // layout is set.
            ToastUtils.show("本软件不支持在模拟器上使用");
            finish();
            return;
        }

        //检查当前是否开启了，代理模式
        if (NetworkUtils.isWifiProxy()) {
            // With a proxy detected, startup waits for the user: cancel closes the activity, and
            // confirm continues with the root check.
            RootNoticeDialog rootNoticeDialog = new RootNoticeDialog(StartAppActivity.this
                    , "安全提示"
                    , "当前设备使用网络开启了代理模式\n通信数据由被监听或篡改风险\n请您选择是否继续打开使用");

            rootNoticeDialog.setClickActionListener(new RootNoticeDialog.ClickActionListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm() {
                    checkDeviceRoot();
                }
            });
            rootNoticeDialog.show();
        } else {
            //检查是否有root权限
            checkDeviceRoot();
        }
    }

    /**
     * 检查是否有root权限
     */
    private void checkDeviceRoot() {
        //检查是否有root权限
        if (DeviceUtil.isDeviceRooted()) {
            // Rooted devices are refused here, both on the direct path and after the proxy warning
            // is confirmed.
            ToastUtils.show("本软件不支持在有root权限的设备上使用");
            finish();
            return;
        }

        // The layout is set only after the device checks pass, so the proxy dialog appears before
        // any layout exists.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_startapp);
        checkPrivacyIsAgree();
    }

    /**
     * 检查用户是否已经同意隐私政策
     */
    private void checkPrivacyIsAgree() {
        // isFirstStartApp defaults to true, so a fresh install always sees the privacy dialog; the
        // value turns false only when the user confirms it.
        boolean isFirstStart = PreferencesUtils.getBoolean(this, "isFirstStartApp", true);
        if (isFirstStart) {
            PrivacyNoticeDialog privacyNoticeDialog = new PrivacyNoticeDialog(this);

            privacyNoticeDialog.setClickActionListener(new PrivacyNoticeDialog.ClickActionListener() {
                @Override
                public void onCancel() {
                    // Declining does not continue startup; showPrivacyNotice offers to exit or to
                    // return to this dialog.
                    showPrivacyNotice();
                }

                @Override
                public void onConfirm() {
                    // initView runs first and the flag is written afterwards; both happen only on
                    // confirm.
                    initView();
                    PreferencesUtils.putBoolean(StartAppActivity.this
                            , "isFirstStartApp"
                            , false);
                }
            });
            privacyNoticeDialog.show();
        } else {
            initView();
        }
    }

    private void showPrivacyNotice() {
        // onCancel finishes the activity, and onConfirm re-runs checkPrivacyIsAgree, which shows
        // the privacy dialog again because the flag is still true.
        RootNoticeDialog rootNoticeDialog = new RootNoticeDialog(StartAppActivity.this
                , "提示"
                , "您需要同意隐私政策才能正常使用掌上盲图完整功能"
                , "退出应用"
                , "我知道了");
        rootNoticeDialog.setClickActionListener(new RootNoticeDialog.ClickActionListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onConfirm() {
                checkPrivacyIsAgree();
            }
        });
        rootNoticeDialog.show();
    }


    private void initView() {
        // Only a stored user name triggers the database setup and login; the ad request runs in
        // both cases and does not wait for the login result.
        if (!TextUtils.isEmpty(UserLocalManager.getUserName(mContext))) {
            //每次应用程序启动都应该对用户身份进行鉴权
            DBManager instance = DBManager.getInstance();
            // The per-user local database is opened for the stored name before login is attempted.
            instance.initDB(mContext, UserLocalManager.getUserName(mContext));
            instance.getDB();
            login();
        }

        //获取启动广告
        getSplashAdInfo();
    }

    /**
     * Each callback starts the next screen and finishes this one, so startup moves on whether the
     * request fails or succeeds.
     */
    private void getSplashAdInfo() {
        RxHttpUtils.createApi(CommonApiService.class)
                .GetSplash()
                .compose(Transformer.<GetSplashBean>switchSchedulers())
                .subscribe(new CommonObserver<GetSplashBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request skips the ad and goes straight to MainActivity.
                        Intent intent = new Intent(StartAppActivity.this, MainActivity.class);
                        startActivity(intent);
                        //结束当前的 Splash页面
                        finish();
                    }

                    @Override
                    protected void onSuccess(GetSplashBean tSplashAd) {
                        LogUtils.d("SplashAD", new Gson().toJson(tSplashAd));
                        // Only a status of success opens SplashAdActivity, which receives the
                        // whole bean under the SplashBean key it reads; any other status opens
                        // MainActivity.
                        if ("success".equals(tSplashAd.getStatus())) {
                            Intent intent = new Intent(StartAppActivity.this, SplashAdActivity.class);
                            intent.putExtra("SplashBean", tSplashAd);
                            startActivity(intent);
                            //结束当前的 Splash页面
                            finish();
                        } else {
                            Intent intent = new Intent(StartAppActivity.this, MainActivity.class);
                            startActivity(intent);
                            //结束当前的 Splash页面
                            finish();
                        }
                    }


                    @Override
                    protected boolean isHideToast() {
                        //不显示错误提示
                        return true;
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }


    /**
     * 每次应用程序启动都应该实现，默认的用户身份鉴权
     */
    private void login() {
        // The stored password is passed on unchanged. A null or empty password, or no network
        // connection, skips authentication silently and leaves the stored user in place.
        String userName = UserLocalManager.getUserName(mContext);
        String encryptPsw = UserLocalManager.getPassword(mContext);
        if (encryptPsw == null || "".equals(encryptPsw)) {
            return;
        }

        if (!NetworkUtils.isConnected()) {
            return;
        }

        // The result comes back through the LoginAuthenView callbacks that this activity
        // implements.
        LoginAuthenApi loginAuthenApi = new LoginAuthenApi(this);
        loginAuthenApi.loginAuthen(1, userName, encryptPsw, "");
    }

    @Override
    public void onLoginAuthenError(String errorMsg) {
        // A failed re-authentication discards the stored user through UserLocalManager, while the
        // ad flow started in initView carries on.
        UserLocalManager.clearUser(this);
    }

    @Override
    public void onLoginAuthenSuccess(UserInfoBean.DataBean body) {
    }

}
