/*
 * Shows the book's chapter list with the current chapter marked, and returns the chapter the user
 * picks. onAttach reads the list and the current index from the host BookCatalogueActivity, so
 * both are ready when onCreateView calls initView and then initData. A tap marks that row and
 * finishes the host with result code 10002 and the index in the "posSelect" extra.
 */
package com.misabex.blindLibrary.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.BookReaderCatalogueBean;
import com.misabex.blindLibrary.model.adapter.BookReaderChapterAdapter;
import com.misabex.blindLibrary.view.activity.BookCatalogueActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BookCatalogueFragment extends BaseFragment {
    Unbinder unbinder;

    @BindView(R.id.rv_book_catalogue)
    RecyclerView rvBookCatalogue;

    private BookReaderChapterAdapter adapter;
    /**
     * Same list object the host returns; its select flags are changed in place by
     * setCategorySelect.
     */
    private List<BookReaderCatalogueBean> txtChapterList;
    /**
     * Starting index from the host, used once to mark the current chapter.
     */
    private int pos = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalogue, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // Must run after initView, because the adapter is created there.
        adapter.setNewData(txtChapterList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCategorySelect(position);
                Intent intent = new Intent();
                intent.putExtra("posSelect", position);
                // The caller tells this result apart by code 10002 and reads the chapter index
                // from "posSelect".
                getActivity().setResult(10002, intent);
                getActivity().finish();
            }
        });

        // Marks the host's current chapter on first display.
        setCategorySelect(pos);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity is not a
        // BookCatalogueActivity.
        BookCatalogueActivity bookCatalogueActivity = (BookCatalogueActivity) activity;
        txtChapterList = bookCatalogueActivity.getBeanList();
        pos = bookCatalogueActivity.getPos();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvBookCatalogue.setLayoutManager(manager);
        // Starts with no data; initData supplies the chapter list.
        adapter = new BookReaderChapterAdapter(null);
        rvBookCatalogue.setAdapter(adapter);
    }


    public static BookCatalogueFragment newInstance() {
        Bundle args = new Bundle();
        BookCatalogueFragment fragment = new BookCatalogueFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sets exactly the row at selectPos as selected and clears every other flag; with 5 chapters
     * and selectPos 2, only item 2 is true, and an index outside 0..4 leaves none selected.
     */
    private void setCategorySelect(int selectPos) {
        for (int i = 0; i < txtChapterList.size(); i++) {
            BookReaderCatalogueBean bean = txtChapterList.get(i);
            if (i == selectPos) {
                bean.setSelect(true);
            } else {
                bean.setSelect(false);
            }
        }
        // Redraws every row, since any number of flags may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
