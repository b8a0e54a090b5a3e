/*
 * Shows the password-recovery screen as a two-page pager with a sliding tab strip: one page
 * recovers by reader card number, the other by disability certificate number. onCreate inflates
 * the layout, binds the views, sets a back toolbar titled for password recovery, then builds the
 * pages in initView. The pager and the tab strip share one title array. Selecting a tab shows a
 * toast naming that page; reselecting does nothing.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.adapter.ViewPager_TabLayoutAdapter;
import com.misabex.blindLibrary.view.activity.AuthenFragment.FindPassDisabledFragment;
import com.misabex.blindLibrary.view.activity.AuthenFragment.FindPassReaderFragment;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FindPassWordActivity extends BaseActivity {

    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    /**
     * Tab labels in the same order as the fragments added in initView: index 0 is the reader-card
     * page and 1 the disability-certificate page.
     */
    private String[] mTitles = {"读者证件号", "二代残疾人证件号"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pass_word);
        // Must follow setContentView because views are looked up in the inflated layout; initView
        // below relies on the bound pager and tab strip.
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "找回密码");
        Log.e("Authen","FindPassWordActivity");
        initView();
    }

    private void initView() {
        List<Fragment> list = new ArrayList<>();
        list.add(FindPassReaderFragment.newInstance());
        list.add(FindPassDisabledFragment.newInstance());
        // The adapter gets the fragment list and the titles together, so page i is shown under
        // mTitles[i].
        ViewPager_TabLayoutAdapter adapter = new ViewPager_TabLayoutAdapter(getSupportFragmentManager(), list, mTitles);
        viewpager.setAdapter(adapter);
        // Passing the same title array to the tab strip keeps tab labels aligned with the
        // adapter's pages.
        tablayout.setViewPager(viewpager, mTitles);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.d("FindPassWordActivity", "onTabSelect method . position =" + position);
                // Only positions 0 and 1 produce a toast; any other position is logged and
                // ignored.
                if (position == 0) {
                    Toast.makeText(mContext, "读者证件号找回密码页面", Toast.LENGTH_SHORT).show();
                } else if (position == 1) {
                    Toast.makeText(mContext, "二代残疾人证件号找回密码页面", Toast.LENGTH_SHORT).show();
                }
            }

            // Tapping the tab that is already selected is deliberately left empty.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
