/*
 * Looks up the four views of SpecialTopicResourceDetailActivity by id and stores them in its
 * fields; unbind sets those fields back to null.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

public class SpecialTopicResourceDetailActivity_ViewBinding implements Unbinder {
    private SpecialTopicResourceDetailActivity target;

    public SpecialTopicResourceDetailActivity_ViewBinding(SpecialTopicResourceDetailActivity target) {
        // With no view given, the lookup starts at the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialTopicResourceDetailActivity_ViewBinding(final SpecialTopicResourceDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // class; the quoted text names the field in that error.
        target.tvTitleCommon = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'tvTitleCommon'", TextView.class);
        target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
        target.toolbarCommon = Utils.findRequiredViewAsType(source, R.id.toolbar_common, "field 'toolbarCommon'", Toolbar.class);
        target.wvSpecialTopicResource = Utils.findRequiredViewAsType(source, R.id.wv_special_topic_resource, "field 'wvSpecialTopicResource'", WebView.class);
    }

    @Override
    public void unbind() {
        SpecialTopicResourceDetailActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call has already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCommon = null;
        target.ivCommonRight = null;
        target.toolbarCommon = null;
        target.wvSpecialTopicResource = null;
    }
}
