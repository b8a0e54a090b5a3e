/*
 * Lets the user pick chapters of one video set and queues them for download. initData takes the
 * set from the "videoBean" intent extra. Each chapter's select flag holds the selection, and both
 * row taps and the select-all toggle change it. A tap on the download button copies the flagged
 * chapters into subItemDownloadList. writeSD then checks storage permissions and the network
 * before downloadChapters reads that list. downloadChapters stores one chapter row per selection
 * and a resource row per sysId, starts the downloads and closes the screen.
 */
package com.misabex.blindLibrary.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.constant.CacheConstant;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.entity.DownLoadResource;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.download.DownLoadManager;
import com.misabex.blindLibrary.download.DownloadTools;
import com.misabex.blindLibrary.model.GetVideoDetailBean;
import com.misabex.blindLibrary.model.adapter.VideoChapterDownloadAdapter;
import com.misabex.blindLibrary.utils.FileUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.NetworkUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.dialog.DownloadDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 视频下载  选择章节
 */
public class VideoChaptersDownloadActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rv_audio_list)
    RecyclerView rvAudioCatalogList;
    @BindView(R.id.ib_download)
    ImageView ivAllDownload;

    private VideoChapterDownloadAdapter adapter;

    /**
     * Set in initData and read by every handler; the intent must carry this extra, or the first
     * access fails.
     */
    private GetVideoDetailBean.ItemsBean videoDetailBean;

    /**
     * Rebuilt on each download tap; downloadChapters relies on it holding the selection from that
     * tap.
     */
    private List<GetVideoDetailBean.ItemsBean.SubItemListBean> subItemDownloadList;

    /**
     * Tracks only which label the toggle shows; row taps do not change it.
     */
    private boolean isAllSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_chapter_download);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAudioCatalogList.setLayoutManager(manager);
        adapter = new VideoChapterDownloadAdapter(null);
        rvAudioCatalogList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                GetVideoDetailBean.ItemsBean.SubItemListBean listBean = (GetVideoDetailBean.ItemsBean.SubItemListBean) baseQuickAdapter.getItem(i);
                // Flips the flag in place on the shared bean, so the download button's scan sees
                // the change.
                listBean.setSelect(!listBean.isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        tvCommonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle alternates. From "全选" it selects every chapter and shows "全不选", and
                // the next tap clears them all.
                if (isAllSelect) {
                    tvCommonRight.setText("全选");
                    isAllSelect = false;
                    setCheckBoxState(false);
                } else {
                    tvCommonRight.setText("全不选");
                    isAllSelect = true;
                    setCheckBoxState(true);
                }
            }
        });
        ivAllDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans in list order, so chapters are queued in the order shown; for example,
                // with chapters 1 to 4 and only 2 and 4 flagged, the list holds [2, 4].
                subItemDownloadList = new ArrayList<>();
                for (int i = 0; i < videoDetailBean.getSubItemList().size(); i++) {
                    if (videoDetailBean.getSubItemList().get(i).isSelect()) {
                        subItemDownloadList.add(videoDetailBean.getSubItemList().get(i));
                    }
                }
                if (subItemDownloadList.size() > 0) {
                    writeSD();
                } else {
                    ToastUtilsShow.show("请选择要下载的章节!");
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        videoDetailBean = (GetVideoDetailBean.ItemsBean) getIntent().getSerializableExtra("videoBean");
        // Clears the flag on the first chapter found selected and stops there, before the list is
        // shown.
        for (int i = 0; i < videoDetailBean.getSubItemList().size(); i++) {
            if (videoDetailBean.getSubItemList().get(i).isSelect()) {
                videoDetailBean.getSubItemList().get(i).setSelect(false);
                break;
            }
        }

        // The adapter shows the bean's own list, so flag changes made through the bean appear
        // after notifyDataSetChanged.
        adapter.setNewData(videoDetailBean.getSubItemList());
    }

    private void setCheckBoxState(boolean isChecked) {
        for (int i = 0; i < videoDetailBean.getSubItemList().size(); i++) {
            videoDetailBean.getSubItemList().get(i).setSelect(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    private void writeSD() {
        // Both storage permissions are required; without them a request with code 11 is made and
        // nothing downloads on this tap.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            boolean isWifi = false;
            // Wifi is checked only when a connection exists; otherwise isWifi stays false.
            if (NetworkUtils.isConnected()) {
                isWifi = NetworkUtils.isWifiConnected(mContext);
            }
            if (NetworkUtils.isConnected() && isWifi) {
                downloadChapters();
            } else if (NetworkUtils.isConnected() && !isWifi) {
                // On a non-wifi connection the download starts only after the user confirms using
                // mobile data; cancel just closes the dialog.
                DownloadDialog duoyinDialog = new DownloadDialog(this, "正在使用数据流量，继续下载吗?");
                duoyinDialog.show();
                duoyinDialog.setClicklistener(new DownloadDialog.ClickListenerInterface() {
                    @Override
                    public void doDownload() {
                            downloadChapters();
                        duoyinDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        duoyinDialog.dismiss();
                    }
                });
            } else if (!NetworkUtils.isConnected()) {
                showFallDialog("暂无网络，无法下载！");
            }

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "开启SD卡读写权限",
                    11, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d("onRequestPermissionsResult:" + requestCode);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Granting only logs here, so the download starts on a later tap of the button.
        LogUtils.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when a permission is permanently denied, because asking again would not
            // bring up the system prompt.
            new AppSettingsDialog.Builder(this)
                    .setTitle("请开启存储卡权限")
                    .setRationale("不开启会导致无法正常使用下载功能")
                    .build()
                    .show();
        }
    }

    /**
     * 下载选中的章节
     */
    private void downloadChapters() {
        // Each pass builds one DownLoadChapter with progress 0, size 0 and state -1, and one
        // DownLoadResource of type 3 that describes the whole set.
        for (int i = 0; i < subItemDownloadList.size(); i++) {
            //sysId
            String sysId = getIntent().getStringExtra("sysId");
            //章节序号
            String chapterId = subItemDownloadList.get(i).getChapterIndex() + "";

            //章节标题
            String chapterName = subItemDownloadList.get(i).getTitle();
            //url
            String downloadUrl = subItemDownloadList.get(i).getVideoUrl();

            String author = subItemDownloadList.get(i).getSpeaker();
            //本地存储路径
            String localFilePath = CacheConstant.DOWNLOAD_CACHE_PATH + UserLocalManager.getUserName(mContext) + File.separator+downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
            //视频集合名
            String title = videoDetailBean.getTitle();
            // The file name above comes from the raw URL before encoding. For example, user u1 and
            // a URL ending in /ab/c.mp4 give DOWNLOAD_CACHE_PATH + "u1" + separator + "c.mp4". The
            // chapter stores the encoded URL.
            downloadUrl = FileUtils.urlToEncode(downloadUrl);
            DownLoadChapter downLoadChapter = new DownLoadChapter();
            downLoadChapter.setSysId(sysId);
            downLoadChapter.setChapterId(chapterId);
            downLoadChapter.setChapterName(chapterName);
            downLoadChapter.setDownloadUrl(downloadUrl);
            downLoadChapter.setLocalFilePath(localFilePath);
            downLoadChapter.setProgress(0);
            downLoadChapter.setState(-1);
            downLoadChapter.setTitle(title);
            downLoadChapter.setCurrentSize(0L);
            DownLoadResource downLoadResource = new DownLoadResource();
            downLoadResource.setTitle(title);
            downLoadResource.setSysId(sysId);
            downLoadResource.setAuthor(author);
            // The concatenation always yields a String, so a null image URL is stored as the text
            // "null".
            downLoadResource.setImgUrl("" + videoDetailBean.getImageUrl());
            downLoadResource.setResType(3);
            //先保存到数据库
            boolean insertChapterResult = DownloadDBTools.insertChapter(downLoadChapter);
            // Only a chapter that was stored gets started. It goes straight to DownLoadManager
            // when Constant.isDownload is true; otherwise DownloadTools starts from the rows in
            // the database.
            if (!insertChapterResult) {
                ToastUtilsShow.show("下载失败！");
            } else {
                if (Constant.isDownload) {
                    DownLoadManager.getInstance().download(downLoadChapter);
                } else {
                    DownloadTools.startDownloadDataFromDB();
                }
            }
            // Runs whatever the chapter insert returned; a resource row is inserted only when
            // isDownloadResource reports none for this sysId.
            if (!DownloadDBTools.isDownloadResource(sysId)) {
                boolean isInserResource = DownloadDBTools.insertResource(downLoadResource);
                LogUtils.e("插入资源数据", "isInserResource = " + isInserResource);
            }
        }
        // Reached after all selected chapters are handled, even if some inserts failed; the screen
        // then closes.
        ToastUtilsShow.show("已添加下载，可到我的下载管理中查看！");
        finish();
    }
}
