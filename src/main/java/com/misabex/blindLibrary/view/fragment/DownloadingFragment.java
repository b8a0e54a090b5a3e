/*
 * Lists chapters still downloading, grouped by resource in an always-expanded list, and lets the
 * user pause or start all of them or delete them all. onCreateView binds the views and schedules a
 * runnable that calls initData after one second, then again every three seconds. Visibility
 * callbacks and refreshAdapter also call initData, which reloads rows from DownloadDBTools and
 * rebuilds the adapter. The static Constant.isDownload flag is shared by onClick, initData and
 * allStartOrPause: it picks the button icon and whether the loop pauses or starts chapters.
 * deleteAllData cancels each track, removes its task and file, clears the table and reloads.
 */
package com.misabex.blindLibrary.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.entity.DownLoadResource;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.download.DownLoadManager;
import com.misabex.blindLibrary.model.adapter.DownloadingAdapter;
import com.misabex.blindLibrary.utils.NetworkUtils;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.misabex.blindLibrary.view.widget.dialog.DownloadDialog;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;

import java.io.File;
import java.util.List;

/**
 * com.misabex.blindLibrary.view.fragment.DownloadingFragment
 *
 * @function 下载中的Fragment
 */
public class DownloadingFragment extends BaseFragment implements View.OnClickListener {
    ExpandableListView expandableListView;
    Unbinder unbinder;
    DownloadingAdapter adapter;
    private List<DownLoadResource> dbDownloadResource;
    LinearLayout ll_nodata;
    RelativeLayout rl_data;

