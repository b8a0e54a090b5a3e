/*
 * Lets a reader recover a password using a reader card number and a real name. onCreateView
 * inflates a shared find-password layout, binds its views and relabels the card field. Tapping the
 * image runs findPassword, which checks both fields and sends a UserGetPassword request through
 * UserApiService.register. On success it closes the host activity and opens SetNewPasswordActivity
 * with the returned user. The unbinder created in onCreateView must be released in onDestroyView.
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
import com.misabex.blindLibrary.model.SendReaderRegisterBean;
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

public class FindPassReaderFragment extends BaseFragment {

    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_find_password)
    ImageView ivFindPassword;

    Unbinder unbinder;
    @BindView(R.id.qmuiRl_bottom)
    QMUIRelativeLayout qmuiRlBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_password, container, false);
        // Binding must come before the setText and setHint calls below, because the view fields
        // stay null until ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        tvCard.setText("读者证件号");
        etCard.setHint("请输入证件号");
        qmuiRlBottom.setShadowAlpha(0.5f);
        qmuiRlBottom.setShadowElevation(10);
        Toast.makeText(mContext, "读者证件号找回密码页面", Toast.LENGTH_SHORT).show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. The view fields become null, so no code that
        // touches views may run after this.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_find_password)
    public void onViewClicked() {
        findPassword();
    }

    private void findPassword() {
        // The fields are checked in order, and the first empty one shows a dialog and stops the
        // request. Text is trimmed first, so a card number of only spaces counts as empty.
        if (TextUtils.isEmpty(etCard.getText().toString().trim())) {
            showFallDialog("读者证件号不能为空");
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showFallDialog("真实姓名不能为空");
            return;
        }

        // The trimmed card number and name are sent twice: once as top-level params and again
        // inside UserInfo, as JSON serialized from SendReaderRegisterBean.
        Map<String, Object> params = new HashMap<>();
        params.put("RequestType", "UserGetPassword");
        params.put("AuthenticType", 1);
        params.put("RealName", etName.getText().toString().trim());
        params.put("ReaderCardNo", etCard.getText().toString().trim());

        SendReaderRegisterBean bean = new SendReaderRegisterBean();
        bean.setRealName(etName.getText().toString().trim());
        bean.setReaderCardNo(etCard.getText().toString().trim());

        params.put("UserInfo", GsonUtils.toJson(bean));

        RxHttpUtils.createApi(UserApiService.class)
                .register(params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Errors are logged and shown to the user in a dialog.
                        LogUtils.d(errorMsg);
                        showFallDialog(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String response) {
                        LogUtils.d(response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must carry Message and IsSuccess. A missing key throws
                            // JSONException, which the catch below handles only by printing the
                            // stack trace.
                            String msg = jsonObject.getString("Message");
                            boolean success = jsonObject.getBoolean("IsSuccess");
                            if (!success) {
                                showFallDialog(msg);
                            } else {
                                // On success, ResultObject is parsed into a UserBean and put in a
                                // Bundle under "userBean", together with CardType "1".
                                UserBean userBean = GsonUtils.parseJsonToBean(jsonObject.getJSONObject("ResultObject").toString(), UserBean.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("userBean", userBean);
                                bundle.putString("CardType", "1");
                                // The response can arrive after the fragment has left its
                                // activity. In that case there is nothing to finish, so navigation
                                // is skipped.
                                if (getActivity() == null) {
                                    return;
                                }
                                // The host activity is finished before the new screen starts, so
                                // pressing back from SetNewPasswordActivity does not return to
                                // this form.
                                getActivity().finish();
                                startIntnetActivity(SetNewPasswordActivity.class, bundle);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Returning true tells CommonObserver to suppress its own error toast,
                        // which leaves the dialog in onError as the only error message.
                        return true;
                    }
                });
    }


    /**
     * Factory that attaches an empty argument bundle. The fragment reads no arguments.
     */
    public static FindPassReaderFragment newInstance() {

        Bundle args = new Bundle();
        FindPassReaderFragment fragment = new FindPassReaderFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
