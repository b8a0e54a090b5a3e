/*
 * Lets a user whose identity is already known choose a new password. The user record and card type
 * come from the launching intent. Tapping the confirm image builds a request map, checks the two
 * password fields and posts the map through the user API's register call, with RequestType set to
 * UpdatePassword. The server reply is parsed as JSON. On success this screen closes and the login
 * screen opens; otherwise the server's message is shown in a dialog.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.UserApiService;
import com.misabex.blindLibrary.model.SendDisabledRegisterBean;
import com.misabex.blindLibrary.model.SendReaderRegisterBean;
import com.misabex.blindLibrary.model.UserBean;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNewPasswordActivity extends BaseActivity {


    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.iv_sure)
    ImageView ivSure;
    @BindView(R.id.qmuiRl_bottom)
    QMUIRelativeLayout qmuiRlBottom;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    /**
     * Read from the "userBean" extra and must be present, since onCreate and each confirm click
     * read its user name.
     */
    private UserBean userBean;
    private String cardType;//卡类型 1,读者证 2,残疾证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon, tvTitleCommon, "设置密码");
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        // Kept as a string and compared later against "1" and "2" to choose which card number is
        // sent.
        cardType = getIntent().getStringExtra("CardType");
        tvUsername.setText("用户名："+userBean.getUserName());
    }

    @OnClick(R.id.iv_sure)
    public void onViewClicked() {
        // The map is filled before the fields are validated; a failed check returns early and the
        // map is dropped unused.
        Map<String, Object> params = new HashMap<>();
        params.put("RequestType", "UpdatePassword");
        params.put("AuthenticType", cardType);//验证类型 1,读者证 2,残疾证
        params.put("UserName", userBean.getUserName());
        params.put("RealName", userBean.getRealName());
        // Only this top-level value is trimmed; the passwords copied into the UserInfo beans below
        // take the confirmation field's text as typed.
        params.put("Password", etPasswordAgain.getText().toString().trim());//确认密码
        // Card type "1" puts the reader card number into UserInfo and "2" the disability card
        // number, each as a JSON string made by GsonUtils; any other value leaves UserInfo out of
        // the map.
        if (cardType.equals("1")) {
            SendReaderRegisterBean bean = new SendReaderRegisterBean();
            bean.setUserName(userBean.getUserName());
            bean.setRealName(userBean.getRealName());
            bean.setPassword(etPasswordAgain.getText().toString());
            bean.setReaderCardNo(userBean.getReaderCardNo());
            params.put("UserInfo", GsonUtils.toJson(bean));
        } else if (cardType.equals("2")) {
            SendDisabledRegisterBean bean = new SendDisabledRegisterBean();
            bean.setUserName(userBean.getUserName());
            bean.setRealName(userBean.getRealName());
            bean.setPassword(etPasswordAgain.getText().toString());
            bean.setDisableCardNo(userBean.getDisableCardNo());
            params.put("UserInfo", GsonUtils.toJson(bean));
        }
        // The checks run in order (empty password, empty confirmation, mismatch), and the first
        // failure shows its dialog and stops before any request is sent. The comparison uses
        // trimmed text, so "abc " and "abc" count as equal.
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            showFallDialog("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etPasswordAgain.getText().toString().trim())) {
            showFallDialog("确认密码不能为空");
            return;
        }
        if (!etPasswordAgain.getText().toString().trim().equals(etPassword.getText().toString().trim())) {
            showFallDialog("两次输入的密码不一致");
            return;
        }
        //请求注册接口
        RxHttpUtils
                .createApi(UserApiService.class)
                .register(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    // With isHideToast returning true, a failed request is logged and shown in a dialog.
                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.d(errorMsg);
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String t) {
                        LogUtils.d(t);
                        try {
                            // Expects an object with a string Message and a boolean IsSuccess. If
                            // either is missing or the body is not JSON, the JSONException is only
                            // printed and the user sees nothing.
                            JSONObject jsonObject = new JSONObject(t);
                            String Message = jsonObject.getString("Message");
                            boolean IsSuccess = jsonObject.getBoolean("IsSuccess");
                            if (!IsSuccess) {
                                showFallDialog(Message);
                            } else {

                                //成功后跳转到登录页
                                finish();
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });

    }
}
