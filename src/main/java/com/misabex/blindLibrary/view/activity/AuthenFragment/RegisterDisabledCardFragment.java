/*
 * Registration form for users identified by a disability certificate number, shown inside
 * RegisterActivity. A register tap runs the field checks in a fixed order, builds a SendRegister
 * from the trimmed inputs plus the host's openId, and sends it through the RegisterApi created in
 * onCreateView. The fragment is that API's callback. An error closes the loading dialog and shows
 * the message, while success requests the user's credits, sets a result code on the host and
 * finishes it. A separate link opens the privacy policy in WebViewActivity.
 */
package com.misabex.blindLibrary.view.activity.AuthenFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.authen.httpApi.GetUserCreditsApi;
import com.misabex.blindLibrary.authen.httpApi.RegisterApi;
import com.misabex.blindLibrary.authen.request.UserInfoBean;
import com.misabex.blindLibrary.authen.send.SendRegister;
import com.misabex.blindLibrary.utils.RegularUtil;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.view.activity.AuthenActivity.RegisterActivity;
import com.misabex.blindLibrary.view.activity.WebViewActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

/**
 * 残疾人证注册
 */
public class RegisterDisabledCardFragment extends BaseFragment implements RegisterApi.RegisterView {
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_zipcode)
    EditText etZipcode;
    @BindView(R.id.qmuiRl_bottom)
    QMUIRelativeLayout qmuiRlBottom;
    Unbinder unbinder;

    /**
     * Created in onCreateView and reused for every register tap; it is null until the view has
     * been created.
     */
    private RegisterApi registerApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvCard.setText("二代残疾人证件号");
        etCard.setHint("请输入二代残疾人证件号");

        qmuiRlBottom.setShadowAlpha(0.5f);
        qmuiRlBottom.setShadowElevation(10);
        registerApi = new RegisterApi(this);
        return view;
    }

    public static RegisterDisabledCardFragment newInstance() {
        Bundle bundle = new Bundle();
        RegisterDisabledCardFragment registerDisabledCardFragment = new RegisterDisabledCardFragment();
        registerDisabledCardFragment.setArguments(bundle);
        return registerDisabledCardFragment;
    }
    /**
     * Opens the privacy policy page in WebViewActivity, passing its title and page address under
     * the bannerTitle and url keys.
     */
    @OnClick(R.id.tv_give_tip)
    public void onViewClicked_Privacy(){
        Bundle bundle = new Bundle();
        bundle.putString("bannerTitle", "隐私政策");
        bundle.putString("url", "http://203.0.113.10:8500/PALM_IMAGE/announcement.html");
        startIntnetActivity(WebViewActivity.class, bundle);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_register)
    public void onViewClicked() {
        register();
    }


    /**
     * Checks run top to bottom and stop at the first failure, so only one message shows at a time;
     * for example, a blank name is reported before a badly formed username. The phone must pass
     * either RegularUtil.isPhone or isTel. Email is optional and checked only when non-blank.
     * Company, address and zip code are not checked.
     */
    private boolean viewInputCheck() {

        if (TextUtils.isEmpty(etCard.getText().toString().trim())) {
            showFallDialog("二代残疾人证件号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showFallDialog("真实姓名不能为空");
            return false;
        }
        if (!RegularUtil.isTrueName(etName.getText().toString().trim())) {
            showFallDialog("真实姓名格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            showFallDialog("用户名不能为空");
            return false;
        }
        if (!RegularUtil.isUserName(etUsername.getText().toString().trim())) {
            showFallDialog("用户名格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            showFallDialog("密码不能为空");
            return false;
        }
        if (!RegularUtil.isPass(etPassword.getText().toString().trim())) {
            showFallDialog("密码格式不正确");
            return false;
        }
        if (!etPasswordAgain.getText().toString().trim().equals(etPassword.getText().toString().trim())) {
            showFallDialog("两次输入的密码不一致");
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            showFallDialog("联系电话不能为空");
            return false;
        }
        if (!RegularUtil.isPhone(etPhone.getText().toString().trim()) && !RegularUtil.isTel(etPhone.getText().toString().trim())) {
            showFallDialog("联系电话格式不正确");
            return false;
        }
        if (!TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            if (!RegularUtil.isEmail(etEmail.getText().toString().trim())) {
                showFallDialog("邮箱格式不正确");
                return false;
            }
        }
        return true;
    }


    private void register() {
        if (!viewInputCheck()) {
            return;
        }
        // Email and address are set only when non-blank; the company and zip code fields are not
        // sent.
        SendRegister sendRegister = new SendRegister();
        sendRegister.setDeformityid(etCard.getText().toString().trim());
        sendRegister.setName(etName.getText().toString().trim());
        sendRegister.setUsername(etUsername.getText().toString().trim());
        sendRegister.setPassword(etPassword.getText().toString().trim());
        sendRegister.setMobile(etPhone.getText().toString().trim());
        if (!TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            sendRegister.setEmail(etEmail.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            sendRegister.setAddress(etAddress.getText().toString().trim());
        }
        // getActivity() is null when the fragment is detached. Otherwise the host is cast to
        // RegisterActivity, so any other host would throw ClassCastException.
        String openId;
        if(getActivity()==null){
            openId=null;
        }else {
            openId = ((RegisterActivity) getActivity()).getOpenId();
        }
        // A missing or empty openId is sent as an empty string, so the request always carries the
        // field.
        if (openId != null && !"".equals(openId))
            sendRegister.setOpenId(openId);
        else sendRegister.setOpenId("");
        // The dialog shown here is dismissed by whichever callback arrives.
        showLoadingDialog("注册中");
        registerApi.register(sendRegister);
    }

    @Override
    public void onRegisterError(String message) {
        dimissDialog();
        showFallDialog(message);
    }

    @Override
    public void onRegisterSuccess(UserInfoBean.DataBean data) {
        dimissDialog();
        ToastUtilsShow.show("注册成功");
        // If the host is already gone, the success toast still shows, but credits are not
        // requested and no result is set.
        if (getActivity() != null) {
            GetUserCreditsApi getUserCreditsApi = new GetUserCreditsApi();
            getUserCreditsApi.getUserCredits(data.getUsername(),data.getId(),myApplication);
            // A caller that started this screen for a result receives 1001101 as the result code.
            getActivity().setResult(1001101); //向前面的页面传递结果
            getActivity().finish();
        }
    }
}
