/*
 * Loads the logged-in user's profile into editable fields and sends the edited profile back.
 * onCreate calls initData, which sends a timestamped MD5-signed request and fills the form through
 * initView when checkState is 1. The submit button validates the fields, packs them into
 * SendUserInfoBean JSON, and passes it to updateUserInfo, which closes the screen on success.
 */
package com.misabex.blindLibrary.view.activity;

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
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.UserApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.SendUserInfoBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.UserInfoBean;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.MD5Utils;
import com.misabex.blindLibrary.utils.RegularUtil;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 修改个人信息
 */

public class MineInfoUpdateActivity extends BaseActivity {

    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.toolbar_common)
    Toolbar toolbarCommon;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_realname)
    EditText tvRealname;
    @BindView(R.id.tv_company)
    EditText tvCompany;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    @BindView(R.id.tv_email)
    EditText tvEmail;
    @BindView(R.id.tv_zip)
    EditText tvZip;
    @BindView(R.id.tv_addr)
    EditText tvAddr;
    @BindView(R.id.tv_describe)
    EditText tvDescribe;
    /**
     * Both values are sent as request parameters and are also part of the string that initData
     * hashes into the sign.
     */
    private final String AUTHENTICATION = "MWPlatformAuthentication";
    private final String SYSTEM_CODE = "MWAPP";
    @BindView(R.id.tv_title_common)
    TextView tvTitleCommon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //输入框未获得焦点之前隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_mineinfo_update);
        ButterKnife.bind(this);
        setCommonBackToolBar(toolbarCommon,tvTitleCommon,"信息修改");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsPlaying(ivCommonRight);
    }

    private void initView(UserInfoBean userInfoBean) {
        // With no response object, the fields stay empty.
        if (userInfoBean!=null&&userInfoBean.getResultObject()!=null){

            tvUsername.setText(userInfoBean.getResultObject().getUserName());
            // Appending to an empty string turns the credits value into text for setText.
            tvIntegral.setText(""+userInfoBean.getResultObject().getCredits());
            tvRealname.setText(userInfoBean.getResultObject().getRealName());
            tvCompany.setText(userInfoBean.getResultObject().getUnit());
            tvMobile.setText(userInfoBean.getResultObject().getTelephone());
            tvEmail.setText(userInfoBean.getResultObject().getEmail());
            tvZip.setText(userInfoBean.getResultObject().getPostCode());
            tvAddr.setText(userInfoBean.getResultObject().getAddress());
            tvDescribe.setText(userInfoBean.getResultObject().getDescript());
        }
    }

    private void initData() {

        // The $ is a literal separator between date and time. The same string is sent as a
        // parameter and is hashed into the sign, so both must come from this one value.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd$HH:mm:ss");
        String date = format.format(new Date());
        String userName = UserLocalManager.getUserName(mContext);
        // The sign covers the date and the two constants but not the user name.
        String sign = MD5Utils.encrypt(date + AUTHENTICATION + SYSTEM_CODE);
        RxHttpUtils
                .createApi(UserApiService.class)
                .GetUserInfo("GetUserInfo", date,AUTHENTICATION,SYSTEM_CODE,userName,sign)
                .compose(Transformer.<UserInfoBean>switchSchedulers())
                .subscribe(new CommonObserver<UserInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        showTextToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        // Only checkState 1 fills the form. Otherwise the server message is shown,
                        // and the empty-string prefix turns a null message into the text "null".
                        if (userInfoBean.getCheckState()==1){
                            initView(userInfoBean);
                        }else {
                            showTextToast(""+userInfoBean.getMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }


    @OnClick({R.id.ib_updatesubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_updatesubmit:
                // The user name comes from the on-screen field that initView filled, not from
                // UserLocalManager.
                String userName = tvUsername.getText().toString().trim();
                String realName = tvRealname.getText().toString().trim();
                String company = tvCompany.getText().toString().trim();
                String mobile = tvMobile.getText().toString().trim();
                String email = tvEmail.getText().toString().trim();
                String zip = tvZip.getText().toString().trim();
                String addr = tvAddr.getText().toString().trim();
                String describe = tvDescribe.getText().toString().trim();
                //格式校验
                if (TextUtils.isEmpty(realName)){
                    showFallDialog("真实姓名不能为空");
                    return;
                }else if (!RegularUtil.isTrueName(realName)){
                    showFallDialog("真实姓名格式不正确");
                    return;
                }
                // A non-empty number is accepted if either isPhone or isTel matches it.
                if (!TextUtils.isEmpty(mobile)&&!RegularUtil.isPhone(mobile)&&!RegularUtil.isTel(mobile)){
                    showFallDialog("联系电话格式不正确");
                    return;
                }
                if (!TextUtils.isEmpty(email)&&!RegularUtil.isEmail(email)){
                    showFallDialog("邮箱格式不正确");
                    return;
                }
                if (!TextUtils.isEmpty(zip)&&!RegularUtil.isZipCode(zip)){
                    showFallDialog("邮编格式不正确");
                    return;
                }

                SendUserInfoBean bean = new SendUserInfoBean();
                bean.setUserName(userName);
                bean.setRealName(realName);

                bean.setUnit(company);

                bean.setTELEPHONE(mobile);

                bean.setEMAIL(email);

                bean.setPOSTCODE(zip);

                // The address and description are not checked and may be sent empty.
                bean.setADDRESS(addr);

                bean.setDESCRIPT(describe);
                String userInfo = GsonUtils.toJson(bean);

                // The whole profile goes as one JSON string argument.
                updateUserInfo(userInfo);
                break;
        }
    }

    private void updateUserInfo(String userInfo) {
        RxHttpUtils
                .createApi(UserApiService.class)
                .UpdateUserInfo("UpdateUserInfo", userInfo)
                .compose(Transformer.<SubmitReturnBean>switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        showTextToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean submitReturnBean) {
                        // Success shows a toast and closes the screen. Failure shows the server
                        // message and keeps the form open for correction.
                        if (submitReturnBean.isSuccess()){
                            ToastUtilsShow.show("修改成功！");
                            finish();
                        }else {
                            showTextToast(submitReturnBean.getMessage());
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}
