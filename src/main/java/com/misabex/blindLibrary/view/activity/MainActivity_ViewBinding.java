/*
 * Binds the main screen. The pager and the home radio button become activity fields, and all four
 * tab radio buttons get a debouncing listener that calls onTabClicked with the tapped view.
 */
package com.misabex.blindLibrary.view.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * One reference per tab button, needed because only rb_home is also an activity field.
     */
    private View viewRbHome;
    private View viewRbFind;
    private View viewRbBookrack;
    private View viewRbMine;

    /**
     * Binds against the decor view, so setContentView must come first.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        // rb_home is both field and tap target, so it is found once and cast to RadioButton.
        // castView throws on another type.
        view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onTabClicked'");
        target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
        viewRbHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view p0 so onTabClicked can pick the position from its id.
                // All four listeners call the same method.
                target.onTabClicked(p0);
            }
        });
        // The other three buttons are click targets only.
        view = Utils.findRequiredView(source, R.id.rb_find, "method 'onTabClicked'");
        viewRbFind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_bookrack, "method 'onTabClicked'");
        viewRbBookrack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onTabClicked'");
        viewRbMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Throws if unbind was already called.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.rbHome = null;

        // Each of the four listeners is removed so none keeps the activity alive through the
        // captured target.
        viewRbHome.setOnClickListener(null);
        viewRbHome = null;
        viewRbFind.setOnClickListener(null);
        viewRbFind = null;
        viewRbBookrack.setOnClickListener(null);
        viewRbBookrack = null;
        viewRbMine.setOnClickListener(null);
        viewRbMine = null;
    }
}
