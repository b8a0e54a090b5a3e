/*
 * Shows the installed versionName. When the update button is tapped, it fetches the latest version
 * from AppUpdateApiService and compares it with the installed versionCode. If the server's number
 * is higher, a dialog offers the update, and confirming opens the server's package URL in a
 * browser. packageName runs from onCreate, so versionNumber is set before any check can run.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.misabex.blindLibrary.api.AppUpdateApiService;
import com.misabex.blindLibrary.model.GetVersionInfoBean;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.dialog.UpdateVersionDialog;

/**
 * description: 版本更新
 */

public class VersionUpdateActivity extends BaseActivity {


    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_versioncode)
    TextView tvVersionCode;

    /**
     * Installed versionCode, filled by packageName. If the lookup fails it stays 0, so any
     * positive server version counts as newer.
     */
    int versionNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "当前版本");

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    private void initView() {
        String packageName = packageName(this);
        tvVersionCode.setText(packageName);

    }

    /**
     * Returns the versionName rather than the package name, and records versionCode as a side
     * effect. On NameNotFoundException it returns null and leaves versionNumber unchanged.
     */
    private String packageName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
            versionNumber = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }


    @OnClick(R.id.ib_versionupdate)
    public void onViewClicked(View view) {
        // ib_versionupdate is the only click bound to this method, so the switch has a single
        // case.
        switch (view.getId()) {
            case R.id.ib_versionupdate:
                getVersionInfo();
                break;
        }
    }

    private void getVersionInfo() {
        this.showLoadingDialog();
        RxHttpUtils
                .createApi(AppUpdateApiService.class)
                .getVersionInfo()
                .compose(Transformer.<GetVersionInfoBean>switchSchedulers())
                .subscribe(new CommonObserver<GetVersionInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        ToastUtilsShow.show("无法获取最新版本信息！");
                    }

                    @Override
                    protected void onSuccess(final GetVersionInfoBean bean) {
                        dimissDialog();
                        // The response counts only when status is exactly "success"; any other
                        // value or a null bean gives the "not obtained" toast.
                        if (bean != null && bean.getStatus() != null && "success".equals(bean.getStatus())) {
                            // The server version must be an integer string; for example, "42" is
                            // compared as 42 against the installed versionCode, and only a
                            // strictly larger number offers the update.
                            int version = Integer.parseInt(bean.getVersionInfo().getVersion());
                            if (versionNumber < version) {
                                final UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(VersionUpdateActivity.this, "确定要更新版本吗？",bean.getVersionInfo().getUpdateInfo());
                                updateVersionDialog.show();
                                updateVersionDialog.setClicklistener(new UpdateVersionDialog.ClickListenerInterface() {
                                    @Override
                                    public void doUpdate() {
                                        ToastUtilsShow.show("开始下载安装包！");
                                        downloadApk(bean.getVersionInfo().getContentUrl());
                                        updateVersionDialog.dismiss();
                                    }

                                    @Override
                                    public void doCancel() {
                                        updateVersionDialog.dismiss();
                                    }
                                });
                            } else {
                                ToastUtilsShow.show("已经是最新版本！");
                            }
                        } else {
                            ToastUtilsShow.show("未获取到最新的版本信息！");
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Opens the URL with ACTION_VIEW and the BROWSABLE category, so an outside app such as a
     * browser handles the download and install. This screen does not download the file itself.
     */
    private void downloadApk(String downloadUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(downloadUrl));
        startActivity(intent);
    }
}
