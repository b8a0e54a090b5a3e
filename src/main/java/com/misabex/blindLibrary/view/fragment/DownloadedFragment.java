/*
 * Lists the resources the local download database reports as downloaded. Tapping one opens its
 * chapter list, and a confirmed long press deletes its downloads. initView builds a grid or list
 * and the listeners, and initData reloads the rows from DownloadDBTools. initData runs when the
 * view is created, on first visibility, each time the fragment becomes visible, and through
 * refreshData. Deleting updates the resource record, removes each chapter's audio either through
 * the Ximalaya download manager or from disk, then deletes the chapter records.
 */
package com.misabex.blindLibrary.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.entity.DownLoadResource;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.model.adapter.DownloadedListAdapter;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.view.activity.DownloadChapterListActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;

import java.io.File;
import java.util.List;

public class DownloadedFragment extends BaseFragment {

    @BindView(R.id.rv_downloaded_list)
    RecyclerView rvDownLoadedList;
    Unbinder unbinder;
    private View noDataView;
    private DownloadedListAdapter adapter;
    /**
     * Shared download-manager instance, used only to clear type-6 tracks during deletion.
     */
    private XmDownloadManager downloadManager;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Reloading on every visibility change lets downloads that finished elsewhere appear
        // without a manual refresh.
        if (isVisible) {
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    protected void onFragmentFirstVisible() {
        initData();
    }

    private void initView() {
        downloadManager = XmDownloadManager.getInstance();
        Toast.makeText(mContext, "已下载界面", Toast.LENGTH_SHORT).show();
        // Tablets get a three-column grid. Phones, or a missing context, get a vertical list.
        if (getContext() != null && DeviceUtil.isTabletDevice(getContext())) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            rvDownLoadedList.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDownLoadedList.setLayoutManager(manager);
        }
        adapter = new DownloadedListAdapter(null);
        rvDownLoadedList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chapter screen receives the resource's id, title and type through a bundle.
                DownLoadResource item = (DownLoadResource) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("SysId", item.getSysId());
                bundle.putString("Title", item.getTitle() + "");
                bundle.putInt("ResType", item.getResType());
                startIntnetActivity(DownloadChapterListActivity.class, bundle);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                DownLoadResource bean = (DownLoadResource) adapter.getItem(position);
                int resType = bean.getResType();
                DeleteDialog deleteDialog = new DeleteDialog(getActivity(), "确定要删除该信息吗?");
                deleteDialog.show();
                deleteDialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
                    @Override
                    public void doDelete() {
                        // The local cleanup runs first. The row is then removed using the position
                        // captured when the long press began.
                        deleteData(bean.getSysId(), bean.getResType());
                        adapter.remove(position);
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        deleteDialog.dismiss();
                    }
                });
                return true;
            }
        });
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view_list, null);
    }

    private void initData() {
        List<DownLoadResource> downLoadResourceList = DownloadDBTools.getDownloadedList();
        // A null or empty result clears the rows and shows the empty view.
        if (downLoadResourceList != null && downLoadResourceList.size() > 0) {
            adapter.setNewData(downLoadResourceList);
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(noDataView);
        }
    }

    //删除单个已下载项
    private void deleteData(String sysId, int resType) {
        // The resource record is updated first, then its chapter records are looked up by the same
        // sysId.
        DownloadDBTools.updateDownloadResource(sysId);
        List<DownLoadChapter> downLoadChapterList = DownloadDBTools.getDownloadedChapterWithSysId(sysId);
        for (int i = 0; i < downLoadChapterList.size(); i++) {
            DownLoadChapter downLoadChapter = downLoadChapterList.get(i);
            // Type-6 chapters are cleared in the Ximalaya manager by their id parsed as a long,
            // which throws NumberFormatException if the id is not numeric.
            if (resType == 6) {
                // 清除喜马拉雅下载管理器中的已下载音频
                downloadManager.clearDownloadedTrack(Long.parseLong(downLoadChapter.getChapterId()));
            } else {
                // For other types, the local file is deleted if it exists; a failed delete is not
                // reported.
                File file = new File(downLoadChapter.getLocalFilePath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // The chapter records are removed only after their audio has been handled.
        DownloadDBTools.deleteDownloadChapterWithSysId(sysId);
    }

    /**
     * Lets other screens reload this list from the database.
     */
    public void refreshData() {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public static DownloadedFragment newInstance() {
        Bundle bundle = new Bundle();
        DownloadedFragment downloadedFragment = new DownloadedFragment();
        downloadedFragment.setArguments(bundle);
        return downloadedFragment;
    }

}
