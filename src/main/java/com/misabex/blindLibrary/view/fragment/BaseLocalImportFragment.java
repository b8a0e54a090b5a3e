/*
 * Shared base for the local-import pages. The subclass must assign mAdapter before any method that
 * uses it is called, because every count, check and delete method here delegates to the adapter.
 * isCheckedAll holds the select-all box state separately from the adapter's map: setChecked only
 * records it, while setCheckedAll also pushes it into every row. mListener is only stored here,
 * and subclasses call it.
 */
package com.misabex.blindLibrary.view.fragment;

import androidx.fragment.app.Fragment;

import com.misabex.blindLibrary.view.adapter.FileSystemAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地导入两个页面的共同部分：勾选状态都在子类创建的 mAdapter 里，勾选变化通过 mListener 告诉 LocalImportActivity。
 */
public abstract class BaseLocalImportFragment extends Fragment {

    protected FileSystemAdapter mAdapter;
    protected OnFileCheckedListener mListener;
    /**
     * 全选框的状态
     */
    private boolean isCheckedAll;

    public void setOnFileCheckedListener(OnFileCheckedListener listener) {
        mListener = listener;
    }

    /**
     * 只记下全选状态，不改变列表的勾选
     */
    public void setChecked(boolean checked) {
        isCheckedAll = checked;
    }

    public boolean isCheckedAll() {
        return isCheckedAll;
    }

    /**
     * 全选或全部取消
     */
    public void setCheckedAll(boolean checkedAll) {
        isCheckedAll = checkedAll;
        mAdapter.setCheckedAll(checkedAll);
    }

    public int getCheckedCount() {
        return mAdapter.getCheckedCount();
    }

    /**
     * 可勾选的（未导入的）文件数
     */
    public int getCheckableCount() {
        return mAdapter.getCheckableCount();
    }

    /**
     * 列表中的文件数
     */
    public int getFileCount() {
        return mAdapter.getItemCount();
    }

    public List<File> getCheckedFiles() {
        return mAdapter.getCheckedFiles();
    }

    /**
     * 从存储中删除勾选的文件，并从列表中移除
     */
    public void deleteCheckedFiles() {
        // A file leaves the list only when File.delete() returns true; a file that fails to delete
        // stays listed and stays checked.
        List<File> files = mAdapter.getCheckedFiles();
        List<File> deleted = new ArrayList<>();
        for (File file : files) {
            if (file.delete()) {
                deleted.add(file);
            }
        }
        // removeItems also drops the deleted files' check entries and redraws the whole list;
        // isCheckedAll is left as it was.
        mAdapter.removeItems(deleted);
    }

    public interface OnFileCheckedListener {
        void onItemCheckedChange(boolean isChecked);

        void onCategoryChanged();
    }
}
