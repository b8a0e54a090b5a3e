/*
 * Backs an expandable list of in-progress downloads, where each DownLoadResource is a group and
 * its DownLoadChapter list supplies the children. Group rows show the title, and child rows show
 * the chapter name, a progress bar with a spoken percentage and a delete control. After a
 * confirmation dialog, deleting removes the task from DownLoadManager and XmDownloadManager,
 * deletes the database row and the local file, then asks the owning DownloadingFragment to
 * refresh.
 */
package com.misabex.blindLibrary.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.entity.DownLoadResource;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.download.DownLoadManager;
import com.misabex.blindLibrary.view.fragment.DownloadingFragment;
import com.misabex.blindLibrary.view.widget.dialog.DeleteDialog;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;

import java.io.File;
import java.util.List;

public class DownloadingAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater; // 布局装载器对象
    /**
     * Groups and children are read from this list on every call, so its order defines the group
     * positions.
     */
    private List<DownLoadResource> downLoadResourceList;
    private Context context;
    private DownloadingFragment downloadingFragment;

    public DownloadingAdapter(List<DownLoadResource> downLoadResourceList, Context context, DownloadingFragment downloadingFragment) {
        this.downLoadResourceList = downLoadResourceList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.downloadingFragment = downloadingFragment;
    }

    @Override
    public int getGroupCount() {
        return downLoadResourceList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return downLoadResourceList.get(groupPosition).getDownLoadChapters().size();
    }

    @Override
    public DownLoadResource getGroup(int groupPosition) {
        return downLoadResourceList.get(groupPosition);
    }

    @Override
    public DownLoadChapter getChild(int groupPosition, int childPosition) {
        return downLoadResourceList.get(groupPosition).getDownLoadChapters().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the String hashCode of sysId widened to long, so equal sysIds always give
        // equal ids.
        return String.valueOf(getGroup(groupPosition).getSysId()).hashCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids parse chapterId as a long, so a non-numeric chapterId throws
        // NumberFormatException here.
        return Long.parseLong(getChild(groupPosition, childPosition).getChapterId());
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Each call inflates a fresh group view, so no state carries over from an earlier group.
        View v = inflater.inflate(R.layout.downloading_group, null);
        TextView item = (TextView) v.findViewById(R.id.tv_name);
        item.setText(getGroup(groupPosition).getTitle());

        return v;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Each call inflates a fresh child view, and its click listener and progress apply to this
        // chapter only.
        View v = inflater.inflate(R.layout.downloading_child, null);
        TextView item = (TextView) v.findViewById(R.id.tv_chapter_num);
        final DownLoadChapter downLoadChapter = getChild(groupPosition, childPosition);
        item.setText(downLoadChapter.getChapterName());

        final LinearLayout ll_delete = (LinearLayout) v.findViewById(R.id.ll_delete);

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chapter is removed only after the user confirms in DeleteDialog, and cancel
                // just closes the dialog.
                final DeleteDialog dialog = new DeleteDialog(context, "确定要删除该信息吗?");
                dialog.show();
                //监听确认和取消的点击事件
                dialog.setClicklistener(new DeleteDialog.ClickListenerInterface() {
                    @Override
                    public void doDelete() {
                        //删除下载任务
                        DownLoadChapter chapter = downLoadResourceList.get(groupPosition).getDownLoadChapters().get(childPosition);
                        // Stops the app's own download task for this chapter before its records
                        // and file are removed.
                        DownLoadManager.getInstance().DeleteDownTask(chapter);

                        //取消单条音频的下载任务
                        long id = Long.parseLong(downLoadChapter.getChapterId());
                        XmDownloadManager.getInstance().cancelDownloadSingleTrack(id);

                        //删除数据库记录
                        DownloadDBTools.deleteChapterWithSysIdAndChapterId(downLoadChapter.getSysId(), downLoadChapter.getChapterId());

                        // The local file is deleted only when it is present.
                        File file = new File(downLoadChapter.getLocalFilePath());
                        if (file.exists()) {
                            file.delete();
                        }

                        // The refresh runs after the task, the database row and the file are gone,
                        // so the fragment sees the updated state.
                        downloadingFragment.refreshAdapter();
                        dialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });

            }
        });

        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        progressBar.setProgress(downLoadChapter.getProgress());
        // The content description gives screen readers the percentage in words, so a progress of
        // 40 is read as completed, 40 percent.
        progressBar.setContentDescription("下载进度，已完成百分之" + downLoadChapter.getProgress());
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
