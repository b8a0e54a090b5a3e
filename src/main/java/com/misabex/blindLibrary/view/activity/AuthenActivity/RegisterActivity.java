/*
 * Hosts the registration screen: it sets up a toolbar with a back action and a title, then puts a
 * RegisterDisabledCardFragment into the register_content container. The fragment reads the openId
 * extra back through getOpenId, and sends an empty string when that extra is absent.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.view.activity.AuthenFragment.RegisterDisabledCardFragment;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

/**
 * 注册用户
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;

    /**
     * Returns the openId string extra from the starting intent, or null when there is none;
     * RegisterDisabledCardFragment casts its host to this class to call it.
     */
    public String getOpenId(){
        return getIntent().getStringExtra("openId");  //得到数据
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "注册");
        initView();
    }

    private void initView() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.register_content, RegisterDisabledCardFragment.newInstance());
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // replacement may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
