package com.misabex.blindLibrary.view.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment that reports when the user actually sees it, for tabs whose pages are created before
 * they are shown. Visibility follows the pager's user-visible hint (FragmentPagerAdapter) and
 * show/hide (onHiddenChanged), and counts only once the view exists.
 * <p>
 * onFragmentFirstVisible runs once, the first time the page becomes visible, and is followed by
 * onFragmentVisibleChange(true); every later change calls onFragmentVisibleChange only.
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;
    private boolean isReuseView;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reuseView(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        if (getUserVisibleHint() && !isHidden()) {
            changeVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null) {
            changeVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (rootView != null) {
            changeVisible(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isFragmentVisible = false;
        // A page whose view is not reused starts over with a new view: its first visibility is
        // reported again.
        if (!isReuseView) {
            isFirstVisible = true;
        }
    }

    private void changeVisible(boolean visible) {
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }

    /**
     * Whether a view recreated for this page (after the pager destroyed the old one) counts as the
     * same page. Called with true on creation; default true.
     */
    protected void reuseView(boolean isReuse) {
        isReuseView = isReuse;
    }

    /**
     * 第一次对用户可见
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 对用户可见状态变化
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
