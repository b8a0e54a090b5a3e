/*
 * Binds LoginActivity's layout. The account and password inputs, the register and forgot-password
 * links, qmuiLl, qmuiRl and tvOther are assigned to the activity. Five views get debouncing
 * listeners that all call target.onViewClicked: back, register, iv_login, forgot password and
 * iv_login_wechat. Those five are held privately so unbind can detach their listeners after
 * nulling the activity's fields.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to refuse a second call.
     */
    private LoginActivity target;

    /**
     * Back, iv_login and iv_login_wechat have only listeners and no activity field, so these
     * private fields are their only references.
     */
    private View viewIvBack;
    private View viewTvRegister;
    private View viewIvLogin;
    private View viewTvForgetPassword;
    private View viewIvLoginWechat;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each plain lookup throws if the id is missing or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // The register link is both a field and a click source, so it goes through
        // findRequiredView and castView rather than findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        viewTvRegister = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables it, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        viewTvForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These must be the QMUI layout classes in the layout, not a plain LinearLayout or
        // RelativeLayout, or the type check throws.
        target.qmuiLl = Utils.findRequiredViewAsType(source, R.id.qmuiLl, "field 'qmuiLl'", QMUILinearLayout.class);
        target.qmuiRl = Utils.findRequiredViewAsType(source, R.id.qmuiRl, "field 'qmuiRl'", QMUIRelativeLayout.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The login view has no field; onViewClicked receives it only as its argument and must
        // tell it apart from the others by that view.
        view = Utils.findRequiredView(source, R.id.iv_login, "method 'onViewClicked'");
        viewIvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onViewClicked'");
        viewIvLoginWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Throws on a second unbind, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etAccount = null;
        target.etPassword = null;
        target.tvRegister = null;
        target.tvForgetPassword = null;
        target.qmuiLl = null;
        target.qmuiRl = null;
        target.tvOther = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // into the unbound activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewIvLogin.setOnClickListener(null);
        viewIvLogin = null;
        viewTvForgetPassword.setOnClickListener(null);
        viewTvForgetPassword = null;
        viewIvLoginWechat.setOnClickListener(null);
        viewIvLoginWechat = null;
    }
}
