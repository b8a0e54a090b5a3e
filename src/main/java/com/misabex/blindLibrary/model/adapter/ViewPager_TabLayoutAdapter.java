/*
 * FragmentPagerAdapter over lists the caller owns: getItem and getCount read the fragment list,
 * and getPageTitle indexes the title array by the same position.
 */
package com.misabex.blindLibrary.model.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen: the given fragments, titled in the same order.
 */
public class ViewPager_TabLayoutAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public ViewPager_TabLayoutAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        // Stored by reference, so later changes to the caller's list show through; the list is not
        // copied.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There must be at least as many titles as fragments, or this throws
        // ArrayIndexOutOfBoundsException for the later positions.
        return mTitles[position];
    }
}
