/*
 * Reader-card version of the identity check that comes before a password reset. It reuses the
 * find-password layout with reader-card labels, requires a non-empty card number and real name,
 * and calls UserCheckApi with 2 as the first argument. The fragment is the API's callback. Success
 * passes the username and memberId, with an empty-string fallback, to SetNewPasswordActivity and
 * finishes the host activity; an error dismisses the loading dialog and shows the message.
 */
package com.misabex.blindLibrary.view.activity.AuthenFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.authen.httpApi.UserCheckApi;
import com.misabex.blindLibrary.authen.request.UserCheckBean;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.SetNewPasswordActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class FindPassReaderFragment extends BaseFragment implements UserCheckApi.UserCheckView {

    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.qmuiRl_bottom)
    QMUIRelativeLayout qmuiRlBottom;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_find_password, container, false);
        // The returned Unbinder is released in onDestroyView, after which the bound fields are
        // null.
        unbinder = ButterKnife.bind(this, view);
        tvCard.setText("读者证件号");
        etCard.setHint("请输入证件号");

        qmuiRlBottom.setShadowAlpha(0.5f);
        qmuiRlBottom.setShadowElevation(10);
        Toast.makeText(mContext,"读者证件号找回密码页面",Toast.LENGTH_SHORT) .show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Creates the fragment with an empty argument bundle; no state is passed in.
     */
    public static FindPassReaderFragment newInstance() {
        Bundle bundle = new Bundle();
        FindPassReaderFragment findPassReaderFragment = new FindPassReaderFragment();
        findPassReaderFragment.setArguments(bundle);
        return findPassReaderFragment;
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        userCheck();
    }


    /**
     * Returns false at the first blank field and shows that field's message; input made only of
     * spaces counts as blank because of trim().
     */
    private boolean viewInputCheck() {

        if (TextUtils.isEmpty(etCard.getText().toString().trim())) {
            showFallDialog("读者证件号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showFallDialog("真实姓名不能为空");
            return false;
        }

        return true;
    }

    /**
     * Stops before any dialog or request when validation fails; otherwise the loading dialog stays
     * up until a callback dismisses it.
     */
    private void userCheck() {
        if (!viewInputCheck()) {
            return;
        }
        showLoadingDialog();
        UserCheckApi userCheckApi = new UserCheckApi(this);
        userCheckApi.userCheck(2, etCard.getText().toString().trim(), etName.getText().toString().trim());
    }

    @Override
    public void onUserCheckError(String message) {
        dimissDialog();
        showFallDialog(message);
    }

    @Override
    public void onUserCheckSuccess(UserCheckBean.DataBean dataBean) {
        dimissDialog();
        Intent intent = new Intent(getContext(), SetNewPasswordActivity.class);
        // Each value goes through StringUtils.convertNullObjectToString with "" as the fallback
        // before it is put in the intent.
        intent.putExtra("userName", StringUtils.convertNullObjectToString(dataBean.getUsername(),"")); //参数1：键名   参数2：数据
        intent.putExtra("memberId", StringUtils.convertNullObjectToString(dataBean.getMemberId(),""));
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
