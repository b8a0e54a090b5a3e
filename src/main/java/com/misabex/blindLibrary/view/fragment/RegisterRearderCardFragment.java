/*
 * Collects a library reader-card registration form, checks it on the device and posts it to the
 * user service, in one of two modes set by the host RegisterActivity. onAttach reads the mode flag
 * and any carried-over credentials from the activity before onCreateView runs, so the view can
 * hide the username and password rows in WeChat mode. A tap on the register image goes to
 * registerForWechat or register. Both check fields in a fixed order and stop at the first failure
 * with a dialog. They then build a SendReaderRegisterBean, send it as JSON inside a request map,
 * and close the activity when the reply reports success.
 */
package com.misabex.blindLibrary.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.UserApiService;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.SendReaderRegisterBean;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.utils.RegularUtil;
import com.misabex.blindLibrary.view.activity.RegisterActivity;
import com.misabex.blindLibrary.view.activity.WebViewActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRearderCardFragment extends BaseFragment {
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
    @BindView(R.id.et_zipcode)
    EditText etZipcode;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_register)
    ImageView ivRegister;
    /**
     * Set in onAttach from the host activity. When true, the account credentials come from the
     * activity instead of the form, the username and password rows are hidden, and taps go to
     * registerForWechat.
     */
    boolean isLoginWechat;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    @BindView(R.id.rl_pass)
    RelativeLayout rlPass;
    @BindView(R.id.rl_agin_pass)
    RelativeLayout rlAginPass;
    @BindView(R.id.qmuiRl_bottom)
    QMUIRelativeLayout qmuiRlBottom;
    @BindView(R.id.v_username)
    View vUsername;
    @BindView(R.id.v_pass)
    View vPass;
    @BindView(R.id.v_agin_pass)
    View vAginPass;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields are only valid between those two calls.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The card label and hint are set in code, replacing what the layout holds, so the form
        // asks for a reader card number.
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvCard.setText("读者证件号");
        etCard.setHint("请输入证件号");
        //设置QMUIRelativeLayout 阴影透明度和阴影大小
        qmuiRlBottom.setShadowAlpha(0.5f);
        qmuiRlBottom.setShadowElevation(10);
        // isLoginWechat is already set here because onAttach runs before onCreateView. Each
        // credential row and its matching v_ view are both set to GONE, so neither takes up space.
        if (isLoginWechat) {
            vUsername.setVisibility(View.GONE);
            vPass.setVisibility(View.GONE);
            vAginPass.setVisibility(View.GONE);
            rlUsername.setVisibility(View.GONE);
            rlPass.setVisibility(View.GONE);
            rlAginPass.setVisibility(View.GONE);
        }
        // Making the title focusable and giving it a content description lets a screen reader land
        // on it and announce the page name; the toast announces the same text when the page opens.
        tvCard.setFocusable(true);
        tvCard.setContentDescription("读者证件注册页面");
        Toast.makeText(mContext, "读者证件注册页面", Toast.LENGTH_SHORT).show();
        return view;
    }

    /**
     * Factory with an empty argument bundle; everything this fragment needs comes from the host
     * activity in onAttach instead.
     */
    public static RegisterRearderCardFragment newInstance() {
        Bundle bundle = new Bundle();
        RegisterRearderCardFragment fragment = new RegisterRearderCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a RegisterActivity, otherwise these casts throw ClassCastException
        // during attach. userName, passWord and nickName are only used by the WeChat path, which
        // sends them in place of form input.
        isLoginWechat = ((RegisterActivity) activity).getLoginWechat();
        userName = ((RegisterActivity) activity).getUserName();
        passWord = ((RegisterActivity) activity).getPassWord();
        nickName = ((RegisterActivity) activity).getNickName();
    }

    private String userName;
    private String passWord;
    private String nickName;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings so the view fields are not used after the view is gone.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_register)
    public void onViewClicked() {
        // The same flag that hid the credential rows picks the request path, so the form shown
        // always matches the checks applied.
        if (isLoginWechat) {
            registerForWechat();
        } else {
            register();
        }
    }

    /**
     * 绑定用户
     */
    private void registerForWechat() {
        // Checks run top to bottom and return at the first failure, so the user sees one message
        // at a time. The card number and real name are required, and the name must also pass
        // RegularUtil.isTrueName.
        if (TextUtils.isEmpty(etCard.getText().toString().trim())) {
            showFallDialog("读者证件号不能为空");
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showFallDialog("真实姓名不能为空");
            return;
        }
        if (!RegularUtil.isTrueName(etName.getText().toString().trim())) {
            showFallDialog("中文姓名格式不正确");
            return;
        }
        SendReaderRegisterBean sendReaderRegisterBean = new SendReaderRegisterBean();
        sendReaderRegisterBean.setReaderCardNo(etCard.getText().toString().trim());
        sendReaderRegisterBean.setRealName(etName.getText().toString().trim());

        // Credentials come from the host activity, not from the hidden form rows.
        sendReaderRegisterBean.setUserName(userName);
        sendReaderRegisterBean.setPassword(passWord);
        Map<String, Object> map = new HashMap<>();
        // The card number is sent twice: as a top-level map entry and inside the serialized bean
        // under UserInfo.
        map.put("RequestType", "UserAddByReaderCard");
        map.put("ReaderCardNo", etCard.getText().toString().trim());
        // Optional fields are checked only when they are non-blank, and blank ones are left unset
        // on the bean. A phone value is accepted if either RegularUtil.isPhone or
        // RegularUtil.isTel accepts it.
        if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            if (!RegularUtil.isPhone(etPhone.getText().toString().trim()) && !RegularUtil.isTel(etPhone.getText().toString().trim())) {
                showFallDialog("联系电话格式不正确");
                return;
            }
            sendReaderRegisterBean.setTelephone(etPhone.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            if (!RegularUtil.isEmail(etEmail.getText().toString().trim())) {
                showFallDialog("邮箱格式不正确");
                return;
            }
            sendReaderRegisterBean.setEmail(etEmail.getText().toString().trim());
        }
        // Company, address and remark have no format check; any non-blank text is stored as typed,
        // after trimming.
        if (!TextUtils.isEmpty(etCompany.getText().toString().trim())) {
            sendReaderRegisterBean.setUnit(etCompany.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etZipcode.getText().toString().trim())) {
            if (!RegularUtil.isZipCode(etZipcode.getText().toString().trim())) {
                showFallDialog("邮编格式不正确");
                return;
            }
            sendReaderRegisterBean.setPostCode(etZipcode.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            sendReaderRegisterBean.setAddress(etAddress.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            sendReaderRegisterBean.setDescript(etRemark.getText().toString().trim());
        }

        // The whole bean travels as one JSON string under UserInfo, built only after every check
        // has passed.
        map.put("UserInfo", GsonUtils.toJson(sendReaderRegisterBean));

        // The loading dialog is dismissed in both onError and onSuccess, so every finished request
        // closes it.
        showLoadingDialog();
        RxHttpUtils
                .createApi(UserApiService.class)
                .register(map)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {

                    protected void onError(String errorMsg) {
                        dimissDialog();
                        LogUtils.d(errorMsg);
                        showFallDialog(errorMsg);
                    }

                    protected void onSuccess(String s) {
                        dimissDialog();
                        LogUtils.d(s);
                        try {
                            // The reply is read as JSON with Message and IsSuccess keys. If either
                            // key is missing or the body is not JSON, the JSONException is only
                            // printed, and the form stays open with no message shown.
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("Message");
                            boolean IsSuccess = jsonObject.getBoolean("IsSuccess");
                            if (IsSuccess) {

                                // On success, the activity-supplied credentials and nickname are
                                // saved locally with the currently stored read id, and then the
                                // activity closes. On failure, the server's Message text is shown.
                                UserLocalManager.putUser(mContext, userName, passWord, nickName, "", UserLocalManager.getReadId(getContext()));
                                getActivity().finish();
                            } else {
                                showFallDialog(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Returns true for CommonObserver's hide-toast flag; the user sees errors
                    // through showFallDialog in onError.
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Full registration used when not in WeChat mode. It runs the same card and name checks as
     * registerForWechat, then reads the username and password from the form; each must be
     * non-blank and pass RegularUtil.isUserName or isPass. The confirmation must equal the
     * password after trimming, so "abc123 " and "abc123" count as equal.
     */
    private void register() {
        if (TextUtils.isEmpty(etCard.getText().toString().trim())) {
            showFallDialog("读者证件号不能为空");
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showFallDialog("真实姓名不能为空");
            return;
        }
        if (!RegularUtil.isTrueName(etName.getText().toString().trim())) {
            showFallDialog("中文姓名格式不正确");
            return;
        }
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            showFallDialog("用户名不能为空");
            return;
        }
        if (!RegularUtil.isUserName(etUsername.getText().toString().trim())) {
            showFallDialog("用户名格式不正确");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            showFallDialog("密码不能为空");
            return;
        }
        if (!RegularUtil.isPass(etPassword.getText().toString().trim())) {
            showFallDialog("密码格式不正确");
            return;
        }
        if (!etPasswordAgain.getText().toString().trim().equals(etPassword.getText().toString().trim())) {
            showFallDialog("两次输入的密码不一致");
            return;
        }
        // Unlike the WeChat path, the credentials put on the bean are the ones typed into the
        // form.
        SendReaderRegisterBean sendReaderRegisterBean = new SendReaderRegisterBean();
        sendReaderRegisterBean.setReaderCardNo(etCard.getText().toString().trim());
        sendReaderRegisterBean.setRealName(etName.getText().toString().trim());
        sendReaderRegisterBean.setUserName(etUsername.getText().toString().trim());
        sendReaderRegisterBean.setPassword(etPassword.getText().toString().trim());
        Map<String, Object> map = new HashMap<>();
        map.put("RequestType", "UserAddByReaderCard");
        map.put("ReaderCardNo", etCard.getText().toString().trim());
        if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            if (!RegularUtil.isPhone(etPhone.getText().toString().trim()) && !RegularUtil.isTel(etPhone.getText().toString().trim())) {
                showFallDialog("联系电话格式不正确");
                return;
            }
            sendReaderRegisterBean.setTelephone(etPhone.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            if (!RegularUtil.isEmail(etEmail.getText().toString().trim())) {
                showFallDialog("邮箱格式不正确");
                return;
            }
            sendReaderRegisterBean.setEmail(etEmail.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etCompany.getText().toString().trim())) {
            sendReaderRegisterBean.setUnit(etCompany.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etZipcode.getText().toString().trim())) {
            if (!RegularUtil.isZipCode(etZipcode.getText().toString().trim())) {
                showFallDialog("邮编格式不正确");
                return;
            }
            sendReaderRegisterBean.setPostCode(etZipcode.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            sendReaderRegisterBean.setAddress(etAddress.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            sendReaderRegisterBean.setDescript(etRemark.getText().toString().trim());
        }

        map.put("UserInfo", GsonUtils.toJson(sendReaderRegisterBean));

        showLoadingDialog();
        RxHttpUtils
                .createApi(UserApiService.class)
                .register(map)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {

                    protected void onError(String errorMsg) {
                        dimissDialog();
                        LogUtils.d(errorMsg);
                        showFallDialog(errorMsg);
                    }

                    protected void onSuccess(String s) {
                        dimissDialog();
                        LogUtils.d(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String msg = jsonObject.getString("Message");
                            boolean IsSuccess = jsonObject.getBoolean("IsSuccess");
                            // On success the activity is just closed; unlike registerForWechat,
                            // nothing is saved locally here.
                            if (IsSuccess) {
                                getActivity().finish();
                            } else {
                                showFallDialog(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    /**
     * Opens the privacy policy page in WebViewActivity, passing the page title and address under
     * the bannerTitle and url keys.
     */
    @OnClick(R.id.tv_privacy)
    public void onViewClicked_Privacy() {
        Bundle bundle = new Bundle();
        bundle.putString("bannerTitle", "隐私政策");
        bundle.putString("url", "http://203.0.113.10:8500/PALM_IMAGE/announcement.html");
        startIntnetActivity(WebViewActivity.class, bundle);
    }
}
