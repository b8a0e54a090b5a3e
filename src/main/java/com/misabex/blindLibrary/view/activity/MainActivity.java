/*
 * Hosts the four main tab pages in a pager and switches between them with four radio buttons.
 * onCreate first sends the user to StartAppActivity when the first-start flag is still true.
 * Otherwise it binds the views, starts the token refresh unless a recreated activity finds it
 * already running in this process, initialises OpenInstall, passes the launch intent to
 * OpenInstallUtils for wake-up data, and builds the tabs. Later intents reach the same wake-up
 * handler through onNewIntent, and onDestroy releases it.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.model.adapter.ViewPager_TabLayoutAdapter;
import com.misabex.blindLibrary.utils.OpenInstallUtils;
import com.misabex.blindLibrary.utils.PreferencesUtils;
import com.misabex.blindLibrary.utils.auth.AuthUtil;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.fragment.BookrackFragment;
import com.misabex.blindLibrary.view.fragment.FindFragment;
import com.misabex.blindLibrary.view.fragment.HomeFragment;
import com.misabex.blindLibrary.view.fragment.MineFragment;
import com.misabex.blindLibrary.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：首页、发现、书架、我的四个标签页，底部标签切换（页面不能滑动）。
 * 再点一次当前标签刷新该页。启动链和播放通知都回到这里。
 * 这里也开始 token 的定时获取，并在 OpenInstall 初始化后处理唤醒数据。
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.rb_home)
    RadioButton rbHome;

    /**
     * Titles are handed to the adapter in the same order as the fragments, so index 0 to 3 matches
     * the positions used in onTabClicked.
     */
    private String[] mTitles = {"首页", "发现", "书架", "我的"};
    /**
     * References are kept so refreshTab can call refreshData on the same instances the pager
     * shows.
     */
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private BookrackFragment bookrackFragment;
    private MineFragment mineFragment;
    private OpenInstallUtils openInstallUtils;
    /**
     * Static, so it survives activity recreation within one process and is false again in a new
     * process.
     */
    private static boolean authStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不恢复旧的标签页：重建时总是新建四个页面，refreshTab 用到的就是挂在界面上的那几个
        super.onCreate(null);
        // 还没同意隐私政策（如新装后点开的唤醒链接）：先走启动页的检查和隐私提示，同意前不发任何请求
        if (PreferencesUtils.getBoolean(this, "isFirstStartApp", true)) {
            startActivity(new Intent(this, StartAppActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // A fresh launch always calls initAuth. A recreated activity calls it only if this process
        // has not. For example, on rotation savedInstanceState is set and authStarted is true, so
        // it is skipped. After process death state is restored but authStarted is false, so it
        // runs.
        if (savedInstanceState == null || !authStarted) {
            // 接口请求头里的 token，每 10 分钟刷新一次
            AuthUtil.initAuth();
            authStarted = true;
        }
        // 用户已同意隐私政策后才初始化 OpenInstall（App 里只做了预初始化）
        OpenInstallUtils.initOpenInstall(getApplicationContext());
        openInstallUtils = new OpenInstallUtils();
        // The launch intent is checked here. Later intents come through onNewIntent.
        openInstallUtils.getOpenInstallWakeUp(getIntent(), this);
        initTabs();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the new intent directly, because setIntent is not called and getIntent() would
        // still return the launch intent.
        openInstallUtils.getOpenInstallWakeUp(intent, this);
    }

    private void initTabs() {
        homeFragment = HomeFragment.newInstance();
        findFragment = FindFragment.newInstance();
        bookrackFragment = BookrackFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(findFragment);
        fragments.add(bookrackFragment);
        fragments.add(mineFragment);
        viewpager.setAdapter(new ViewPager_TabLayoutAdapter(getSupportFragmentManager(), fragments, mTitles));
        // 四页都留着，切换时只改可见状态
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        // setChecked does not fire the click listener, so the pager stays on its initial item 0
        // and no refresh happens.
        rbHome.setChecked(true);
    }

    @OnClick({R.id.rb_home, R.id.rb_find, R.id.rb_bookrack, R.id.rb_mine})
    public void onTabClicked(View tab) {
        int position;
        // Any id not listed, including rb_home, maps to position 0.
        switch (tab.getId()) {
            case R.id.rb_find:
                position = 1;
                break;
            case R.id.rb_bookrack:
                position = 2;
                break;
            case R.id.rb_mine:
                position = 3;
                break;
            default:
                position = 0;
                break;
        }
        // For example, on Find (1), tapping Find calls findFragment.refreshData(), while tapping
        // Mine jumps to 3 without animation or refresh.
        if (viewpager.getCurrentItem() == position) {
            refreshTab(position);
        } else {
            viewpager.setCurrentItem(position, false);
        }
    }

    private void refreshTab(int position) {
        // Positions outside 0 to 3 fall through and do nothing.
        switch (position) {
            case 0:
                homeFragment.refreshData();
                break;
            case 1:
                findFragment.refreshData();
                break;
            case 2:
                bookrackFragment.refreshData();
                break;
            case 3:
                mineFragment.refreshData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early on first start. onDestroy still runs after finish().
        if (openInstallUtils != null) openInstallUtils.clearOpenInstall();
        super.onDestroy();
    }
}
