/*
 * Hosts the registration screen as two tabs, one for each kind of card number, with tab titles and
 * fragments matched by index. onCreate stores the extras for an optional WeChat-based sign-up, and
 * public getters let other code read them afterwards.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.adapter.ViewPager_TabLayoutAdapter;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.fragment.RegisterDisabledCardFragment;
import com.misabex.blindLibrary.view.fragment.RegisterRearderCardFragment;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    /**
     * Index 0 matches RegisterRearderCardFragment and index 1 matches RegisterDisabledCardFragment
     * in initView, so reordering one list means reordering the other.
     */
    private String[] mTitles = {"读者证件号", "二代残疾人证件号"};
    private ViewPager_TabLayoutAdapter adapter;
    boolean isLoginWechat;
    String userName, passWord,nickName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content view, so that when the soft keyboard opens the window pans to
        // keep the focused input visible instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "注册");
        // isLoginWechat defaults to false when its extra is absent, and the three strings are null
        // when theirs are absent.
        isLoginWechat = getIntent().getBooleanExtra("isLoginWechat", false);
        userName = getIntent().getStringExtra("userName");
        passWord = getIntent().getStringExtra("passWord");
        nickName = getIntent().getStringExtra("nickName");

        initView();
    }


    /**
     * These getters return the values read in onCreate; called before onCreate they give false or
     * null.
     */
    public boolean getLoginWechat() {
        return isLoginWechat;
    }

    public String getPassWord(){
        return passWord;
    }
    public String getUserName(){
        return userName;
    }
    public String getNickName(){return nickName;}


    private void initView() {
        List<Fragment> mFragments = new ArrayList<Fragment>();
        mFragments.add(RegisterRearderCardFragment.newInstance());
        mFragments.add(RegisterDisabledCardFragment.newInstance());
        adapter = new ViewPager_TabLayoutAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(adapter);
        // The tab layout is attached only after the pager has its adapter, and it gets the same
        // titles array.
        tablayout.setViewPager(viewpager, mTitles);
    }

}
