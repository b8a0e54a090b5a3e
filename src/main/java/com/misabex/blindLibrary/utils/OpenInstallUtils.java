/*
 * Routes an app launch that came through an OpenInstall link to the matching resource detail
 * screen. initOpenInstall must run first, because it sets a static flag that every instance checks
 * before it registers a wake-up listener. When the library delivers wake-up data, the listener
 * decodes a JSON string whose testKey field holds a second JSON document. toResourcePage then
 * picks a screen from the resource type and passes the ids as Intent extras. A user with no stored
 * user name is sent to login instead.
 */
package com.misabex.blindLibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.OpenInstallBindData;
import com.misabex.blindLibrary.model.OpenInstallKeyBean;
import com.misabex.blindLibrary.view.activity.AudioDetailActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.activity.MagazineDetailActivity;
import com.misabex.blindLibrary.view.activity.TingAlbumDetailActivity;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.fm.openinstall.Configuration;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

/**
 * OpenInstall工具类
 */
public class OpenInstallUtils {

    private final String TAG = OpenInstallUtils.class.getSimpleName();
    private AppWakeUpAdapter wakeUpAdapter;
    /**
     * Static, so the flag set by initOpenInstall is seen by every instance; nothing here ever
     * resets it.
     */
    private static boolean isInitOpenInstall = false;//是否初始化OpenInstall

    /**
     * 初始化OpenInstall
     *
     * @param applicationContext applicationContext
     */
    public static void initOpenInstall(Context applicationContext) {
        OpenInstall.clipBoardEnabled(false);//取消openinstall默认的剪切板功能
        OpenInstall.init(applicationContext, new Configuration.Builder()
                .androidId("")
                .serialNumber("")
                .build());
        isInitOpenInstall = true;
    }

    /**
     * 注册唤醒监听
     */
    public void getOpenInstallWakeUp(Intent mIntent, final Context mContext) {
        // Without prior initialization no listener is registered and the intent is ignored,
        // leaving only a log entry.
        if (isInitOpenInstall) {
            wakeUpAdapter = new AppWakeUpAdapter() {
                @Override
                public void onWakeUp(AppData appData) {
                    Log.d(TAG, "getWakeUp : wakeupData = " + appData.toString());
                    //获取渠道数据
                    appData.getChannel();
                    //获取自定义参数
                    String bindData  = appData.getData();
                    if (StringUtils.isEmpty(bindData)) {
                        Log.d(TAG, "获取到的绑定数据为空");
                        return;
                    }

                    try {
                        // There are two parses: the outer JSON yields OpenInstallKeyBean, and its
                        // testKey string is parsed again as OpenInstallBindData. A missing bean or
                        // an empty testKey stops here with a log entry.
                        OpenInstallKeyBean tmpOpenInstallKeyBean = GsonUtils.parseJsonToBean(bindData, OpenInstallKeyBean.class);
                        if (tmpOpenInstallKeyBean != null && !StringUtils.isEmpty(tmpOpenInstallKeyBean.getTestKey())) {
                            OpenInstallBindData tmpOpenInstallBindData = GsonUtils.parseJsonToBean(tmpOpenInstallKeyBean.getTestKey(), OpenInstallBindData.class);
                            toResourcePage(tmpOpenInstallBindData, mContext);
                        } else {
                            Log.d(TAG, "tmpOpenInstallKeyBean为空");
                        }
                    } catch (Exception e) {
                        // This catch also covers toResourcePage, so a non-numeric resource type or
                        // an error while starting a screen is logged as a parse failure.
                        Log.d(TAG, "解析 bindData  失败");
                    }
                }
            };
            // The adapter stays in a field until clearOpenInstall drops it.
            OpenInstall.getWakeUp(mIntent, wakeUpAdapter);
        } else {
            Log.d(TAG, "未执行OpenInstall初始化方法");
        }

    }

    /**
     * 唤醒App自动打开绑定的资源
     *
     * @param tmpOpenInstallBindData 解析的bindData数据
     */
    private void toResourcePage(OpenInstallBindData tmpOpenInstallBindData, Context mContext) {
        // A null user name sends the user to the login screen, and the bound resource is not kept
        // anywhere for later.
        if (UserLocalManager.getUserName(mContext) == null) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        if (tmpOpenInstallBindData != null) {
            // A null resource type becomes 0, which matches no branch. Types 1, 2, 3, 4 and 6 open
            // screens, and any other value, 5 included, is only logged. Non-numeric text throws
            // here and ends up in the caller's catch.
            int tmpValue = Integer.parseInt(StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getResType(), "0"));
            if (tmpValue == 1) {
                Log.d(TAG, "打开音频详情");
                Intent toAudioDetailPage = new Intent(mContext, AudioDetailActivity.class);
                toAudioDetailPage.putExtra("dbCode", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getDbCode()));
                toAudioDetailPage.putExtra("sysId", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getSysId()));
                mContext.startActivity(toAudioDetailPage);
            } else if (tmpValue == 2) {
                Log.d(TAG, "打开电子书详情");
                Intent toBookDetailPage = new Intent(mContext, BookDetailActivity.class);
                toBookDetailPage.putExtra("dbCode", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getDbCode()));
                // The book screen receives the same sysId under the key Identifier instead of
                // sysId.
                toBookDetailPage.putExtra("Identifier", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getSysId()));
                mContext.startActivity(toBookDetailPage);
            } else if (tmpValue == 3) {
                Log.d(TAG, "打开视频详情");
                Intent toVideoPage = new Intent(mContext, VideoDetailActivity.class);
                toVideoPage.putExtra("entranceType", "entranceTypeChapter");
                toVideoPage.putExtra("dbCode", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getDbCode()));
                toVideoPage.putExtra("sysId", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getSysId()));
                mContext.startActivity(toVideoPage);
            } else if (tmpValue == 4) {
                Log.d(TAG, "打开期刊杂志详情");
                Intent toMagazineDetailActivity = new Intent(mContext, MagazineDetailActivity.class);
                // Unlike the other types, the magazine screen gets its title, image, intro and
                // issue name along with the two ids.
                toMagazineDetailActivity.putExtra("resourceId", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getResourceId()));
                toMagazineDetailActivity.putExtra("issueId", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getIssueId()));
                toMagazineDetailActivity.putExtra("bookName", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getBookName()));
                toMagazineDetailActivity.putExtra("imgUrl", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getImgUrl()));
                toMagazineDetailActivity.putExtra("intro", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getIntro()));
                toMagazineDetailActivity.putExtra("issueName", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getIssueName()));
                mContext.startActivity(toMagazineDetailActivity);
            } else if (tmpValue == 6) {
                Log.d(TAG, "打开喜马拉雅详情");
                Intent toAudioDetailPage = new Intent(mContext, TingAlbumDetailActivity.class);
                toAudioDetailPage.putExtra("albumId", StringUtils.convertNullObjectToString(tmpOpenInstallBindData.getAlbumId()));
                mContext.startActivity(toAudioDetailPage);
            } else {
                Log.d(TAG, "获取到其他资源类型，未做跳页操作");
            }
        } else {
            Log.d(TAG, "OpenInstall绑定数据为空");
        }
    }

    /**
     * 清除OpenInstall
     */
    public void clearOpenInstall() {
        // Only drops this instance's reference to the listener; no library call is made here.
        wakeUpAdapter = null;
    }
}
