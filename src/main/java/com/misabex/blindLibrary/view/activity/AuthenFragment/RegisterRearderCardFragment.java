/*
 * Registers a new user by library reader card. The fragment inflates the shared registration
 * layout and relabels its card field for reader cards. When the bottom bar is tapped,
 * viewInputCheck validates the form, then register builds a SendRegister request and hands it to
 * RegisterApi. RegisterApi answers through the RegisterView callbacks, which close the loading
 * dialog. On failure they show the error; on success they request the user's credits and finish
 * the host activity with a result code. The host must be a RegisterActivity, because the open id
 * is read from it by cast.
 */
package com.misabex.blindLibrary.view.activity.AuthenFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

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

public class RegisterRearderCardFragment extends BaseFragment implements RegisterApi.RegisterView {
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.qmuiRl_bottom)
    QMUIRelativeLayout qmuiRlBottom;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are only usable between those two calls.
     */
    Unbinder unbinder;


    /**
     * Created in onCreateView with this fragment as its callback target; register can rely on it
     * because taps only reach the fragment once its view exists.
     */
    private RegisterApi registerApi;



    /**
     * Takes no parameters; the empty Bundle still gives the fragment an arguments object.
     */
    public static RegisterRearderCardFragment newInstance() {
        Bundle args = new Bundle();

        RegisterRearderCardFragment fragment = new RegisterRearderCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The layout is shared with other registration screens, so the card label and hint are set
        // here to the reader-card wording. The title view is also made focusable with a content
        // description, and a toast is shown, so screen-reader users hear which registration page
        // opened.
        tvCard.setText("读者证件号");
        etCard.setHint("请输入证件号");
        qmuiRlBottom.setShadowAlpha(0.5F);
        qmuiRlBottom.setShadowElevation(10);

        tvCard.setFocusable(true);
        tvCard.setContentDescription("读者证件注册页面");
        Toast toast = Toast.makeText(mContext, "读者证件注册页面", Toast.LENGTH_SHORT);
        toast.show();

        registerApi = new RegisterApi(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.qmuiRl_bottom)
    public void onViewClicked() {
        register();
    }

    @OnClick(R.id.tv_privacy)
    public void onViewClicked_Privacy() {
        // 隐私政策
        Bundle bundle = new Bundle();
        bundle.putString("bannerTitle", "隐私政策");
        bundle.putString("url", "http://203.0.113.1:8500/PALM_IMAGE/announcement.html");
        // Opens the privacy policy in WebViewActivity, passing the page title and address under
        // the keys bannerTitle and url.
        startIntnetActivity(WebViewActivity.class, bundle);


    }

    /**
     * 输入验证
     *
     * @return 输入是否合法
     */
    private boolean viewInputCheck() {

        //获取读者证号
        if (TextUtils.isEmpty(etCard.getText().toString().trim())) {
            // Checks run in form order and stop at the first failure, so each attempt shows a
            // single dialog. Every value is trimmed, so a field holding only spaces counts as
            // empty. The address field is never checked here because it is optional.
            showFallDialog("读者证件号不能为空");
            return false;
        }
        //真实姓名
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showFallDialog("真实姓名不能为空");
            return false;
        }
        if (!RegularUtil.isTrueName(etName.getText().toString().trim())) {
            showFallDialog("真实姓名格式不正确");
            return false;
        }
        //获取用户名
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            showFallDialog("用户名不能为空");
            return false;
        }
        if (!RegularUtil.isUserName(etUsername.getText().toString().trim())) {
            showFallDialog("用户名格式不正确");
            return false;
        }
        //获取密码
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            showFallDialog("密码不能为空");
            return false;
        }

        if (!RegularUtil.isPass(etPassword.getText().toString().trim())) {
            showFallDialog("密码格式不正确");
            return false;
        }
        //重复密码
        if (!etPasswordAgain.getText().toString().trim().equals(etPassword.getText().toString().trim())) {
            showFallDialog("两次输入的密码不一致");
            return false;
        }
        //联系电话
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            showFallDialog("联系电话不能为空");
            return false;
        }
        // The number passes if it matches either RegularUtil.isPhone or RegularUtil.isTel; the
        // else branch shows the format error only when both reject it.
        if (RegularUtil.isPhone(etPhone.getText().toString().trim()) || RegularUtil.isTel(etPhone.getText().toString().trim()))
            ;
        else {
            showFallDialog("联系电话格式不正确");
            return false;
        }
        //email
        if (!TextUtils.isEmpty(etEmail.getText().toString().trim()) && !RegularUtil.isEmail(etEmail.getText().toString().trim())) {
            showFallDialog("邮箱格式不正确");
            return false;
        }


        return true;
    }

    /**
     * 注册
     */
    private void register() {
        // Nothing is sent and no loading dialog appears unless every check passes.
        if (!viewInputCheck())
            return;

        SendRegister sendRegister = new SendRegister();
        sendRegister.setCardType(1);//证件类型(1=读者证件)
        sendRegister.setReaderid(etCard.getText().toString().trim());//证件号
        sendRegister.setName(etName.getText().toString().trim());//真实姓名
        sendRegister.setUsername(etUsername.getText().toString().trim());//用户名
        sendRegister.setPassword(etPassword.getText().toString().trim());//密码
        sendRegister.setMobile(etPhone.getText().toString().trim());//联系电话
        // Email and address are set only when non-empty, so blank optional fields are left unset
        // on the request rather than filled with empty text.
        if (!TextUtils.isEmpty(etEmail.getText().toString().trim()))//邮箱
            sendRegister.setEmail(etEmail.getText().toString().trim());
        if (!TextUtils.isEmpty(etAddress.getText().toString().trim()))//通讯地址：可选
            sendRegister.setAddress(etAddress.getText().toString().trim());

        // Requires the host activity to be a RegisterActivity. A null activity and a null or empty
        // open id both end up as an empty string on the request.
        String openId = getActivity() == null ? null : ((RegisterActivity) getActivity()).getOpenId();
        if (openId != null && !"".equals(openId)) {
            sendRegister.setOpenId(openId);
        } else {
            sendRegister.setOpenId("");
        }


        // The loading dialog opened here is closed in both onRegisterError and onRegisterSuccess.
        showLoadingDialog("注册中");
        registerApi.register(sendRegister);
    }

    @Override
    public void onRegisterError(String errorMessage) {
        // Closes the loading dialog from register, then shows the message RegisterApi supplied.
        dimissDialog();
        showFallDialog(errorMessage);
    }

    @Override
    public void onRegisterSuccess(UserInfoBean.DataBean dataBean) {
        dimissDialog();
        ToastUtilsShow.show("注册成功");

        // If the fragment is detached, the success toast still appears but the credits request and
        // finishing are skipped. Otherwise the credits call gets the new account's username and id
        // with the application object, and no result from it is used here. The activity then
        // returns result code 1001101 to its caller and closes.
        if (getActivity() != null) {
            //请求积分信息
            new GetUserCreditsApi().getUserCredits(dataBean.getUsername(),dataBean.getId(),myApplication);

            getActivity().setResult(1001101);
            getActivity().finish();
        }
    }


}
