/*
 * Connects GoodsDetailActivity's nine view fields to its layout and sends taps on the record and
 * confirm views to its OnClick method, which tells them apart by view id. The source view is the
 * activity's decor view unless another one is given. Each required lookup fails if the id is
 * missing or the view has the wrong type. unbind sets the fields to null, removes both listeners,
 * and throws if it is called twice.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners: view7f0900e4 is the
     * record view and view7f0900df is the confirm view.
     */
    private View view7f0900e4;
    private View view7f0900df;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can call into it.
     */
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
        target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
        target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.goods_detail_cover, "field 'cover'", AppCompatImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.goods_detail_name, "field 'name'", AppCompatTextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.goods_detail_desc, "field 'desc'", AppCompatTextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.goods_detail_total, "field 'total'", AppCompatTextView.class);
        target.surplus = Utils.findRequiredViewAsType(source, R.id.goods_detail_surplus, "field 'surplus'", AppCompatTextView.class);
        target.credits = Utils.findRequiredViewAsType(source, R.id.goods_detail_credits, "field 'credits'", AppCompatTextView.class);
        view7f0900e4 = Utils.findRequiredView(source, R.id.goods_detail_record, "method 'OnClick'");
        // Both listeners pass the tapped view to the same OnClick; the debouncing base class
        // ignores quick repeated taps, which limits how many points checks a burst of taps on
        // confirm can start.
        view7f0900e4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view7f0900df = Utils.findRequiredView(source, R.id.goods_detail_confirm, "method 'OnClick'");
        view7f0900df.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind fails at the check above.
        this.target = null;

        target.tvTitleCommon = null;
        target.ivCommonRight = null;
        target.toolbarCommon = null;
        target.cover = null;
        target.name = null;
        target.desc = null;
        target.total = null;
        target.surplus = null;
        target.credits = null;

        // Removing the listeners drops the activity reference that the anonymous listener classes
        // hold.
        view7f0900e4.setOnClickListener(null);
        view7f0900e4 = null;
        view7f0900df.setOnClickListener(null);
        view7f0900df = null;
    }
}
