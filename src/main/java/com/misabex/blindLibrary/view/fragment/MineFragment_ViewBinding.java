/*
 * Binds MineFragment's profile views by id and sends clicks on three of them to the fragment's
 * single onViewClicked, which must tell them apart by view id. Each clicked view is kept in a
 * field here, so unbind can remove its listener after nulling the fragment's fields. Construction
 * throws if any view is missing or has another type, and a second unbind throws
 * IllegalStateException.
 */
package com.misabex.blindLibrary.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View viewIvSinglelog;
    private View viewIvLogout;
    private View viewTvPrivacyContent;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // R.id.iv_singlelog fills the field ivSingIn; the quoted text names the field and method,
        // and that text is what appears in the error.
        view = Utils.findRequiredView(source, R.id.iv_singlelog, "field 'ivSingIn' and method 'onViewClicked'");
        target.ivSingIn = Utils.castView(view, R.id.iv_singlelog, "field 'ivSingIn'", ImageView.class);
        viewIvSinglelog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tvSignin = Utils.findRequiredViewAsType(source, R.id.tv_signin, "field 'tvSignin'", TextView.class);
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_logout, "field 'ivLogout' and method 'onViewClicked'");
        // The view is cast to ImageButton here while the other icons are ImageViews; a different
        // type in the layout makes this cast throw.
        target.ivLogout = Utils.castView(view, R.id.iv_logout, "field 'ivLogout'", ImageButton.class);
        viewIvLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvMineIcon = Utils.findRequiredViewAsType(source, R.id.rv_mine_icon, "field 'rvMineIcon'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_privacy_content gets a click listener but no fragment field, so viewTvPrivacyContent
        // is the only reference unbind has to it.
        view = Utils.findRequiredView(source, R.id.tv_privacy_content, "method 'onViewClicked'");
        viewTvPrivacyContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSingIn = null;
        target.ivPlay = null;
        target.tvNickname = null;
        target.llTop = null;
        target.tvSignin = null;
        target.tvIntegral = null;
        target.ivLogout = null;
        target.rvMineIcon = null;
        target.tvTitle = null;

        // All three listeners capture target; clearing them releases the fragment from views that
        // outlive the binding.
        viewIvSinglelog.setOnClickListener(null);
        viewIvSinglelog = null;
        viewIvLogout.setOnClickListener(null);
        viewIvLogout = null;
        viewTvPrivacyContent.setOnClickListener(null);
        viewTvPrivacyContent = null;
    }
}
