/*
 * Lets the signed-in user view and edit their profile. onCreate fetches the user's details with
 * GetUserInfoApi using the stored user id. onUserInfoSuccess fills the form and only then wires
 * the submit button. Submitting validates the fields, sends them through ModifyUserInfoApi and
 * closes the screen on success. Each request shows a loading dialog that its success and error
 * callbacks both dismiss.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.authen.httpApi.GetUserInfoApi;
import com.misabex.blindLibrary.authen.httpApi.ModifyUserInfoApi;
import com.misabex.blindLibrary.authen.request.UserInfoBean;
import com.misabex.blindLibrary.authen.send.SendModifyUserInfo;
import com.misabex.blindLibrary.utils.RegularUtil;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

/**
 * 用户信息修改
 */
public class MineInfoUpdateActivity extends BaseActivity implements GetUserInfoApi.UserInfoView, ModifyUserInfoApi.ModifyUserInfoView {

    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_realname)
    EditText tvRealname;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    @BindView(R.id.tv_email)
    EditText tvEmail;
    @BindView(R.id.tv_addr)
    EditText tvAddr;
    @BindView(R.id.tv_describe)
    EditText tvDescribe;
    @BindView(R.id.ib_updatesubmit)
    ImageView ibUpdateSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so lower fields
        // stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_mineinfo_update);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "信息修改");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just at creation, so the toolbar's right icon is refreshed
        // through BaseActivity each time the screen returns.
        setIsPlaying(ivCommonRight);
    }

    private void initData() {
        showLoadingDialog();
        new GetUserInfoApi(this).getUserInfo(UserLocalManager.getUserId(this));
    }

    private void initView(UserInfoBean.DataBean infoBean) {
        // With a null bean, submit never gets a listener, so nothing can be sent until the screen
        // is reopened.
        if (infoBean != null) {
            tvUsername.setText(StringUtils.convertNullObjectToString(infoBean.getUsername(), ""));
            // Points come from the launching intent's "credits" extra rather than the fetched
            // bean, and show 0 when the extra is absent.
            tvIntegral.setText(String.valueOf(getIntent().getIntExtra("credits", 0)));
            tvRealname.setText(StringUtils.convertNullObjectToString(infoBean.getName(), ""));
            tvMobile.setText(StringUtils.convertNullObjectToString(infoBean.getMobile(), ""));
            tvEmail.setText(StringUtils.convertNullObjectToString(infoBean.getEmail(), ""));
            tvAddr.setText(StringUtils.convertNullObjectToString(infoBean.getAddress(), ""));
            tvDescribe.setText(StringUtils.convertNullObjectToString(infoBean.getAlarms(), ""));
            ibUpdateSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyUserInfo();
                }
            });
        } else {
            showFallDialog("未获取到用户信息，请重试");
        }
    }

    /**
     * 用户信息输入框的判断
     */
    private boolean viewInputCheck() {
        // Stops at the first failure and shows its dialog. Real name is required and must match
        // the name pattern. Phone is required and may match either the mobile or the landline
        // pattern. Email is optional but validated if given. Address and description are not
        // checked.
        if (TextUtils.isEmpty(tvRealname.getText().toString().trim())) {
            showFallDialog("真实姓名不能为空");
            return false;
        } else if (!RegularUtil.isTrueName(tvRealname.getText().toString().trim())) {
            showFallDialog("真实姓名格式不正确");
            return false;
        } else if (TextUtils.isEmpty(tvMobile.getText().toString().trim())) {
            showFallDialog("联系电话不能为空");
            return false;
        } else if (!RegularUtil.isPhone(tvMobile.getText().toString().trim()) && !RegularUtil.isTel(tvMobile.getText().toString().trim())) {
            showFallDialog("联系电话格式不正确");
            return false;
        } else if (!TextUtils.isEmpty(tvEmail.getText().toString().trim()) && !RegularUtil.isEmail(tvEmail.getText().toString().trim())) {
            showFallDialog("邮箱格式不正确");
            return false;
        }
        return true;
    }

    private void modifyUserInfo() {
        if (!viewInputCheck()) {
            return;
        }
        // Values are read again after validation and trimmed the same way, so what is sent matches
        // what was checked.
        String realName = tvRealname.getText().toString().trim();
        String mobile = tvMobile.getText().toString().trim();
        String email = tvEmail.getText().toString().trim();
        String addr = tvAddr.getText().toString().trim();
        String alarm = tvDescribe.getText().toString().trim();
        SendModifyUserInfo info = new SendModifyUserInfo();
        // Only the fields set here go into the request; username and points are display-only and
        // are not sent.
        info.setId(UserLocalManager.getUserId(myApplication));
        info.setName(realName);
        info.setMobile(mobile);
        info.setEmail(email);
        info.setAddress(addr);
        info.setAlarms(alarm);
        showLoadingDialog("正在修改用户信息");
        new ModifyUserInfoApi(MineInfoUpdateActivity.this).modifyUserInfo(info);
    }


    @Override
    public void onUserInfoError(String msg) {
        dimissDialog();
        showFallDialog(msg);
    }

    @Override
    public void onUserInfoSuccess(UserInfoBean.DataBean userinfo) {
        dimissDialog();
        initView(userinfo);
    }

    @Override
    public void onModifyUserInfoError(String msg) {
        dimissDialog();
        showFallDialog(msg);
    }

    @Override
    public void onModifyUserInfoSuccess() {
        dimissDialog();
        ToastUtilsShow.show("修改成功");
        finish();
    }
}
