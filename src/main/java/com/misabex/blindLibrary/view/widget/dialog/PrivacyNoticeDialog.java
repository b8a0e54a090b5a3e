/*
 * Shows a modal privacy notice whose text is an HTML string rendered in a WebView, with cancel and
 * confirm buttons below it. The constructor drops the title bar, and onCreate then runs init,
 * which builds the content, loads the HTML and sizes the window. Each button click calls the
 * matching method of the optional ClickActionListener and then dismisses the dialog. dismiss also
 * destroys the WebView and clears the field, so the WebView is released when the dialog closes.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.misabex.blindLibrary.R;

/**
 * 隐私协议弹框
 */
public class PrivacyNoticeDialog extends Dialog {
    /**
     * Kept so init can inflate the layout and read the display width.
     */
    private final Context context;
    /**
     * May be null; a button click then only dismisses the dialog.
     */
    private ClickActionListener mClickActionListener;
    /**
     * Set in init and cleared in dismiss, so a second dismiss call skips destroy.
     */
    private WebView mWebView;

    public PrivacyNoticeDialog(Context context) {
        super(context);
        this.context = context;
        // Window features must be requested before content is set, and Android throws otherwise;
        // the constructor runs before onCreate calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate the first time it is shown, so init runs then.
        init();
    }

    public void init() {
        // Inflating with a null root ignores the layout root's own layout params, so the dialog
        // width is set on the window further down instead.
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_notice_layout, null);
        setContentView(contentView);
        mWebView = contentView.findViewById(R.id.content);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //设置webview是否支持file协议
        mWebView.getSettings().setAllowFileAccess(true);
        //如果为true,webview中的javascript可以运行在file中
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        //设置WebView适应手机屏幕。
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with SINGLE_COLUMN, this fits the page to the WebView width rather than letting
        // it scroll sideways.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // The base URL is null and the encoding is given as UTF-8 so the Chinese text is read
        // correctly from the in-memory string.
        mWebView.loadDataWithBaseURL(null, "<p>\n" +
                "\t\t掌上盲图尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，掌上盲图会按照本隐私权政策的规定使用和披露您的个人信息。但掌上盲图将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，掌上盲图不会将这些信息对外披露或向第三方提供。掌上盲图会不时更新本隐私权政策。 您在同意掌上盲图服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于掌上盲图服务使用协议不可分割的一部分。\n" +
                "\t\t<br>\n" +
                "\t\t1. 适用范围\n" +
                "\t\t<br>\n" +
                "\t\ta) 在您注册掌上盲图帐号时，您根据掌上盲图要求提供的个人注册信息；\n" +
                "\t\tb) 在您使用掌上盲图网络服务，或访问掌上盲图平台网页时，掌上盲图自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；\n" +
                "\t\tc) 掌上盲图接入的【友盟+】SDK会采集SDK或API版本、平台、时间戳、应用标识符、独立设备标识符、网卡（MAC）地址、国际移动设备识别码（IMEI）、设备型号、终端制造厂商、终端设备操作系统版本，以及社交账号公开信息，以便向目标设备以及指定社交账号分享消息。采集地理位置甄别分享通道，提供反作弊服务；\n" +
                "\t\td) 掌上盲图接入的讯飞SDK会采集网卡（MAC）地址，便于讯飞统计装机数量。讯飞不会以任何形式将此信息提供给其他组织或个人，此信息只是讯飞后台统计装机率；\n" +
                "\t\te) 掌上盲图通过合法途径从商业伙伴处取得的用户个人数据。\n" +
                "\t\t<br>\n" +
                "\t\t您了解并同意，以下信息不适用本隐私权政策：\n" +
                "\t\t<br>\n" +
                "\t\ta) 您在使用掌上盲图平台提供的搜索服务时输入的关键字信息；\n" +
                "\t\tb) 掌上盲图收集到的您在掌上盲图发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；\n" +
                "\t\tc) 违反法律规定或违反掌上盲图规则行为及掌上盲图已对您采取的措施。\n" +
                "\t\t<br>\n" +
                "\t\t2. 信息使用\n" +
                "\t\t<br>\n" +
                "\t\ta) 掌上盲图不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和掌上盲图（含掌上盲图关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\n" +
                "\t\tb) 掌上盲图亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何掌上盲图平台用户如从事上述活动，一经发现，掌上盲图有权立即终止与该用户的服务协议。\n" +
                "\t\tc) 为服务用户的目的，掌上盲图可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与掌上盲图合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。\n" +
                "\t\t<br>\n" +
                "\t\t3. 信息披露\n" +
                "\t\t<br>\n" +
                "\t\t在如下情况下，掌上盲图将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n" +
                "\t\t<br>\n" +
                "\t\ta) 经您事先同意，向第三方披露；\n" +
                "\t\tb) 为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
                "\t\tc) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                "\t\td) 如您出现违反中国有关法律、法规或者掌上盲图服务协议或相关规则的情况，需要向第三方披露；\n" +
                "\t\te) 如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n" +
                "\t\tf) 在掌上盲图平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，掌上盲图有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。\n" +
                "\t\tg) 其它掌上盲图根据法律、法规或者网站政策认为合适的披露。\n" +
                "\t\t<br>\n" +
                "\t\t4. 信息存储和交换\n" +
                "\t\t<br>\n" +
                "\t\t掌上盲图收集的有关您的信息和资料将保存在掌上盲图及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或掌上盲图收集信息和资料所在地的境外并在境外被访问、存储和展示。。\n" +
                "\t\t<br>\n" +
                "\t\t5. 信息安全\n" +
                "\t\t<br>\n" +
                "\t\ta) 掌上盲图帐号均有安全保护功能，请妥善保管您的用户名及密码信息。掌上盲图将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。\n" +
                "\t\tb) 在使用掌上盲图网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对方披露自己的个人信息，如联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是掌上盲图用户名及密码发生泄露，请您立即联络掌上盲图客服，以便掌上盲图采取相应措施。\n" +
                "\t</p>", "text/html", "UTF-8", null);

        // Both buttons share one listener class that branches on the view id; each button gets its
        // own instance.
        findViewById(R.id.cancel).setOnClickListener(new clickListener());
        findViewById(R.id.confirm).setOnClickListener(new clickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the screen and the cast truncates, so a 1080 px wide display gives
        // 864 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
        // Only outside touches are blocked; the back key can still cancel the dialog, which closes
        // it without calling the listener.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        if (mWebView != null) {
            // Releases the WebView's resources before the window goes away.
            mWebView.destroy();
            mWebView = null;
        }
        super.dismiss();
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setClickActionListener(ClickActionListener clickActionListener) {
        mClickActionListener = clickActionListener;
    }

    /**
     * Callbacks for the two buttons; the dialog closes itself after either one, so implementations
     * need not call dismiss.
     */
    public interface ClickActionListener {
        void onCancel();

        void onConfirm();
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // R.id fields are not constant in a library module, so no switch here
            int id = v.getId();
            if (id == R.id.cancel) {
                if (mClickActionListener != null) {
                    mClickActionListener.onCancel();
                }
            } else if (id == R.id.confirm) {
                if (mClickActionListener != null) {
                    mClickActionListener.onConfirm();
                }
            }
            // Runs for any click this listener receives, whether or not a callback was set.
            dismiss();
        }
    }
}
