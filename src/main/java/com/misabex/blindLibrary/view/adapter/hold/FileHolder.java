/*
 * Fills one row of the local import list from a File. A folder shows the folder icon and its child
 * count. A file shows either an "already imported" icon, when its absolute path is in
 * LocalImportActivity.mLocalImportedDatas, or a checkbox taken from the shared selection map, plus
 * its size, format tag and date.
 */
package com.misabex.blindLibrary.view.adapter.hold;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.FileUtils;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.view.activity.LocalImportActivity;

import java.io.File;
import java.util.HashMap;

public class FileHolder extends ViewHolderImpl<File> {

    private ImageView mIvIcon;
    private CheckBox mCbSelect;
    private TextView mTvName;
    private TextView mTvSize;
    private TextView mTvDate;
    private TextView mTvTag;
    private TextView mTvSubCount;
    private LinearLayout mLlBrief;
    /**
     * Selection state owned by the caller and shared across rows; this holder only reads it, and a
     * file with no entry counts as unselected.
     */
    private final HashMap<File, Boolean> mSelectedMap;

    public FileHolder(HashMap<File, Boolean> selectedMap) {
        mSelectedMap = selectedMap;

    }

    @Override
    public void initView() {
        mIvIcon = (ImageView) findById(R.id.file_iv_icon);
        mCbSelect = (CheckBox) findById(R.id.file_cb_select);//勾选框
        mTvName = (TextView) findById(R.id.file_tv_name);//名字
        mLlBrief = (LinearLayout) findById(R.id.file_ll_brief);
        mTvTag = (TextView) findById(R.id.file_tv_tag);//标签
        mTvSize = (TextView) findById(R.id.file_tv_size);//文件大小
        mTvDate = (TextView) findById(R.id.file_tv_date);//日期
        mTvSubCount = (TextView) findById(R.id.file_tv_sub_count);//子文件个数


    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, final File file, int pos) {
        // Rows are recycled, so each branch sets the visibility of the icon, the checkbox, the
        // brief block and the child count itself.
        if (file.isDirectory()) {//文件夹
            setFolder(file);
        } else {//文件
            setFile(file);
        }

    }

    //文件设置
    private void setFile(final File file) {
        // Checked by absolute path, so the same file reached by another path string is not
        // matched.
        if (LocalImportActivity.mLocalImportedDatas.contains(file.getAbsolutePath())) {
            //已导入的
            mIvIcon.setImageResource(R.mipmap.ic_file_loaded);
            mIvIcon.setVisibility(View.VISIBLE);
            mCbSelect.setVisibility(View.GONE);
        } else {
            //可以被选中导入的
            boolean isSelected = Boolean.TRUE.equals(mSelectedMap.get(file));
            mCbSelect.setChecked(isSelected);
            mIvIcon.setVisibility(View.GONE);
            mCbSelect.setVisibility(View.VISIBLE);
        }

        mLlBrief.setVisibility(View.VISIBLE);
        mTvSubCount.setVisibility(View.GONE);
        mTvName.setText(file.getName());
        mTvSize.setText(FileUtils.getFileSize(file.length()));
        mTvTag.setText(FileUtils.getFileFormat(file.getAbsolutePath()));
        // lastModified is milliseconds since the epoch, shown as a day such as 2020-03-05.
        mTvDate.setText(StringUtils.dateConvert(file.lastModified(), "yyyy-MM-dd"));
    }

    //文件夹设置
    public void setFolder(File file) {
        mIvIcon.setVisibility(View.VISIBLE);
        mCbSelect.setVisibility(View.GONE);
        mIvIcon.setImageResource(R.drawable.ic_folder);
        mTvName.setText(file.getName());
        mLlBrief.setVisibility(View.GONE);
        mTvSubCount.setVisibility(View.VISIBLE);
        //无法读取的文件夹按 0 个计
        String[] subFiles = file.list();
        int subCount = subFiles == null ? 0 : subFiles.length;
        // The count is passed as a format argument to the file_sub_count string resource.
        mTvSubCount.setText(getContext().getString(R.string.file_sub_count, subCount));
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_import_file;
    }
}
