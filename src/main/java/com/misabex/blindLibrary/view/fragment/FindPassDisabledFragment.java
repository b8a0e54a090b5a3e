/*
 * Recovers a password from a disability card number and real name. The click handler checks both
 * fields, posts them to the user service with authentication type 2, and on a successful reply
 * closes the host activity and opens SetNewPasswordActivity with the returned user. Network errors
 * and server-side failure messages are shown in a dialog, while a reply that is not the expected
 * JSON is only printed.
 */
package com.misabex.blindLibrary.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.misabex.blindLibrary.model.SendDisabledRegisterBean;
import com.misabex.blindLibrary.model.UserBean;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.LogUtils;
import com.misabex.blindLibrary.view.activity.SetNewPasswordActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 找回密码-残疾人证找回
 */
public class FindPassDisabledFragment extends BaseFragment {

    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_find_password)
    ImageView ivFindPassword;
    @BindView(R.id.qmuiRl_bottom)
    QMUIRelativeLayout qmuiRlBottom;
    /**
     * Bound in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The label and hint are set in code after binding rather than taken from the layout.
        tvCard.setText("二代残疾人证件号");
        etCard.setHint("请输入二代残疾人证件号");
        qmuiRlBottom.setShadowAlpha(0.5f);
        qmuiRlBottom.setShadowElevation(10);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_find_password)
    public void onViewClicked() {
        findPassword();
    }

    /**
     * Both fields are trimmed before checking and sending, so input of only spaces counts as
     * empty. The card is checked first, so if both fields are empty only the card message shows.
     */
    private void findPassword() {
        if (TextUtils.isEmpty(etCard.getText().toString().trim())) {
            showFallDialog("读者证件号不能为空");
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showFallDialog("真实姓名不能为空");
            return;
        }
        // The card number is sent twice, as ReaderCardNo at the top level and as DisableCardNo
        // inside the UserInfo JSON; the real name appears in both places too.
        Map<String, Object> map = new HashMap<>();
        map.put("RequestType", "UserGetPassword");
        // AuthenticType 2 here corresponds to the CardType "2" passed on to SetNewPasswordActivity
        // on success.
        map.put("AuthenticType", 2);
        map.put("RealName", etName.getText().toString().trim());
        map.put("ReaderCardNo", etCard.getText().toString().trim());
        SendDisabledRegisterBean sendDisabledRegisterBean = new SendDisabledRegisterBean();
        sendDisabledRegisterBean.setRealName(etName.getText().toString().trim());
        sendDisabledRegisterBean.setDisableCardNo(etCard.getText().toString().trim());
        map.put("UserInfo", GsonUtils.toJson(sendDisabledRegisterBean));
        // The reply arrives as a raw String and is parsed by hand in onSuccess.
        RxHttpUtils.createApi(UserApiService.class)
                .register(map)
                .compose(Transformer.<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Network errors are logged and shown to the user in a dialog.
                        LogUtils.d(errorMsg);
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        LogUtils.d(s);
                        try {
                            JSONObject object = new JSONObject(s);
                            // getString and getBoolean throw JSONException when Message or
                            // IsSuccess is missing; that lands in the catch below and shows the
                            // user nothing.
                            String Message = object.getString("Message");
                            boolean Issuccess = object.getBoolean("IsSuccess");
                            if (Issuccess) {
                                // ResultObject must be a JSON object; it is turned back into a
                                // string and parsed into UserBean with Gson.
                                UserBean userBean = GsonUtils.parseJsonToBean(object.getJSONObject("ResultObject").toString(), UserBean.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("userBean", userBean);
                                bundle.putString("CardType", "2");
                                // The reply arrives asynchronously, so the fragment may already be
                                // detached; getActivity() then returns null and the result is
                                // dropped.
                                if (getActivity() == null) {
                                    return;
                                }
                                // The host activity is finished before the next screen starts, so
                                // going back from SetNewPasswordActivity does not return to this
                                // form.
                                getActivity().finish();
                                startIntnetActivity(SetNewPasswordActivity.class, bundle);

                            } else {
                                showFallDialog(Message);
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
     * Returns a fragment with an empty argument bundle; no arguments are read in this class.
     */
    public static FindPassDisabledFragment newInstance() {
        Bundle bundle = new Bundle();
        FindPassDisabledFragment fragment = new FindPassDisabledFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
