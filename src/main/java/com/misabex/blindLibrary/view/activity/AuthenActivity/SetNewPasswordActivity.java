/*
 * Lets a user set a new password once their identity has been checked. It shows the userName
 * extra, checks that the password is non-empty and typed the same twice, then sends the memberId
 * extra and the trimmed password through FindPasswordApi. The activity is that API's callback
 * view: an error dismisses the loading dialog and shows the message, and success shows a toast and
 * closes the screen.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.authen.httpApi.FindPasswordApi;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

/**
 * 设置新密码
 */
public class SetNewPasswordActivity extends BaseActivity implements FindPasswordApi.FindPasswordView {


    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "设置密码");
        Log.e("Authen", "SetNewPasswordActivity");
        tvUsername.setText(getIntent().getStringExtra("userName"));//得到用户名
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        setPassword();
    }

    /**
     * Compares trimmed texts, so leading and trailing spaces are ignored; for example "abc " and
     * "abc" match. The first failing check shows its dialog and returns false.
     */
    private boolean viewInputCheck() {
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            showFallDialog("密码不能为空");
            return false;
        }
        if (!etPasswordAgain.getText().toString().trim().equals(etPassword.getText().toString().trim())) {
            showFallDialog("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    private void setPassword() {
        if (!viewInputCheck()) {
            return;
        }
        // The loading dialog stays up until one of the two callbacks dismisses it; if there is no
        // memberId extra, null is passed on.
        showLoadingDialog("正在设置新密码");
        FindPasswordApi findPasswordApi = new FindPasswordApi(this);
        findPasswordApi.findPassword(getIntent().getStringExtra("memberId"),etPassword.getText().toString().trim());
    }


    @Override
    public void onFindPasswordError(String message) {
        dimissDialog();
        showFallDialog(message);
    }

    @Override
    public void onFindPasswordSuccess() {
        dimissDialog();
        ToastUtilsShow.show("新密码设置成功");
        finish();
    }
}
