/*
 * Lets the user send a resource's title, summary and link as plain text to one of two fixed apps,
 * or to any app through the system chooser, then records the share for credits. share stores the
 * resource fields, and each button tap reads them through shareTo, which builds an ACTION_SEND
 * intent from getShareText and getShareLink. If the intent starts, addShareLog posts a record to
 * the server for a logged-in user and the dialog closes. If the target app is not found, a toast
 * appears and the dialog stays open.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CommonApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.model.SendShareBean;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;

/**
 * 分享弹框：列出微信、QQ 和其他应用，选中后把标题、简介和链接交给该应用分享，并向服务器记一次分享积分。
 * 链接是资源自己的网页地址；没有时用分享落地页 NEW_SHARE_URL 带上 resType、dbCode、sysId，
 * 落地页据此唤醒 App 打开该资源（见 OpenInstallUtils）。
 * 调用方先 share(...) 再 show()。
 */
public class ShareDialog extends Dialog {
    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    /**
     * 一次分享的积分
     */
    private static final String SHARE_CREDITS = "5";

    private final Context context;
    private String url;
    private String title;
    private String description;
    private String dbCode;
    private String sysId;
    private String resType;

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
        // Must run before setContentView in init, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 设置要分享的资源
     *
     * @param url         资源的网页地址，可为空
     * @param bitmap      封面，只有分享 SDK 的卡片用得到；系统分享只发文字，这里不使用
     * @param description 简介
     * @param resType     资源类型，如 1 有声读物、2 电子图书、3 视频课程、6 听书
     */
    public void share(String url, String title, Bitmap bitmap, String description, String dbCode, String sysId, String resType) {
        // Only stored here; the text is built when a target is tapped, so the values set last
        // before the tap are the ones shared.
        this.url = url;
        this.title = title;
        this.description = description;
        this.dbCode = dbCode;
        this.sysId = sysId;
        this.resType = resType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_layout, null);
        setContentView(contentView);
        findViewById(R.id.share_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument only appears in the not-installed toast; the third is the
                // shareType sent in the credit log.
                shareTo(PACKAGE_WEIXIN, "微信", "WEIXIN");
            }
        });
        findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(PACKAGE_QQ, "QQ", "QQ");
            }
        });
        findViewById(R.id.share_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser lists the apps that accept text/plain, and this share is logged as
                // OTHER.
                shareTo(null, null, "OTHER");
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Eighty percent of the screen width, overriding the width of the layout root.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * @param packageName 目标应用包名，null 时用系统的应用选择
     * @param appName     目标应用名，用于未安装提示
     */
    private void shareTo(String packageName, String appName, String shareType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, StringUtils.convertNullObjectToString(title));
        intent.putExtra(Intent.EXTRA_TEXT, getShareText());
        try {
            if (packageName != null) {
                // With a package set, startActivity throws ActivityNotFoundException when that app
                // is not installed or cannot take a text/plain send.
                intent.setPackage(packageName);
                context.startActivity(intent);
            } else {
                context.startActivity(Intent.createChooser(intent, "分享到"));
            }
        } catch (ActivityNotFoundException e) {
            ToastUtilsShow.show("未安装" + appName);
            // Returning here skips the credit log and leaves the dialog open, so another target
            // can be chosen.
            return;
        }
        // Reached once the target activity has started; ACTION_SEND reports no result, so the log
        // records the launch, not a completed send.
        addShareLog(shareType);
        dismiss();
    }

    private String getShareText() {
        // Lines are joined with a newline: the title, then the description only when it is
        // non-empty, then the link. E.g. title "T" with an empty description gives "T", a newline
        // and the link.
        StringBuilder builder = new StringBuilder(StringUtils.convertNullObjectToString(title));
        if (!TextUtils.isEmpty(description)) {
            builder.append('\n').append(description);
        }
        builder.append('\n').append(getShareLink());
        return builder.toString();
    }

    private String getShareLink() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        // appendQueryParameter percent-encodes each value, so a code that contains spaces or '&'
        // still stays one parameter.
        return Uri.parse(Constant.NEW_SHARE_URL).buildUpon()
                .appendQueryParameter("resType", StringUtils.convertNullObjectToString(resType))
                .appendQueryParameter("dbCode", StringUtils.convertNullObjectToString(dbCode))
                .appendQueryParameter("sysId", StringUtils.convertNullObjectToString(sysId))
                .build().toString();
    }

    /**
     * 登录用户分享后向服务器记录分享并加积分；未登录不记录
     */
    private void addShareLog(String shareType) {
        String userName = UserLocalManager.getUserName(context);
        // Logged-out users get no record, and no request is sent.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // The server receives this bean serialized by Gson as a JSON string in the second
        // parameter of shareSucceed.
        SendShareBean bean = new SendShareBean();
        bean.setUserName(userName);
        bean.setCredits(SHARE_CREDITS);
        bean.setPlatform("2");
        bean.setDbCode(dbCode);
        bean.setSysId(sysId);
        bean.setResType(resType);
        bean.setTitle(title);
        bean.setShareType(shareType);
        RxHttpUtils.createApi(CommonApiService.class)
                .shareSucceed("AddShareLog", new Gson().toJson(bean))
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected boolean isHideToast() {
                        // No toast for either outcome; success and failure only go to the debug
                        // log.
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.d("分享积分" + errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        LogUtils.d("分享积分" + s);
                    }
                });
    }
}
