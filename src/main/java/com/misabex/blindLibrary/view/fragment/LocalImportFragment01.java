/*
 * Lists book files found on the device so the user can pick them for import. onCreateView binds
 * the list. initView then sets up a FileSystemAdapter with dividers and a click handler. initData
 * asks the media scanner to rescan external storage and then queries MediaStoreHelper for book
 * files. mAdapter and mListener come from BaseLocalImportFragment. The listener is told when an
 * item's check state changes and when the list is filled.
 */
package com.misabex.blindLibrary.view.fragment;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.media.MediaStoreHelper;
import com.misabex.blindLibrary.view.activity.LocalImportActivity;
import com.misabex.blindLibrary.view.adapter.FileSystemAdapter;
import com.misabex.blindLibrary.view.widget.DividerItemDecoration;

import java.util.Objects;

public class LocalImportFragment01 extends BaseLocalImportFragment {

    @BindView(R.id.local_file_content)
    RecyclerView fileContent;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_import_01, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        mAdapter = new FileSystemAdapter();
        fileContent.setLayoutManager(new LinearLayoutManager(getContext()));
        fileContent.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getContext())));
        fileContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            String itemPath = mAdapter.getItem(position).getAbsolutePath();
            // Files whose path is already in LocalImportActivity.mLocalImportedDatas cannot be
            // checked, so the click is ignored.
            if (LocalImportActivity.mLocalImportedDatas.contains(itemPath)) {
                return;
            }
            mAdapter.setCheckedItem(position);
            if (mListener != null) {
                // Passes the item's new check state, read back from the adapter after
                // setCheckedItem has toggled it.
                mListener.onItemCheckedChange(mAdapter.getItemIsChecked(position));
            }
        });
    }

    private void initData() {
        try {
            // Requests a scan of the storage root for text, PDF and Word MIME types. scanFile
            // returns at once, so the query below can run before the scan finishes. A failure here
            // is printed and does not stop the query.
            MediaScannerConnection.scanFile(getContext(), new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()},
                    new String[]{"text/plain", "application/pdf", "application/doc", "application/docx"}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaStoreHelper.getAllBookFile(requireActivity(), list -> {
            // An empty result leaves the adapter unchanged and does not notify the listener.
            if (!list.isEmpty()) {
                mAdapter.refreshItems(list);
                if (mListener != null) {
                    mListener.onCategoryChanged();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
