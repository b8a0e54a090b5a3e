/*
 * Lets the user pick local files on one of two tabbed pages and either add them to the bookshelf
 * as local book records or delete them. mCurFragment always points at the visible page. The add
 * button, delete button, select-all box and the fragments' check listener all act on that fragment
 * and then recompute the menu through changeMenuStatus. initData must run before initView because
 * the pager adapter and listeners read the fragments and lists it creates. Before the pages are
 * built, the ids of books this user already imported locally are loaded into a shared static list.
 */
package com.misabex.blindLibrary.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.utils.ToastUtils;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.misabex.blindLibrary.view.fragment.BaseLocalImportFragment;
import com.misabex.blindLibrary.view.fragment.LocalImportFragment01;
import com.misabex.blindLibrary.view.fragment.LocalImportFragment02;
import com.misabex.blindLibrary.view.widget.dialog.RootNoticeDialog;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalImportActivity extends BaseActivity {

    /**
     * Pages served by TabFragmentPageAdapter; index i pairs with the title at the same index in
     * mTitleList.
     */
    private List<Fragment> mFragmentList;

    private List<String> mTitleList;

    @BindView(R.id.local_import_tab)
    TabLayout mTabLayout;

    @BindView(R.id.local_import_vp)
    ViewPager mViewPager;

    @BindView(R.id.local_import_select_all)
    CheckBox mSelectAllView;

    @BindView(R.id.local_import_add)
    Button mAddView;

    @BindView(R.id.local_import_delete)
    Button mDeleteView;

    private LocalImportFragment01 mLocalImportFragment01;

    private LocalImportFragment02 mLocalImportFragment02;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    /**
     * The fragment on the visible page; it starts at the first fragment to match page 0 and is
     * switched in onPageSelected.
     */
    private BaseLocalImportFragment mCurFragment;

    /**
     * Ids of this user's locally imported books, which are absolute file paths as set in
     * convertBook; it is static and public, so it outlives this activity and is refilled rather
     * than appended on each initData.
     */
    public static List<String> mLocalImportedDatas = new ArrayList<>();
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_import);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    private void init(){
        initData();
        initView();
    }

    private void initData(){
        mTitleList = new ArrayList<>();
        mTitleList.add("快速导入");
        mTitleList.add("普通导入");
        mFragmentList = new ArrayList<>();
        mLocalImportFragment01 = new LocalImportFragment01();
        mLocalImportFragment02 = new LocalImportFragment02();
        mCurFragment = mLocalImportFragment01;
        mFragmentList.add(mLocalImportFragment01);
        mFragmentList.add(mLocalImportFragment02);

        // Cleared first because the static list would otherwise keep ids from an earlier visit or
        // another user.
        mLocalImportedDatas.clear();
        List<CollBookBean> allLocalImportBooks = CollBookHelper.getsInstance().findAllLocalImportBooks(UserLocalManager.getUserName(this));
        for (CollBookBean collBookBean : allLocalImportBooks) {
            mLocalImportedDatas.add(collBookBean.get_id());
        }
    }

    private void initView(){

        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"本地导入");
        final TabFragmentPageAdapter adapter = new TabFragmentPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // tear down either page.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 maps to the second fragment; the menu and select-all box
                // are then recomputed for the newly visible page.
                if(position == 0){
                    mCurFragment = mLocalImportFragment01;
                }
                else{
                    mCurFragment = mLocalImportFragment02;
                }
                changeMenuStatus();
                changeCheckedAllStatus();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSelectAllView.setOnClickListener(v -> {
            boolean checked = mSelectAllView.isChecked();
            mCurFragment.setCheckedAll(checked);
            changeMenuStatus();
        });

        // The toast reports books.size(), which can be smaller than the number checked because
        // convertBook drops files that no longer exist.
        mAddView.setOnClickListener(v->{
            List<File> checkedFiles = mCurFragment.getCheckedFiles();
            List<CollBookBean> books = convertBook(checkedFiles);
            //插入数据
            CollBookHelper.getsInstance().saveBooks(books);
            // Clearing the selection after saving drops the checked count to 0, so
            // changeMenuStatus disables both buttons.
            mCurFragment.setCheckedAll(false);
            changeMenuStatus();
            changeCheckedAllStatus();
            ToastUtils.showToast(getResources().getString(R.string.file_add_succeed, books.size()));
        });
        mDeleteView.setOnClickListener(v->{
            RootNoticeDialog rootNoticeDialog = new RootNoticeDialog(this, "删除文件","确认要删除文件嘛","取消","确认");
            rootNoticeDialog.setClickActionListener(new RootNoticeDialog.ClickActionListener() {
                @Override
                public void onConfirm() {
                    mCurFragment.deleteCheckedFiles();
                    changeMenuStatus();
                    changeCheckedAllStatus();
                    ToastUtils.showToast("删除文件成功");
                }

                @Override
                public void onCancel() {

                }
            });
            rootNoticeDialog.show();
        });

        mLocalImportFragment01.setOnFileCheckedListener(mListener);
        mLocalImportFragment02.setOnFileCheckedListener(mListener);
    }

    @Override
    public void onBackPressed() {
        // On the second tab, a true result from backLast consumes the back press; otherwise the
        // activity closes as usual.
        if(mCurFragment == mLocalImportFragment02
                && mLocalImportFragment02.backLast()){
            return;
        }
        super.onBackPressed();
    }

    /**
     * Shared by both fragments: a single item toggle only refreshes the menu, while a category
     * change also clears the whole selection first.
     */
    private final BaseLocalImportFragment.OnFileCheckedListener mListener= new BaseLocalImportFragment.OnFileCheckedListener() {
        @Override
        public void onItemCheckedChange(boolean isChecked) {
            changeMenuStatus();
        }
        @Override
        public void onCategoryChanged() {
            mCurFragment.setCheckedAll(false);
            changeMenuStatus();
            changeCheckedAllStatus();
        }
    };

    /**
     * Builds one local book record per checked file, skipping files missing on disk; the absolute
     * path becomes the id and the current user name is stored as author.
     */
    private List<CollBookBean> convertBook(List<File> checkedFiles) {
        List<CollBookBean> books = new ArrayList<>(checkedFiles.size());

        for (File file : checkedFiles) {
            if(!file.exists()) continue;

            CollBookBean collBookBean = new CollBookBean();
            collBookBean.setIsLocal(true);
            collBookBean.set_id(file.getAbsolutePath());
            collBookBean.setAuthor(UserLocalManager.getUserName(mContext));
            collBookBean.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"));
            // ".docx" is stripped before ".doc"; in the other order "novel.docx" would become
            // "novelx". Each replace removes every occurrence in the name, not only a trailing
            // extension.
            collBookBean.setTitle(file.getName()
                    .replace(".txt", "")
                    .replace(".pdf", "")
                    .replace(".docx", "")
                    .replace(".doc", ""));
            books.add(collBookBean);
        }
        return books;
    }

    /**
     * Derives the add-button label, button enablement and select-all box from the current
     * fragment's counts. Example with 3 checkable files: ticking all 3 makes checked equal
     * checkable, so setChecked(true) is called and the box and its label follow isCheckedAll.
     * Unticking one leaves 2 of 3, which takes the else branch and calls setChecked(false) if the
     * fragment was all-checked.
     */
    private void changeMenuStatus(){
        if(mCurFragment.getCheckedCount() == 0){
            mAddView.setText(getString(R.string.file_add_shelf));
            setMenuClickable(false);

            // With nothing checked, a still-ticked select-all box is reset and then mirrored from
            // the fragment's isCheckedAll.
            if(mSelectAllView.isChecked()){
                mCurFragment.setChecked(false);
                mSelectAllView.setChecked(mCurFragment.isCheckedAll());
            }
        }
        else{
            mAddView.setText(getString(R.string.file_add_shelves,
                    mCurFragment.getCheckedCount()));
            setMenuClickable(true);

            if (mCurFragment.getCheckedCount()
                    == mCurFragment.getCheckableCount()){
                mCurFragment.setChecked(true);
                mSelectAllView.setChecked(mCurFragment.isCheckedAll());
            } else {
                // On a partial selection, the all-checked state is dropped only if it was set.
                if(mCurFragment.isCheckedAll()) {
                    mCurFragment.setChecked(false);
                    mSelectAllView.setChecked(mCurFragment.isCheckedAll());
                }
            }
        }
        if(mCurFragment.isCheckedAll()){
            mSelectAllView.setText("取消");
        }else{
            mSelectAllView.setText("全选");
        }
    }

    /***
     * 设置菜单按钮是否可点击
     * */
    private void setMenuClickable(boolean isClickable){
        mDeleteView.setEnabled(isClickable);
        mDeleteView.setClickable(isClickable);
        mAddView.setEnabled(isClickable);
        mAddView.setClickable(isClickable);
    }

    /**
     * The select-all box is usable only when the current page has at least one checkable entry; at
     * 0 it is disabled.
     */
    private void changeCheckedAllStatus(){
        if(mCurFragment.getCheckableCount() > 0){
            mSelectAllView.setClickable(true);
            mSelectAllView.setEnabled(true);
        }
        else{
            mSelectAllView.setClickable(false);
            mSelectAllView.setEnabled(false);
        }
    }

    /**
     * Serves pages and tab titles by index from mFragmentList and mTitleList, so both lists must
     * keep the same length and order.
     */
    class TabFragmentPageAdapter extends FragmentPagerAdapter {

        public TabFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

}
