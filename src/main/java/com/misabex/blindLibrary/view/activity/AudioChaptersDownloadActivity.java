/*
 * Lets the user pick chapters of one audio resource and queue them for download. The resource
 * arrives as a serialized bean in the launching intent, and its sub-item list backs the chapter
 * list. Each item's select flag is toggled by row taps or by the select-all button. The download
 * button collects the flagged items into subItemDownloadList; writeSD then checks storage
 * permission and network type, and downloadChapters turns each item into a database chapter
 * record, starts or schedules its download, records the parent resource once and closes the
 * screen. Permission results come back through the EasyPermissions callbacks.
 */
package com.misabex.blindLibrary.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.model.adapter.AudioChapterDownloadAdapter;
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

public class AudioChaptersDownloadActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rv_audio_list)
    RecyclerView rvAudioCatalogList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.ib_download)
    ImageView ivAllDownload;

    private GetAudioDetailBean audioDetailBean;
    private AudioChapterDownloadAdapter adapter;
    /**
     * Changes only through the header button; tapping single rows leaves it as it is.
     */
    private boolean isAllSelect = false;    // 是否全选
    /**
     * Rebuilt on each download tap from the flagged items; downloadChapters reads it, so it must
     * be filled before writeSD runs.
     */
    private List<GetAudioDetailBean.SubItemListBean> subItemDownloadList;   // 要下载的章节列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_chapter_download);
        // Views must be bound before initView, which dereferences them.
        ButterKnife.bind(this);
        // initView runs first because initData hands the list to the adapter created there.
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAudioCatalogList.setLayoutManager(manager);
        // Starts empty; initData supplies the rows once the intent bean has been read.
        adapter = new AudioChapterDownloadAdapter(null);
        rvAudioCatalogList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item belongs to the bean's sub-item list, so flipping its flag here is what
                // the download button later reads.
                GetAudioDetailBean.SubItemListBean subItemListBean = (GetAudioDetailBean.SubItemListBean) adapter.getItem(position);
                subItemListBean.setSelect(!subItemListBean.isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        tvCommonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label names the action the next tap performs: after selecting all it offers
                // to clear all, and the reverse.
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
                // A fresh list on every tap, so chapters deselected since an earlier tap are not
                // carried over.
                subItemDownloadList = new ArrayList<>();
                for (int i = 0; i < audioDetailBean.getSubItemList().size(); i++) {
                    if (audioDetailBean.getSubItemList().get(i).isSelect()) {
                        subItemDownloadList.add(audioDetailBean.getSubItemList().get(i));
                    }
                }
                // With nothing selected, nothing is queued and only a prompt asking the user to
                // pick chapters is shown.
                if (subItemDownloadList.size()>0) {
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
        // The caller must put a serializable bean under this key; the size() loops in this class
        // need its sub-item list to be non-null.
        audioDetailBean = (GetAudioDetailBean) getIntent().getSerializableExtra("audioBean");
        adapter.setNewData(audioDetailBean.getSubItemList());
    }

    /**
     * Sets every chapter's flag to the same value and redraws; used by the select-all toggle.
     */
    private void setCheckBoxState(boolean isChecked) {
        for (int i = 0; i < audioDetailBean.getSubItemList().size(); i++) {
            audioDetailBean.getSubItemList().get(i).setSelect(isChecked);
        }
        adapter.notifyDataSetChanged();
    }


    private void writeSD() {
        // Both read and write storage permissions must be held before anything is queued;
        // otherwise they are requested and nothing is downloaded on this tap.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            boolean isNetTypeWiFi = false;
            // Wi-Fi is checked only when connected, so isNetTypeWiFi stays false offline.
            if (NetworkUtils.isConnected()) {
                isNetTypeWiFi = NetworkUtils.isWifiConnected(mContext);
            }

            // Three cases: Wi-Fi downloads at once, a non-Wi-Fi connection first asks whether to
            // go on over mobile data, and no connection shows a failure dialog.
            if (NetworkUtils.isConnected() && isNetTypeWiFi) {
                downloadChapters();
            } else if (NetworkUtils.isConnected() && !isNetTypeWiFi) {
                final DownloadDialog downloadDialog = new DownloadDialog(this, "正在使用数据流量，继续下载吗?");
                downloadDialog.show();
                downloadDialog.setClicklistener(new DownloadDialog.ClickListenerInterface() {
                    @Override
                    public void doDownload() {
                        // downloadChapters finishes the activity before this dismiss runs.
                        downloadChapters();
                        downloadDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        downloadDialog.dismiss();
                    }
                });
            } else if (!NetworkUtils.isConnected()) {
                showFallDialog("暂无网络，无法下载！");
            }
        } else {
            // Granting does not resume the download, because onPermissionsGranted only logs; the
            // user has to tap download again.
            EasyPermissions.requestPermissions(this, "开启SD卡读写权限", 0x0000000b, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d("onRequestPermissionsResult:" + requestCode);
        // Passes the raw result to EasyPermissions, which sorts the granted and denied permissions
        // and calls the two methods below on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Only when the user chose never to be asked again are they sent to the app's system
        // settings; a plain denial is just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("请开启存储卡权限").setRationale("不开启会导致无法正常使用下载功能").build().show();
        }
    }

    /**
     * 下载章节音频
     */
    private void downloadChapters() {
        // Each selected item becomes its own chapter record; all of them share one sysId and one
        // resource title.
        for (int i = 0; i < subItemDownloadList.size(); i++) {
            // Read from the intent on each pass; the value is the same for every chapter.
            String sysId = getIntent().getStringExtra("sysId");// 音频资源ID
            String chapterId = "" + subItemDownloadList.get(i).getChapterIndex();// 分集ID
            String chapterName = subItemDownloadList.get(i).getTitle();// 分集名称

            String audioUrl = subItemDownloadList.get(i).getAudioUrl();
            // Keeps the text after the last slash, e.g. a/b/ch01.mp3 gives ch01.mp3; with no
            // slash, lastIndexOf is -1 and the whole string is kept. Chapters whose URLs end in
            // the same name map to the same local path.
            String fileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1, audioUrl.length());
            // Files go in a per-user folder: the cache path, then the user name, then the file
            // name.
            String localFilePath = CacheConstant.DOWNLOAD_CACHE_PATH + UserLocalManager.getUserName(mContext) + File.separator
                    + fileName;// 下载存储文件path
            String title = audioDetailBean.getTitle(); // 资源名
            // The stored URL is the encoded form, while the file name above comes from the raw
            // URL.
            String downloadUrl = FileUtils.urlToEncode(audioUrl);   // 下载地址

            DownLoadChapter downLoadChapter = new DownLoadChapter();
            downLoadChapter.setSysId(sysId);
            downLoadChapter.setChapterId(chapterId);
            downLoadChapter.setChapterName(chapterName);
            downLoadChapter.setDownloadUrl(downloadUrl);
            downLoadChapter.setLocalFilePath(localFilePath);
            // A new record starts with zero progress, zero current size and state -1.
            downLoadChapter.setProgress(0);
            downLoadChapter.setState(-1);
            downLoadChapter.setTitle(title);
            downLoadChapter.setCurrentSize(0);

            DownLoadResource downLoadResource = new DownLoadResource();
            downLoadResource.setTitle(title);
            downLoadResource.setSysId(sysId);
            downLoadResource.setAuthor(getAuthor(audioDetailBean.getDetailInfo()));
            downLoadResource.setImgUrl(audioDetailBean.getImageUrl());
            // 资源类型  1:音频
            downLoadResource.setResType(1);


            // The download starts only if this insert succeeds; a failed insert shows a failure
            // toast for that chapter and the loop moves on.
            boolean isInsert = DownloadDBTools.insertChapter(downLoadChapter);

            if (!isInsert) {
                ToastUtilsShow.show(chapterName + ",下载失败！");
            } else {
                // When Constant.isDownload is set, the chapter goes straight to the manager;
                // otherwise DownloadTools is asked to start from the stored data.
                if (Constant.isDownload) {
                    DownLoadManager.getInstance().download(downLoadChapter);
                } else {
                    DownloadTools.startDownloadDataFromDB();
                }
            }

            // The parent resource is stored only if no record for this sysId exists, so it is
            // written once even though the check runs for each chapter.
            if (!DownloadDBTools.isDownloadResource(sysId)) {
                boolean isInserResource = DownloadDBTools.insertResource(downLoadResource);
                LogUtils.e("插入资源数据", "isInserResource = " + isInserResource);
            }
        }
        // Shown after the loop whatever each chapter's result was, and then the screen closes.
        ToastUtilsShow.show("已添加下载，可到我的下载管理中查看！");
        finish();
    }

    /**
     * 获取作者
     */
    private String getAuthor(String detailInfo) {
        // Takes the text from the first 作者 label up to the next newline and skips three
        // characters: the two-character label plus one separator. E.g. "作者：AB\nmore" gives i = 5
        // and returns "AB".
        if (detailInfo != null && detailInfo.contains("作者")) {
            String substring = detailInfo.substring(detailInfo.indexOf("作者"));
            int i = substring.indexOf("\n");
            // If no newline follows, i is -1 and an empty string is returned; an i of 3 also gives
            // an empty name.
            if (i > 2)
                return substring.substring(3, i);
            else
                return "";
        } else {
            return "";
        }
    }


}
