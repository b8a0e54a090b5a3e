/*
 * Lets the user browse device storage from the external storage root and check document files for
 * local import. toggleFileTree lists a folder through SimpleFileFilter, sorts it with
 * FileComparator and loads the result into the adapter. Before opening a subfolder, the click
 * handler pushes a FileSnapshot onto mFileStack holding the path text, a copy of the items and the
 * scroll offset, so backLast can restore the previous listing without reading the disk again.
 * Tapping a file toggles its checked state, and the listener inherited from the base class hears
 * about each check change and each change of folder.
 */
package com.misabex.blindLibrary.view.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.FileStack;
import com.misabex.blindLibrary.view.activity.LocalImportActivity;
import com.misabex.blindLibrary.view.adapter.FileSystemAdapter;
import com.misabex.blindLibrary.view.widget.DividerItemDecoration;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 本地手动导入
 */
public class LocalImportFragment02 extends BaseLocalImportFragment  {

    @BindView(R.id.file_category_path)
    AppCompatTextView categoryPath;
    @BindView(R.id.file_category_back_last)
    AppCompatTextView categoryBack;
    @BindView(R.id.file_category_content)
    RecyclerView categoryContent;

    /**
     * Folders above the one shown: a snapshot is pushed just before each descent and popped in
     * backLast, so an empty stack means the starting folder is on screen.
     */
    private FileStack mFileStack;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_import_02, container, false);
        // Binding has to happen before init(), because initView and initData use categoryPath and
        // categoryContent straight away.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        mFileStack = new FileStack();
        mAdapter = new FileSystemAdapter();
        categoryContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // getContext() returns null while the fragment is detached, and requireNonNull turns that
        // into an immediate NullPointerException here.
        categoryContent.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getContext())));
        categoryContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            File data = mAdapter.getItem(position);
            if (data.isDirectory()) {
                FileStack.FileSnapshot snapshot = new FileStack.FileSnapshot();
                snapshot.filePath = categoryPath.getText().toString();
                // The items are copied into a new list, so the snapshot keeps its own list rather
                // than the adapter's.
                snapshot.files = new ArrayList<>(mAdapter.getItems());
                // The offset is saved so that backLast can scroll the restored list back to where
                // the user left it.
                snapshot.scrollOffset = categoryContent.computeVerticalScrollOffset();
                mFileStack.push(snapshot);
                toggleFileTree(data);
            } else {
                String path = mAdapter.getItem(position).getAbsolutePath();
                // A file whose absolute path is already in the activity's imported list is
                // ignored: it can't be checked and the listener is not told.
                if(LocalImportActivity.mLocalImportedDatas.contains(path)) return;
                mAdapter.setCheckedItem(position);
                if(mListener != null)
                    mListener.onItemCheckedChange(mAdapter.getItemIsChecked(position));
            }
        });

        categoryBack.setOnClickListener(view -> {
            backLast();
        });
    }

    private void initData() {
        toggleFileTree(Environment.getExternalStorageDirectory());
    }


    /**
     * Returns false and changes nothing when the stack is empty, which tells the caller there was
     * no parent folder to return to.
     */
    public boolean backLast() {
        FileStack.FileSnapshot data = mFileStack.pop();
        // scrollBy moves relative to the current position, so it is given the saved offset minus
        // this one; for example, with 300 saved and 120 current it scrolls by 180.
        int offset = categoryContent.computeVerticalScrollOffset();

        if (data == null) {
            return false;
        }
        categoryPath.setText(data.filePath);
        mAdapter.refreshItems(data.files);
        categoryContent.scrollBy(0, data.scrollOffset - offset);
        if(mListener != null) mListener.onCategoryChanged();
        return true;
    }

    private void toggleFileTree(File file) {
        // listFiles returns null when the path is not a readable directory, and that case shows an
        // empty list instead of failing.
        categoryPath.setText(getString(R.string.file_path, file.getPath()));
        File[] listed = file.listFiles(new SimpleFileFilter());
        List<File> files = listed == null ? new ArrayList<>() : Arrays.asList(listed);
        Collections.sort(files, new FileComparator());
        mAdapter.refreshItems(files);
        if(mListener != null) mListener.onCategoryChanged();
    }

    /**
     * Counts the keys of the adapter's check map that are not directories.
     */
    @Override
    public int getFileCount() {
        int count = 0;
        Map<File, Boolean> map = mAdapter.getCheckMap();
        for (Map.Entry<File, Boolean> entry : map.entrySet()) {
            if(!entry.getKey().isDirectory()) count++;
        }
        return count;
    }

    /**
     * 文件和目录过滤，过滤内容包括.开头的文件，内容为空的文件夹，空文件，以及不符合文件格式的文件。
     */
    public static class SimpleFileFilter implements FileFilter {

        @Override
        public boolean accept(File pathname) {
            // Names starting with a dot are rejected before anything else, for folders as well as
            // files.
            if(pathname.getName().startsWith(".")) return false;
            if(pathname.isDirectory()) {
                // list() is null for a folder that can't be read; null and empty folders are both
                // hidden, though a shown folder may still turn out empty once its own entries are
                // filtered.
                if(pathname.list() == null) return false;
                if(pathname.list().length == 0) return false;
            }
            if(pathname.isDirectory()) return true;
            // Zero-length files are dropped. After that, only names ending in .txt, .pdf, .doc or
            // .docx pass, compared in lower case, so REPORT.PDF is accepted.
            if(pathname.length() == 0) return false;
            if(pathname.getName().toLowerCase().endsWith(".txt")) return true;
            if(pathname.getName().toLowerCase().endsWith(".pdf")) return true;
            if(pathname.getName().toLowerCase().endsWith(".doc")) return true;
            if(pathname.getName().toLowerCase().endsWith(".docx")) return true;
            return false;
        }
    }

    /**
     * Puts directories before files and otherwise orders by name ignoring case: folder "b" sorts
     * before file "a.txt", and "Apple.txt" sorts before "banana.txt".
     */
    public static class FileComparator implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            if(o1.isDirectory() && o2.isFile()) return -1;
            if(o2.isDirectory() && o1.isFile()) return 1;
            return o1.getName().compareToIgnoreCase(o2.getName());
        }
    }
}
