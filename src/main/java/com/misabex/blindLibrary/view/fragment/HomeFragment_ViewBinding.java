/*
 * Binds HomeFragment's title, recommendation headers, two RecyclerViews, play icon and search icon
 * by id. Clicks on the search icon go to the fragment's onViewClicked through a debouncing
 * listener that ignores repeat clicks until the first is handled. unbind nulls every field, then
 * removes that listener, and throws if it is called a second time.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View viewIvSearch;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        // The field rvPersona is filled from R.id.rv_recommend; changing either name means keeping
        // this pairing.
        target.rvPersona = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvPersona'", RecyclerView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.tvRecommendNewsData = Utils.findRequiredViewAsType(source, R.id.tv_recommend_news_data, "field 'tvRecommendNewsData'", TextView.class);
        target.rvNewsData = Utils.findRequiredViewAsType(source, R.id.rv_recommend_news_data, "field 'rvNewsData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearch = null;
        target.tvTitle = null;
        target.tvRecommend = null;
        target.rvPersona = null;
        target.ivPlay = null;
        target.tvRecommendNewsData = null;
        target.rvNewsData = null;

        // Removing the listener drops the captured fragment reference from the search view.
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
