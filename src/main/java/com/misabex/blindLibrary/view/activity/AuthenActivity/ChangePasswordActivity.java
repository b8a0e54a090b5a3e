/*
 * Lets the signed-in user change their password. The confirm button validates the old, new and
 * repeated new password fields, then sends the stored user id with the old and new passwords
 * through ModifyPasswordApi. On success the locally stored password is replaced and the screen
 * closes. On error the message is shown in a dialog and the fields keep what was typed.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.authen.httpApi.ModifyPasswordApi;
import com.misabex.blindLibrary.utils.RegularUtil;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

/**
 * 功能：修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements ModifyPasswordApi.ModifyPasswordView {
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.et_old_pass)
    EditText etOldPass;
    @BindView(R.id.et_new_pass_again)
    EditText etNewPassAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        Log.e("Authen", "ChangePasswordActivity");
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "修改密码");
    }


    @OnClick(R.id.iv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sure:
                changePassword();
                break;
            default:
                break;
        }
    }

    //检查输入框是否符合规范
    private boolean viewInputCheck() {
        if (TextUtils.isEmpty(etOldPass.getText().toString().trim())) {
            showFallDialog("旧密码不能为空");
            return false;
        } else if (!RegularUtil.isPass(etNewPass.getText().toString().trim())) {
            showFallDialog("新密码不能为空");
            return false;
        } else if (!etNewPassAgain.getText().toString().trim().equals(etNewPass.getText().toString().trim())) {
            showFallDialog("两次输入的密码不一致");
            return false;
        }
        return true;
    }


    //1. 修改密码
    private void changePassword() {
        if (!viewInputCheck()) return;
        showLoadingDialog("正在修改");
        // The reply arrives through onModifyPasswordError or onModifyPasswordSuccess, and both
        // close the loading dialog.
        new ModifyPasswordApi(this).modifyPassword(1, UserLocalManager.getUserId(this), etOldPass.getText().toString().trim(), etNewPass.getText().toString().trim());
    }

    /**************************修改密码的ApiCall**************************************************/
    @Override
    public void onModifyPasswordError(String message) {
        dimissDialog();
        showFallDialog(message);
    }

    @Override
    public void onModifyPasswordSuccess() {
        dimissDialog();
        ToastUtilsShow.show("修改成功");
        // The locally stored password is updated to the new value read from the field, so it
        // matches what was just sent.
        UserLocalManager.setPassword(this, etNewPass.getText().toString().trim());
        finish();
    }
}