    ImageButton ibDeleteAll, ibPauseOrStartAll;
    private View noDataView;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; initData touches views, so that has to be the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Polls the database so progress shown in the list stays current; onDestroyView and onDestroy
     * both remove it from the handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            this.update();
            // Reposting after update means the three-second gap is counted from the end of each
            // refresh, not from its start.
            handler.postDelayed(this, 3000);
        }

        void update() {
            initData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_downloading, container, false);
        expandableListView = rootView.findViewById(R.id.downloading_list);
        // Views are looked up by hand as well; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        ll_nodata = rootView.findViewById(R.id.ll_nodata);
        rl_data = rootView.findViewById(R.id.rl_data);
        ibDeleteAll = rootView.findViewById(R.id.ib_deleteall);
        ibDeleteAll.setOnClickListener(this);
        ibPauseOrStartAll = rootView.findViewById(R.id.ib_pause_start_all);
        ibPauseOrStartAll.setOnClickListener(this);
        initView();
        // The first timed refresh comes one second after the view exists; onFragmentFirstVisible
        // loads straight away and does not wait for it.
        handler.postDelayed(runnable, 1000);
        return rootView;
    }

    private void initView() {
        //去掉指示器
        expandableListView.setGroupIndicator(null);
    }

    private void initData() {
        getDataFromDB();
        ll_nodata.setVisibility(View.GONE);
        rl_data.setVisibility(View.VISIBLE);
        // A null list and an empty list are both treated as no data and show the empty layout.
        if (dbDownloadResource != null && dbDownloadResource.size() > 0) {
            // A fresh adapter is built on every refresh, which resets expansion state, so the loop
            // below expands each group again. Right after setAdapter all groups are collapsed, so
            // getCount equals the group count: with 3 resources, count is 3 and groups 0 to 2 are
            // expanded.
            adapter = new DownloadingAdapter(dbDownloadResource, getContext(), this);
            expandableListView.setAdapter(adapter);
            setListeners();
            //设置所有子条目都是展开的
            for (int i = 0, count = expandableListView.getCount(); i < count; i++) {
                expandableListView.expandGroup(i);
            }
        } else {
            handler.removeCallbacks(runnable);
            ll_nodata.setVisibility(View.VISIBLE);
            rl_data.setVisibility(View.GONE);
        }
        // Icon and content description show the action a press will take: while downloading they
        // offer pause, otherwise start.
        if (Constant.isDownload) {
            ibPauseOrStartAll.setBackgroundResource(R.drawable.selector_pause_download_bg);
            ibPauseOrStartAll.setContentDescription("暂停下载");
        } else {
            ibPauseOrStartAll.setBackgroundResource(R.drawable.selector_start_download_bg);
            ibPauseOrStartAll.setContentDescription("开始下载");
        }
    }

    private void getDataFromDB() {
        dbDownloadResource = DownloadDBTools.getDownloadingData();
    }

    /**
     * 设置界面的监听
     */
    private void setListeners() {
        //列表条目的点击监听
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes the click, so a group can never be collapsed by tapping it.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //拦截点击，列表保持展开
                return true;
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        //子条目的点击监听
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the fragment becomes visible again the data is reloaded, so changes made
        // elsewhere appear without waiting for the timer.
        if (isVisible) {
            initData();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending refresh is removed too, so initData does not run against views of a
        // destroyed layout.
        unbinder.unbind();
        handler.removeCallbacks(runnable);
    }

    /**
     * Arguments are an empty bundle; the fragment reads all its data from the database.
     */
    public static DownloadingFragment newInstance() {
        Bundle args = new Bundle();
        DownloadingFragment fragment = new DownloadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public entry point that reloads from the database exactly as the timer and visibility
     * callbacks do.
     */
    public void refreshAdapter() {
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_deleteall:
                // The listener is attached after show(), but its callbacks only fire on a button
                // press, so it is in place before the user can act.
                final DeleteDialog deleteDialog = new DeleteDialog(getActivity(), "确定要删除全部下载信息吗?");
                deleteDialog.show();
                deleteDialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
                    @Override
                    public void doDelete() {
                        deleteAllData();
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        deleteDialog.dismiss();
                    }
                });
                break;
            case R.id.ib_pause_start_all:
                // Pausing and both start paths change Constant.isDownload only after the loop, which
                // reads it to pause or start. Keep the three paths in the same order.
                if (Constant.isDownload) {//全部暂停
                    allStartOrPause();
                    Constant.isDownload = false;
                    ibPauseOrStartAll.setBackgroundResource(R.drawable.selector_start_download_bg);
                    ibPauseOrStartAll.setContentDescription("开始下载");
                } else {//全部开始
                    // Wi-Fi is checked only when a connection exists; the result picks one of
                    // three outcomes: Wi-Fi starts at once, mobile data asks for confirmation
                    // first, and no network shows an error.
                    boolean wifiConnected = false;
                    if (NetworkUtils.isConnected()) {
                        wifiConnected = NetworkUtils.isWifiConnected(mContext);
                    }

                    if (NetworkUtils.isConnected() && wifiConnected) {
                        allStartOrPause();
                        Constant.isDownload = true;
                        ibPauseOrStartAll.setBackgroundResource(R.drawable.selector_pause_download_bg);
                        ibPauseOrStartAll.setContentDescription("暂停下载");
                    } else if (NetworkUtils.isConnected() && !wifiConnected) {
                        // doDownload repeats the Wi-Fi branch steps in the same order, so the loop
                        // still sees the flag as false and starts chapters.
                        final DownloadDialog downloadDialog = new DownloadDialog(getActivity(), "正在使用数据流量，继续下载吗?");
                        downloadDialog.show();
                        downloadDialog.setClicklistener(new DownloadDialog.ClickListenerInterface() {
                            @Override
                            public void doDownload() {
                                allStartOrPause();
                                Constant.isDownload = true;
                                ibPauseOrStartAll.setBackgroundResource(R.drawable.selector_pause_download_bg);
                                ibPauseOrStartAll.setContentDescription("暂停下载");

                                downloadDialog.dismiss();
                            }

                            @Override
                            public void doCancel() {
                                downloadDialog.dismiss();
                            }
                        });
                    } else {
                        // Without a network the flag and button stay unchanged, so the next press
                        // tries to start again.
                        showFallDialog("暂无网络，无法下载！");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * States 0, 1 and 2 are first paused in the Ximalaya SDK. While downloading, every chapter is
     * then paused in DownLoadManager; otherwise every chapter, whatever its state, is handed to
     * DownLoadManager.download. Chapter ids must be numeric strings, because Long.parseLong throws
     * on anything else.
     */
    private void allStartOrPause() {
        //循环遍历所有的下载资源
        for (int i = 0; i < dbDownloadResource.size(); i++) {
            List<DownLoadChapter> downLoadChapters = dbDownloadResource.get(i).getDownLoadChapters();
            //循环遍历所有的章节列表
            for (int j = 0; j < downLoadChapters.size(); j++) {
                DownLoadChapter downLoadChapter = downLoadChapters.get(j);
                // For example, a chapter in state 1 is first paused in the Ximalaya SDK; then,
                // with the flag false, it goes to DownLoadManager.download. A chapter in state 3
                // skips the SDK call and only reaches DownLoadManager.
                int downloadStatus = downLoadChapter.getState();
                if (downloadStatus == 0 || downloadStatus == 2 || downloadStatus == 1) {
                    long trackId1 = Long.parseLong(downLoadChapters.get(j).getChapterId());
                    XmDownloadManager.getInstance().pauseDownloadSingleTrack(trackId1);
                }
                if (Constant.isDownload) {
                    DownLoadManager.getInstance().pause(downLoadChapter);
                } else {
                    DownLoadManager.getInstance().download(downLoadChapter);
                }
            }
        }
    }

    /**
     * Removing the runnable again before super.onDestroy leaves no refresh queued once the
     * fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * 删除所有的数据
     */
    private void deleteAllData() {
        //循环遍历所有的下载资源
        for (int i = 0; i < dbDownloadResource.size(); i++) {
            List<DownLoadChapter> downLoadChapters = dbDownloadResource.get(i).getDownLoadChapters();
            //循环遍历所有的章节列表
            for (int j = 0; j < downLoadChapters.size(); j++) {
                //取消正在下载的资源
                long trackId = Long.parseLong(downLoadChapters.get(j).getChapterId());
                // Cancellation comes first so the SDK stops writing a track before its task record
                // and file are removed; a chapter id that is not numeric throws here and stops the
                // remaining deletions.
                XmDownloadManager.getInstance().cancelDownloadSingleTrack(trackId);
                //查询数据库 删除数据
                DownLoadManager.getInstance().DeleteDownTask(downLoadChapters.get(j));
                //删除文件
                File file = new File(downLoadChapters.get(j).getLocalFilePath());
                // Only files that exist are deleted, so chapters that never wrote a local file
                // pass through without error.
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        //删除数据库所有的资源
        DownloadDBTools.deleteDownloadChapter();
        // Reloading after the table is cleared normally finds no rows, which switches the screen
        // to the no-data layout.
        refreshAdapter();
    }
}
