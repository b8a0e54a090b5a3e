/*
 * Collects a disability-card registration form, validates it field by field, and submits it as a
 * JSON user record to the register endpoint. Before the view is built, onAttach copies a
 * WeChat-login flag and stored credentials from the hosting RegisterActivity. That flag decides
 * both which fields are shown and which submit path the register button takes. Both paths stop at
 * the first invalid field with a dialog, pack the fields into a SendDisabledRegisterBean
 * serialized under UserInfo, and close the activity when the server reports IsSuccess. The WeChat
 * path also saves the user locally on success.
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
import com.misabex.blindLibrary.model.SendDisabledRegisterBean;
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

public class RegisterDisabledCardFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so it is
     * non-null whenever the view exists.
     */
    Unbinder unbinder;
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
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.iv_register)
    ImageView ivRegister;
    @BindView(R.id.rl_username)
    RelativeLayout rlUsername;
    @BindView(R.id.v_username)
    View vUsername;
    @BindView(R.id.rl_pass)
    RelativeLayout rlPass;
    @BindView(R.id.v_pass)
    View vPass;
    @BindView(R.id.rl_agin_pass)
    RelativeLayout rlAginPass;
    @BindView(R.id.v_agin_pass)
    View vAginPass;
    @BindView(R.id.qmuiRl_bottom)
    QMUIRelativeLayout qmuiRlBottom;

    /**
     * Credentials taken from the host in onAttach. Only the WeChat path uses them: it sends
     * userName and passWord instead of form fields, and stores them after success.
     */
    private String userName;
    private String passWord;
    private String nickName;

    /**
     * Set in onAttach, which runs before onCreateView, so it is already known when the view
     * decides whether to hide the credential rows.
     */
    boolean isLoginWechat;

    /**
     * The arguments bundle is empty; all input comes from the host activity in onAttach.
     */
    public static RegisterDisabledCardFragment newInstance() {
        Bundle args = new Bundle();
        RegisterDisabledCardFragment fragment = new RegisterDisabledCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the generic register layout; the card label and hint are replaced below so the
        // first field asks for the disability card number.
        View v = inflater.inflate(R.layout.fragment_register, container, false);
        unbinder = ButterKnife.bind(this, v);

        tvCard.setText("二代残疾人证件号");
        etCard.setHint("请输入二代残疾人证件号");

        qmuiRlBottom.setShadowAlpha(0.5F);
        qmuiRlBottom.setShadowElevation(10);

        // With WeChat login the username and password rows and their dividers are hidden, since
        // registerForWechat never reads those inputs.
        if (isLoginWechat) {
            vUsername.setVisibility(View.GONE);
            vPass.setVisibility(View.GONE);
            vAginPass.setVisibility(View.GONE);
            rlUsername.setVisibility(View.GONE);
            rlPass.setVisibility(View.GONE);
            rlAginPass.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Casts the host unconditionally, so this fragment only works inside a RegisterActivity;
        // any other host throws ClassCastException.
        isLoginWechat = ((RegisterActivity) activity).getLoginWechat();
        userName = ((RegisterActivity) activity).getUserName();
        passWord = ((RegisterActivity) activity).getPassWord();
        nickName = ((RegisterActivity) activity).getNickName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the field references must not be used after this.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_register)
    public void onViewClicked() {
        // Dispatches on the flag read at attach time, not on which rows are visible.
        if (isLoginWechat) {
            registerForWechat();
        } else
            register();
    }

    /**
     * Checks run in order: card, then name presence, then name format, then each optional field.
     * The first failure shows a dialog and returns, so no request is sent. Username and password
     * come from the host rather than the hidden inputs.
     */
    private void registerForWechat() {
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

        // Required values go on the bean first. If an optional field later fails validation, the
        // method returns before anything is sent and the partly filled bean is dropped.
        SendDisabledRegisterBean bean = new SendDisabledRegisterBean();
        bean.setDisableCardNo(etCard.getText().toString().trim());
        bean.setRealName(etName.getText().toString().trim());
        bean.setUserName(userName);
        bean.setPassword(passWord);

        Map<String, Object> map = new HashMap<>();
        map.put("RequestType", "UserAddByDisabledCardNo");

        // Optional fields that are blank are left unset on the bean, and non-blank ones must pass
        // their format check. A phone passes if either isPhone or isTel accepts it, so both mobile
        // and landline forms are allowed.
        if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            if (!(RegularUtil.isPhone(etPhone.getText().toString().trim()) || RegularUtil.isTel(etPhone.getText().toString().trim()))) {
                showFallDialog("联系电话格式不正确");
                return;
            }

            bean.setTelephone(etPhone.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            if (!RegularUtil.isEmail(etEmail.getText().toString().trim())) {
                showFallDialog("邮箱格式不正确");
                return;
            }

            bean.setEmail(etEmail.getText().toString().trim());
        }

        // Company, address and remark are sent as typed, with only trimming and no format check.
        if (!TextUtils.isEmpty(etCompany.getText().toString().trim())) {
            bean.setUnit(etCompany.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etZipcode.getText().toString().trim())) {
            if (!RegularUtil.isZipCode(etZipcode.getText().toString().trim())) {
                showFallDialog("邮编格式不正确");
                return;
            }

            bean.setPostCode(etZipcode.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            bean.setAddress(etAddress.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            bean.setDescript(etRemark.getText().toString().trim());
        }

        // The bean travels as one JSON string under UserInfo, beside RequestType, rather than as
        // separate map entries.
        map.put("UserInfo", GsonUtils.toJson(bean));

        // Shown only after all validation passes; each callback below dismisses it before doing
        // anything else.
        showLoadingDialog();


        RxHttpUtils.createApi(UserApiService.class).register(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // Request failure: the library's message is logged and shown in the
                        // failure dialog.
                        dimissDialog();
                        LogUtils.d(errorMsg);
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        dimissDialog();
                        LogUtils.d(s);
                        try {
                            // The body must be JSON with Message and IsSuccess. If either key is
                            // missing or parsing fails, the JSONException is only printed, and the
                            // user sees no dialog after the loading one closes.
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("Message");
                            boolean isSuccess = jsonObject.getBoolean("IsSuccess");

                            if (isSuccess) {
                                // Stores the host's credentials and nickname, reusing the reader
                                // id already stored, before closing the registration screen.
                                UserLocalManager.putUser(mContext, userName, passWord, nickName, "", UserLocalManager.getReadId(getContext()));
                                getActivity().finish();
                            } else {
                                showFallDialog(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Returns true; failures reach the user through showFallDialog in onError
                        // instead.
                        return true;
                    }
                });
    }

    /**
     * Same flow as registerForWechat, but it also requires the username and password inputs. Each
     * must be non-blank and pass its format check, and the confirmation must equal the password
     * after trimming, e.g. "abc123 " and "abc123" match.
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
            showFallDialog("真实姓名格式不对");
            return;
        }

        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            showFallDialog("用户名不能为空");
            return;
        }

        if (!RegularUtil.isUserName(etUsername.getText().toString().trim())) {
            showFallDialog("用户名格式不对");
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

        SendDisabledRegisterBean bean = new SendDisabledRegisterBean();
        bean.setDisableCardNo(etCard.getText().toString().trim());
        bean.setRealName(etName.getText().toString().trim());
        bean.setUserName(etUsername.getText().toString().trim());
        bean.setPassword(etPassword.getText().toString().trim());

        Map<String, Object> map = new HashMap<>();
        map.put("RequestType", "UserAddByDisabledCardNo");

        if (!TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            if (!(RegularUtil.isPhone(etPhone.getText().toString().trim()) || RegularUtil.isTel(etPhone.getText().toString().trim()))) {
                showFallDialog("联系电话格式不正确");
                return;
            }

            // Only this path also puts the phone as a top-level Telephone entry, besides the copy
            // inside UserInfo.
            map.put("Telephone", etPhone.getText().toString().trim());
            bean.setTelephone(etPhone.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            if (!RegularUtil.isEmail(etEmail.getText().toString().trim())) {
                showFallDialog("邮箱格式不正确");
                return;
            }

            bean.setEmail(etEmail.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etCompany.getText().toString().trim())) {
            bean.setUnit(etCompany.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etZipcode.getText().toString().trim())) {
            if (!RegularUtil.isZipCode(etZipcode.getText().toString().trim())) {
                showFallDialog("邮编格式不正确");
                return;
            }

            bean.setPostCode(etZipcode.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            bean.setAddress(etAddress.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            bean.setDescript(etRemark.getText().toString().trim());
        }

        map.put("UserInfo", GsonUtils.toJson(bean));

        showLoadingDialog();

        RxHttpUtils.createApi(UserApiService.class).register(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {

                    @Override
                    protected void onError(String errorMsg) {
                        dimissDialog();
                        LogUtils.d(errorMsg);
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        // Dismissed before parsing, so the loading dialog closes whatever the
                        // response holds.
                        dimissDialog();
                        LogUtils.d(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("Message");
                            boolean isSuccess = jsonObject.getBoolean("IsSuccess");

                            // Unlike the WeChat path, nothing is saved locally on success; the
                            // activity just closes.
                            if (isSuccess) {
                                getActivity().finish();
                            } else {
                                showFallDialog(message);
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

    /**
     * Opens the privacy policy page in WebViewActivity, passing its title and address under the
     * bannerTitle and url keys.
     */
    @OnClick(R.id.tv_privacy)
    public void onViewClicked_Privacy() {
        Bundle bundle = new Bundle();
        bundle.putString("bannerTitle", "隐私政策");
        bundle.putString("url", "http://203.0.113.10:8500/PALM_IMAGE/announcement.html");
        startIntnetActivity(WebViewActivity.class, bundle);
    }
}
