package com.misabex.blindLibrary.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.PlaybackParamsShadow;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.view.activity.AudioChaptersDownloadActivity;
import com.misabex.blindLibrary.view.activity.AudioPlayingForDownloadActivity;
import com.misabex.blindLibrary.view.activity.DownloadChapterListActivity;
import com.misabex.blindLibrary.view.activity.MyDownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** J32: a signed-in user downloads chapters from a detail page's download icon and plays them offline. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackParamsShadow.class)
public class OfflineDownloadTest {

    private static final String AUDIO = "http://www.blc.org.cn/Upload/Audio/hlm/";
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        network(ConnectivityManager.TYPE_WIFI, true);
        Constant.isDownload = false;
    }

    @After
    public void tearDown() {
        DownLoadExecutor.shutdown();
        server.stop();
    }

    private void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** The chapters AudioDetailActivity's download icon passes on: those not yet in the download tables. */
    private Intent audioDownload(String sysId, String... files) {
        GetAudioDetailBean bean = new GetAudioDetailBean();
        bean.setTitle("红楼梦（评书）");
        bean.setDetailInfo("作者：曹雪芹\n播讲：王刚");
        bean.setImageUrl("http://www.blc.org.cn/Upload/Images/hlm.jpg");
        List<GetAudioDetailBean.SubItemListBean> items = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            GetAudioDetailBean.SubItemListBean item = new GetAudioDetailBean.SubItemListBean();
            item.setTitle("第" + (i + 1) + "回");
            item.setAudioUrl(AUDIO + files[i]);
            item.setChapterIndex(i);
            items.add(item);
        }
        bean.setSubItemList(items);
        Intent intent = new Intent(app, AudioChaptersDownloadActivity.class);
        intent.putExtra("audioBean", bean);
        intent.putExtra("sysId", sysId);
        return intent;
    }

    private static boolean done(String sysId, int count) {
        return DownloadDBTools.getDownloadedChapterWithSysId(sysId).size() == count;
    }

    @Test
    public void queuedAudioChaptersDownloadAndPlayOffline() throws Exception {
        Activity screen = AppHost.start(audioDownload("A1001", "hlm_001.mp3", "hlm_002.mp3"));
        screen.findViewById(R.id.tv_common_right).performClick();   // 全选
        screen.findViewById(R.id.ib_download).performClick();
        AppHost.waitUntil(() -> done("A1001", 2));
        assertTrue(screen.isFinishing());

        List<DownLoadChapter> chapters = DownloadDBTools.getDownloadedChapterWithSysId("A1001");
        File first = new File(chapters.get(0).getLocalFilePath());
        assertEquals(StubServer.bytes("www.blc.org.cn/Upload/Audio/hlm/hlm_001.mp3").length, first.length());
        assertTrue(first.getPath().contains("reader01"));

        // 下载管理 → 已下载 → the book → its chapter → the offline player
        Activity manager = AppHost.start(new Intent(app, MyDownloadActivity.class));
        RecyclerView downloaded = manager.findViewById(R.id.rv_downloaded_list);
        AppHost.waitUntil(() -> downloaded.getAdapter().getItemCount() == 1);
        downloaded.measure(0, 0);
        downloaded.layout(0, 0, 1080, 1920);
        downloaded.findViewHolderForAdapterPosition(0).itemView.performClick();
        DownloadChapterListActivity list = (DownloadChapterListActivity) AppHost.next();
        RecyclerView rows = list.findViewById(R.id.rv_chapter_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getPath()), new ShadowMediaPlayer.MediaInfo(62_000, 0));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AudioPlayingForDownloadActivity player = (AudioPlayingForDownloadActivity) AppHost.next();
        AppHost.waitUntil(() -> "01:02".equals(((TextView) player.findViewById(R.id.text_view_duration)).getText().toString()));
        assertEquals("第1回", ((TextView) player.findViewById(R.id.tv_title_common)).getText().toString());
    }
}
