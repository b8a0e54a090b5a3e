/*
 * Lets the user pick tracks from one album and queue them for download. initView wires the list,
 * the tap-to-select toggle, paging, and the download and back buttons. initData loads page 1 of
 * the album whose id comes from the "albumId" intent extra. Each load-more step raises pageIndex
 * and appends the next page through loadMoreListData; pageIndex and isLastPage are shared between
 * the load-more listener and the request callbacks. The download button leads to writeSD, which
 * checks storage permissions and the network type before downloadChapters records each selected
 * track in the download database, starts the download, and closes the screen.
 */
package com.misabex.blindLibrary.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.entity.DownLoadResource;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.download.DownLoadManager;
import com.misabex.blindLibrary.download.DownloadTools;
import com.misabex.blindLibrary.model.TingTrackDownloadBean;
import com.misabex.blindLibrary.model.adapter.TingTrackDownloadAdapter;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.NetworkUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.dialog.DownloadDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * description: 专辑下载章节选择
 */

public class TingTrackDownloadActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ib_download)
    ImageButton ibDownload;
    @BindView(R.id.rv_track_list)
    RecyclerView rvAlbumTrackList;
    private TingTrackDownloadAdapter adapter;
    /**
     * One-based page number sent to getTracks. It is raised before a load-more request and lowered
     * again if that request fails, so after a failed page 3 it goes back to 2 and the retry asks
     * for page 3 again.
     */
    private int pageIndex = 1;
    /**
     * Set only in loadMoreListData, when the returned total page count equals the page just
     * loaded. After that, the next load-more trigger ends paging without another request.
     */
    private boolean isLastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ting_track_download);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvAlbumTrackList.setLayoutManager(manager);
        // Starts with no data; initData fills the list through setNewData.
        adapter = new TingTrackDownloadAdapter(null);
        rvAlbumTrackList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TingTrackDownloadBean bean = (TingTrackDownloadBean) adapter.getItem(position);
                // Selection lives on the bean itself, so downloadChapters and the download button
                // can find chosen tracks by scanning adapter.getData().
                bean.setSelect(!bean.isSelect());
                adapter.notifyDataSetChanged();
            }
        });
        //load more listener.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 1000 ms before deciding whether to fetch another page or mark the end of
                // the list.
                rvAlbumTrackList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLastPage) {
                            // Raised before the call because loadMoreListData reads pageIndex to
                            // build its request.
                            pageIndex = pageIndex + 1;
                            loadMoreListData();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 1000);
            }
        }, rvAlbumTrackList);
        ibDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only counts selected beans; with zero selected the user gets a toast and no
                // permission or network check runs.
                List<TingTrackDownloadBean> listData = adapter.getData();
                int count = 0;
                for (TingTrackDownloadBean bean :
                        listData) {
                    if (bean.isSelect()) {
                        count++;
                    }
                }
                if (count > 0) {
                    //  下载逻辑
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
        this.showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("album_id", getIntent().getStringExtra("albumId"));
        // Page size 21 is also used in loadMoreListData, so the page numbers of both requests
        // refer to the same slices of the album.
        map.put("count", String.valueOf(21));
        map.put("page", String.valueOf(pageIndex));

        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                dimissDialog();
                // A null or empty result leaves the list empty without any message.
                if (trackList != null && trackList.getTracks() != null && trackList.getTracks().size() > 0) {
                    List<TingTrackDownloadBean> beanList = changeTrackToCatalogue(trackList.getTracks());
                    adapter.setNewData(beanList);
                    // Turns load-more off when the first page does not fill the screen, so no
                    // second page is requested.
                    adapter.disableLoadMoreIfNotFullPage();
                }
            }

            @Override
            public void onError(int i, String s) {
                dimissDialog();
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private void loadMoreListData() {
        this.showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("album_id", getIntent().getStringExtra("albumId"));
        map.put("count", String.valueOf(21));
        map.put("page", String.valueOf(pageIndex));

        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                dimissDialog();
                if (trackList != null && trackList.getTracks() != null && trackList.getTracks().size() > 0) {
                    // For example, with totalPage 3, loading page 3 sets isLastPage, and the
                    // following scroll to the end calls loadMoreEnd.
                    int totalPage = trackList.getTotalPage();
                    if (totalPage == pageIndex) {
                        isLastPage = true;
                    }
                    List<TingTrackDownloadBean> beanList = changeTrackToCatalogue(trackList.getTracks());
                    adapter.addData(beanList);
                    adapter.loadMoreComplete();
                } else {
                    // An empty page also ends paging, even if isLastPage was never set.
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(int i, String s) {
                dimissDialog();
                // Rolls back the increment made in the load-more listener, so the failed page is
                // requested again on retry.
                pageIndex = pageIndex - 1;
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Wraps each Track in a bean, in the order the tracks were returned, so the adapter can carry
     * a selection flag next to the track.
     */
    private List<TingTrackDownloadBean> changeTrackToCatalogue(List<Track> paramTrackList) {
        List<TingTrackDownloadBean> beanList = new ArrayList<>();
        for (int i = 0; i < paramTrackList.size(); i++) {
            Track track = paramTrackList.get(i);
            TingTrackDownloadBean bean = new TingTrackDownloadBean();
            bean.setTrackBean(track);

            beanList.add(bean);
        }

        return beanList;
    }

    /**
     * Downloads need both storage permissions. With them, Wi-Fi downloads at once, mobile data
     * asks first through DownloadDialog, and no connection only shows a dialog. Without them,
     * permissions are requested with code 11, but the grant callback only logs, so the user must
     * tap download again.
     */
    private void writeSD() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Have permission, do the thing!
            boolean isWifi = false;
            // The Wi-Fi check runs only when a connection exists; otherwise isWifi stays false.
            if (NetworkUtils.isConnected()) {
                isWifi = NetworkUtils.isWifiConnected(mContext);
            }
            if (NetworkUtils.isConnected() && isWifi) {//wifi 直接下载
                downloadChapters();
            } else if (NetworkUtils.isConnected() && !isWifi) {//流量网络 提醒
                final DownloadDialog downloadDialog = new DownloadDialog(this, "正在使用数据流量，继续下载吗?");
                downloadDialog.show();
                downloadDialog.setClicklistener(new DownloadDialog.ClickListenerInterface() {
                    @Override
                    public void doDownload() {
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
            // Ask for the storage permissions
            EasyPermissions.requestPermissions(this, "开启SD卡读写权限", 11, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d("onRequestPermissionsResult:" + requestCode);

        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.d("onPermissionsDenied:" + requestCode + ":" + perms.size());
        // When the user has chosen never to be asked again, only the app settings screen can grant
        // the permission, so a dialog leading there is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("请开启存储卡权限")
                    .setRationale("不开启会导致无法正常使用下载功能")
                    .build()
                    .show();
        }
    }

    /**
     * Collects the selected beans and, for each, builds a chapter row and an album resource row,
     * then writes them through DownloadDBTools. It finishes the activity afterwards.
     */
    private void downloadChapters() {
        List<TingTrackDownloadBean> listData = adapter.getData();
        List<TingTrackDownloadBean> selector = new ArrayList<>();
        for (TingTrackDownloadBean bean :
                listData) {
            if (bean.isSelect()) {
                selector.add(bean);
            }
        }
        // 最多50条
        if (selector.size() > 50) {
            // More than 50 selected aborts the whole batch with nothing queued; exactly 50 is
            // allowed.
            ToastUtilsShow.show("请选择少于50条数据");
            return;
        }
        for (int i = 0; i < selector.size(); i++) {
            try {
                // Each track has its own try block, so an exception on one track shows a toast and
                // the loop moves on to the next.
                TingTrackDownloadBean bean = selector.get(i);
                Track trackBean = bean.getTrackBean();
                String albumId = String.valueOf(trackBean.getAlbum().getAlbumId());
                String chapterId = String.valueOf(trackBean.getDataId());
                String chapterName = trackBean.getTrackTitle();//章节名称
                String title = trackBean.getAlbum().getAlbumTitle();//书籍名称

                //构建下载数据模型
                DownLoadChapter chapter = new DownLoadChapter();
                // The album id and the track's dataId together identify the chapter, matching the
                // pair used by getStateFromChapter below.
                chapter.setSysId(albumId);
                chapter.setChapterId(chapterId);
                chapter.setChapterName(chapterName);
                chapter.setDownloadUrl("");
                chapter.setLocalFilePath("");
                //默认参数
                chapter.setProgress(0);
                chapter.setState(-1);
                chapter.setTitle(title);
                chapter.setCurrentSize(0);
                chapter.setTing(true);

                //封面图
                String imageUrl =trackBean.getAlbum().getCoverUrlMiddle();
                DownLoadResource resource = new DownLoadResource();
                resource.setTitle(title);
                resource.setSysId(albumId);
                String author = getIntent().getStringExtra("author");
                resource.setAuthor(author);
                resource.setImgUrl(imageUrl);
                resource.setResType(6);

                //判断 章节下载数据是否存在
                int stateFromChapter = DownloadDBTools.getStateFromChapter(albumId, chapterId);
                // A chapter is inserted and started only when the lookup returns -2. Any other
                // state leaves the existing row untouched, so selecting an already queued track
                // again adds no duplicate.
                if (stateFromChapter == -2) {
                    //插入章节下载模型保存数据库
                    boolean isInserChapter = DownloadDBTools.insertChapter(chapter);
                    if (!isInserChapter) {
                        ToastUtilsShow.show(chapterName + ",下载失败！");
                    } else {
                        //开启下载
                        if (Constant.isDownload) {
                            // Constant.isDownload decides whether the new chapter goes straight to
                            // DownLoadManager or DownloadTools starts from the queue stored in the
                            // database.
                            DownLoadManager.getInstance().download(chapter);
                        } else {
                            DownloadTools.startDownloadDataFromDB();
                        }
                    }
                }

                //判断 资源  数据是否存在
                boolean isDownloadResource = DownloadDBTools.isDownloadResource(albumId);
                // The album resource row is written at most once per album id; its insert result
                // is only logged.
                if (!isDownloadResource) {
                    //插入资源数据
                    boolean isInserResource = DownloadDBTools.insertResource(resource);
                    LogUtils.e("插入资源数据", "isInserResource = " + isInserResource);
                }

            } catch (Exception e) {
                ToastUtilsShow.show("下载失败！");
            }
        }
        // This toast and finish run after the loop even when some tracks failed or were already
        // queued.
        ToastUtilsShow.show("已添加下载，可到我的下载管理中查看！");
        finish();
    }


}
