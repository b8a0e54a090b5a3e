/*
 * Lists File objects in a RecyclerView and keeps a map from each listed file to its checked flag.
 * Each row's FileHolder receives that same map object, so row code and the adapter's methods read
 * one shared check state. refreshItems replaces the list and resets every entry to false.
 * removeItems drops files from both the list and the map, and setCheckedItem and setCheckedAll
 * change the map and then redraw. A file counts as checkable only when it is not a directory and
 * its absolute path is not in LocalImportActivity.mLocalImportedDatas, which is read again on
 * every check.
 */
package com.misabex.blindLibrary.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.view.activity.LocalImportActivity;
import com.misabex.blindLibrary.view.adapter.hold.FileHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地导入的文件列表。每一项在勾选表里都有一条记录；只有未导入的文件可以勾选，文件夹和已导入的文件不可勾选。
 */
public class FileSystemAdapter extends RecyclerView.Adapter<FileSystemAdapter.FileViewHolder> {

    private final List<File> mList = new ArrayList<>();
    /**
     * Keyed by File, so two File objects with equal paths share one entry. After refreshItems
     * every listed file has an entry; the lookups treat a missing entry as unchecked.
     */
    private final HashMap<File, Boolean> mCheckMap = new HashMap<>();
    private OnItemClickListener mClickListener;

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder is given the adapter's own map object, so a check change made inside the row
        // is what getCheckedFiles and getCheckedCount later see.
        FileHolder holder = new FileHolder(mCheckMap);
        // createItemView inflates and stores the row view, so it must run before initView and
        // onClick, which can look up child views through it.
        View view = holder.createItemView(parent);
        holder.initView();
        holder.onClick();
        return new FileViewHolder(view, holder);
    }

    @Override
    public void onBindViewHolder(@NonNull final FileViewHolder holder, int position) {
        holder.fileHolder.onBind(holder, mList.get(position), position);
        // The click listener is set again on each bind and reads getAdapterPosition at click time,
        // so the reported position follows later removals. For a row that is being removed it can
        // be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public File getItem(int position) {
        return mList.get(position);
    }

    /**
     * Returns the live list, so a caller that changes it bypasses the check map and the change
     * notifications.
     */
    public List<File> getItems() {
        return mList;
    }

    /**
     * 换成新的列表，勾选全部清空
     */
    public void refreshItems(List<File> list) {
        // Copying first keeps refreshItems(getItems()) working: without the copy, mList.clear()
        // would empty the argument too.
        List<File> items = new ArrayList<>(list);
        mList.clear();
        mList.addAll(items);
        mCheckMap.clear();
        for (File file : mList) {
            mCheckMap.put(file, false);
        }
        notifyDataSetChanged();
    }

    public void removeItems(List<File> files) {
        // removeAll matches by File.equals, so any File with the same path is removed, and each
        // removed file's check entry is dropped as well.
        mList.removeAll(files);
        for (File file : files) {
            mCheckMap.remove(file);
        }
        notifyDataSetChanged();
    }

    public HashMap<File, Boolean> getCheckMap() {
        return mCheckMap;
    }

    /**
     * 切换该项的勾选
     */
    public void setCheckedItem(int position) {
        File file = mList.get(position);
        // Flips the current flag, treating a missing entry as false: an unchecked file becomes
        // checked and a checked file becomes unchecked. Only that one row is redrawn.
        mCheckMap.put(file, !getItemIsChecked(position));
        notifyItemChanged(position);
    }

    public boolean getItemIsChecked(int position) {
        // Boolean.TRUE.equals returns false for a null lookup, so a file without an entry reads as
        // unchecked and no null is unboxed.
        return Boolean.TRUE.equals(mCheckMap.get(mList.get(position)));
    }

    /**
     * 全选时勾上所有可勾选的文件，取消时清空全部勾选
     */
    public void setCheckedAll(boolean isChecked) {
        for (File file : mList) {
            // Example: for [folder, an already imported file, a new file], setCheckedAll(true)
            // stores false, false, true; setCheckedAll(false) stores false for all three.
            mCheckMap.put(file, isChecked && isCheckable(file));
        }
        notifyDataSetChanged();
    }

    public List<File> getCheckedFiles() {
        List<File> files = new ArrayList<>();
        for (File file : mList) {
            // Walks mList rather than the map, so the result follows display order and ignores any
            // map entry whose file is no longer listed.
            if (Boolean.TRUE.equals(mCheckMap.get(file))) {
                files.add(file);
            }
        }
        return files;
    }

    public int getCheckedCount() {
        // Builds the whole checked list just to count it, so each call costs one pass over the
        // list.
        return getCheckedFiles().size();
    }

    public int getCheckableCount() {
        int count = 0;
        for (File file : mList) {
            if (isCheckable(file)) {
                count++;
            }
        }
        return count;
    }

    private static boolean isCheckable(File file) {
        // Each call hits the file system and the static import list, so the result can differ
        // between calls if either changes.
        return !file.isDirectory() && !LocalImportActivity.mLocalImportedDatas.contains(file.getAbsolutePath());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        final FileHolder fileHolder;

        FileViewHolder(View itemView, FileHolder fileHolder) {
            super(itemView);
            this.fileHolder = fileHolder;
        }
    }
}
