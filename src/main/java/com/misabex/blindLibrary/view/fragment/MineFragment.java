/*
 * Shows the user's profile page: nickname, sign-in status, credits with a grade label, consecutive
 * sign-in days, and a three-column grid of shortcuts to other screens. initUser is the one refresh
 * point. When a user is stored, it fills the page from two network calls, the sign-in log and the
 * user info. Otherwise it resets the page to a logged-out state. It runs on first visibility, on
 * becoming visible again, on later resumes, after a sign-in and after logout. The isTodaySignIn
 * flag, set from server replies, gates the sign-in button, and credits from the user-info reply is
 * forwarded to the profile-edit screen.
 */
package com.misabex.blindLibrary.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.cookie.store.MemoryCookieStore;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.api.CreditsApiService;
import com.misabex.blindLibrary.api.UserApiService;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.authen.httpApi.GetUserCreditsApi;
import com.misabex.blindLibrary.db.entity.IconBean;
import com.misabex.blindLibrary.download.DownloadTools;
import com.misabex.blindLibrary.model.SendAddSignInLogBean;
import com.misabex.blindLibrary.model.SingInLogBean;
import com.misabex.blindLibrary.model.SubmitReturnBean;
import com.misabex.blindLibrary.model.UserInfoBean;
import com.misabex.blindLibrary.model.adapter.MineFragmentIconAdapter;
import com.misabex.blindLibrary.utils.CleanCacheUtils;
import com.misabex.blindLibrary.utils.DeviceUtil;
import com.misabex.blindLibrary.utils.GsonUtils;
import com.misabex.blindLibrary.utils.MD5Utils;
import com.misabex.blindLibrary.utils.TimeUtils;
import com.misabex.blindLibrary.utils.ToastUtilsShow;
import com.misabex.blindLibrary.utils.auth.AuthUtil;
import com.misabex.blindLibrary.view.activity.AboutUsActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.ChangePasswordActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.MineInfoUpdateActivity;
import com.misabex.blindLibrary.view.activity.FeedbackActivity;
import com.misabex.blindLibrary.view.activity.GoodsListActivity;
import com.misabex.blindLibrary.view.activity.MyCollectionActivity;
import com.misabex.blindLibrary.view.activity.MyDownloadActivity;
import com.misabex.blindLibrary.view.activity.NewsBulletinDetailActivity;
import com.misabex.blindLibrary.view.activity.ReadingHistoryActivity;
import com.misabex.blindLibrary.view.activity.VersionUpdateActivity;
import com.misabex.blindLibrary.view.fragment.base.BaseFragment;
import com.misabex.blindLibrary.view.widget.RecycleViewDivider;
import com.misabex.blindLibrary.view.widget.dialog.RootNoticeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment {

    /**
     * True once the server reports or accepts today's sign-in; onViewClicked checks it before
     * sending a sign-in, and logout resets it to false.
     */
    private boolean isTodaySignIn = false;
    private MineFragmentIconAdapter iconAdapter;
    /**
     * Kept as a field, so it outlives the view; initView clears it before refilling so a recreated
     * view does not get a doubled grid.
     */
    private List<IconBean> listIcons = new ArrayList<>();
    @BindView(R.id.iv_singlelog)
    ImageView ivSingIn;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @BindView(R.id.tv_signin)
    TextView tvSignin;

    @BindView(R.id.tv_integral)
    TextView tvIntegral;

    @BindView(R.id.iv_logout)
    ImageButton ivLogout;

    @BindView(R.id.rv_mine_icon)
    RecyclerView rvMineIcon;

    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Marks the first onResume after onCreateView, so that resume does not repeat the load the
     * visibility callbacks already start.
     */
    private boolean isFirst;
    /**
     * Sent as request parameters in initData and also hashed, with the timestamp, into the request
     * signature.
     */
    private final String AUTHENTICATION = "YOUR_AUTHENTICATION";
    private final String SYSTEM_CODE = "YOUR_SYSTEM_CODE";
    /**
     * Both are sent as strings in the sign-in request body built in onViewClicked.
     */
    private final String CREDITS = "2";
    private final String PLATFORM = "2";
    /**
     * Last credit total from initData; stays 0 until a user-info reply with check state 1 arrives,
     * and that value is what MineInfoUpdateActivity receives.
     */
    private int credits = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initView, which touches tvTitle, the text views and rvMineIcon.
        unbinder = ButterKnife.bind(this, view);
        initView();
        isFirst = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The play indicator is updated on every resume, including the first, unlike the user data
        // below.
        setIsPlaying(ivPlay);
        // Skips the first resume after the view is created; later resumes, such as returning from
        // LoginActivity or a shortcut screen, reload the user state.
        if (!isFirst) {
            initUser();
        }
        isFirst = false;
    }

    /**
     * A stored user name is the logged-in test throughout this fragment. When present, it starts
     * the sign-in check and the user-info request, which fill the sign-in icon, credits and streak
     * asynchronously. When absent, it puts every user field back to its empty text and shows the
     * login-style button.
     */
    private void initUser() {
        if (UserLocalManager.getUserName(mContext) != null) {
            tvNickname.setText(UserLocalManager.getNickName(mContext));
            isSign(UserLocalManager.getUserName(mContext));
            if (!UserLocalManager.isSynchronizeUserInfo(mContext)) {
                // 为true的时候 表示成功同步了用户信息 ， 无需再次同步
                new GetUserCreditsApi().getUserCredits(UserLocalManager.getUserName(mContext),
                        UserLocalManager.getUserId(mContext), myApplication);
            }
            // Runs on every refresh of a logged-in user, so credits and streak are fetched again
            // each time.
            initData();
            ivLogout.setBackgroundResource(R.drawable.selector_mine_logout_bg);
        } else {
            ivSingIn.setImageResource(R.mipmap.icon_signin);
            ivSingIn.setContentDescription("签到");
            ivLogout.setBackgroundResource(R.drawable.selector_mine_login_bg);
            tvNickname.setText("");
            tvSignin.setText("连续签到：0天");
            tvIntegral.setText("积分：0");
        }

        // The content description follows the same logged-in test, so screen readers announce
        // login or logout to match the button background.
        if (UserLocalManager.getUserName(mContext) != null) {
            ivLogout.setContentDescription("点击注销");
        } else {
            ivLogout.setContentDescription("点击登录");
        }
    }

    /**
     * Called once per created view, before isFirst is set.
     */
    private void initView() {

        if (getContext() != null) {
            // Tablets get larger fixed text sizes; other devices keep the layout sizes.
            if (DeviceUtil.isTabletDevice(getContext())) {
                tvTitle.setTextSize(24f);
                tvSignin.setTextSize(16f);
                tvIntegral.setTextSize(16f);
                tvNickname.setTextSize(18f);
            }
        }

        // Insertion order is the grid order: twelve entries in three columns give four rows. The
        // last entry has no target class, which the click handler uses to recognise the
        // cache-clearing item.
        listIcons.clear();
        listIcons.add(new IconBean(R.mipmap.icon_wdsc, "我的收藏", MyCollectionActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_ydls, "阅读历史", ReadingHistoryActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_xzgl, "下载管理", MyDownloadActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_yjfk, "意见反馈", FeedbackActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_gywm, "关于我们", AboutUsActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_bbgx, "当前版本", VersionUpdateActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_xxxg, "信息修改", MineInfoUpdateActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_changepassword, "修改密码", ChangePasswordActivity.class));
        listIcons.add(new IconBean(R.drawable.icon_jfsc, "积分商城", GoodsListActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_book_search, "馆藏检索", com.misabex.blindLibrary.view.activity.BookCollectionActivity.BookCollectionSearchActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_collection, "我的借阅", com.misabex.blindLibrary.view.activity.BookCollectionActivity.MyBookCollectionActivity.class));
        listIcons.add(new IconBean(R.mipmap.icon_wdsc, "清除缓存", null));

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);

        rvMineIcon.setLayoutManager(manager);
        // Dividers in both directions, 3 wide, draw the lines between grid cells.
        rvMineIcon.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 3, getResources().getColor(R.color.colorMineLine)));
        rvMineIcon.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.colorMineLine)));
        // Created empty and filled through setNewData right after being attached.
        iconAdapter = new MineFragmentIconAdapter(null);
        rvMineIcon.setAdapter(iconAdapter);
        iconAdapter.setNewData(listIcons);

        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IconBean iconBean = (IconBean) adapter.getItem(position);
                // A null target is the cache entry. The dialog text embeds the current cache size,
                // the cache is cleared only on confirm, and cancel does nothing.
                if (iconBean.getGoal() == null) {
                    String titleStr = "缓存可以让浏览更流畅，确定要清除\n" + CleanCacheUtils.getTotalCacheSize(requireContext()) + " 缓存吗？";
                    RootNoticeDialog dialog = new RootNoticeDialog(requireContext(), "清除缓存", titleStr, "取消", "确认");
                    dialog.setClickActionListener(new RootNoticeDialog.ClickActionListener() {
                        @Override
                        public void onConfirm() {
                            CleanCacheUtils.clearAllCache(requireContext());
                            ToastUtilsShow.show("清除缓存成功");
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.show();
                } else {
                    // Logged-in users go straight to the target screen. The profile-edit screen
                    // also receives the current credits, which is whatever the last user-info
                    // reply set, or 0.
                    if (UserLocalManager.getUserName(mContext) != null) {
                        Intent intent = new Intent(getActivity(), iconBean.getGoal());
                        if (iconBean.getGoal() == MineInfoUpdateActivity.class) {
                            intent.putExtra("credits", credits);
                        }
                        startActivity(intent);
                    } else {
                        // Without login, only the download manager opens; every other shortcut
                        // goes to LoginActivity instead.
                        if (iconBean.getGoal() == MyDownloadActivity.class) {
                            Intent intent = new Intent(getActivity(), iconBean.getGoal());
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));

                        }

                    }
                }

            }
        });
    }

    /**
     * 是否签到
     *
     * @param userName
     */
    public void isSign(String userName) {
        // Builds its own client for this call: a token header from AuthUtil, a fixed base URL, no
        // cache, an in-memory cookie store, and 10-second write, read and connect timeouts. The
        // reply sets the sign-in icon, its spoken description and isTodaySignIn. A null result
        // object leaves all three unchanged.
        RxHttpUtils.getSInstance()
                .addHeaders(new HashMap<String, Object>() {
                    {
                        put("token", AuthUtil.getAuthData());
                    }
                })
                .baseUrl("http://api.example/API/")
                .cache(false)
                .cookieType(new MemoryCookieStore())
                .writeTimeout(10)
                .readTimeout(10)
                .connectTimeout(10)
                .createSApi(CreditsApiService.class)
                .GetSignInLog("GetSignInLog", userName)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SingInLogBean>() {
                    @Override
                    protected boolean isHideToast() {
                        // Returning true suppresses the library's own toast; onError shows the
                        // message itself.
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SingInLogBean bean) {
                        // The view may have been unbound by onDestroyView before the reply
                        // arrives, so the reply is dropped in that case.
                        if (ivSingIn == null) {
                            return;
                        }
                        if (bean.isSuccess()) {
                            if (bean.getResultObject() != null) {
                                if (bean.getResultObject().isTodaySignIn()) {
                                    ivSingIn.setImageResource(R.mipmap.icon_signined);
                                    ivSingIn.setContentDescription("已签到");
                                    isTodaySignIn = true;
                                } else {
                                    ivSingIn.setImageResource(R.mipmap.icon_signin);
                                    ivSingIn.setContentDescription("签到");
                                    isTodaySignIn = false;
                                }
                            }
                        } else {
                            // A reply with success false shows the server message and leaves the
                            // icon and flag as they were.
                            ToastUtilsShow.show(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests the user's credits and consecutive sign-in days under a loading dialog, which both
     * onSuccess and onError dismiss. The signature is the MD5 of the timestamp followed by the two
     * constants. All three are sent alongside it so the server can check them.
     */
    private void initData() {
        showLoadingDialog();
        String timeStamp = TimeUtils.getCurr$Timestamp();

        String userName = UserLocalManager.getUserName(mContext);


        // Concatenation order matters for the hash: timestamp first, then AUTHENTICATION, then
        // SYSTEM_CODE.
        String plainText = timeStamp + AUTHENTICATION + SYSTEM_CODE;
        String sign = MD5Utils.encrypt(plainText);
        RxHttpUtils.createApi(UserApiService.class)
                .GetUserInfo("GetUserInfo", timeStamp, AUTHENTICATION, SYSTEM_CODE, userName, sign)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<UserInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtilsShow.show(errorMsg);
                        dimissDialog();
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onSuccess(UserInfoBean bean) {
                        dimissDialog();
                        // The dialog is dismissed before this check, so it does not stay open when
                        // the view is already gone.
                        if (tvIntegral == null) {
                            return;
                        }
                        // Only check state 1 updates the page. Example: credits 350 is shown as
                        // 积分：350（童生）, since 350 falls in the 201 to 500 band of getGradeName.
                        if (bean.getCheckState() == 1) {
                            credits = bean.getResultObject().getCredits();
                            tvIntegral.setText(String.format("积分：%s%s", credits, getGradeName(credits)));
                            tvSignin.setText(String.format("连续签到：%s天", bean.getResultObject().getContinueDays()));

                        } else {
                            ToastUtilsShow.show(bean.getMessage().toString());
                        }
                    }
                });
    }


    /**
     * Returns a fragment with an empty arguments bundle; nothing in this class reads arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 签到
     *
     * @param jsonObj
     */
    private void addSignInLog(String jsonObj) {
        // Sends the sign-in JSON built in onViewClicked. On success it marks today as signed,
        // shows the server message in a dialog, then calls initData and initUser. initUser itself
        // also calls isSign and, for a logged-in user, initData.
        RxHttpUtils.createApi(CreditsApiService.class)
                .AddSignInLog("AddSignInLog", jsonObj)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SubmitReturnBean>() {
                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtilsShow.show(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SubmitReturnBean bean) {
                        // Same unbound-view guard as in isSign.
                        if (ivSingIn == null) {
                            return;
                        }
                        if (bean.isSuccess()) {
                            showSuccessDialog(bean.getMessage());
                            ivSingIn.setImageResource(R.mipmap.icon_signined);
                            ivSingIn.setContentDescription("已签到");
                            isTodaySignIn = true;
                            initData();
                            initUser();
                        } else {
                            // A failed sign-in leaves isTodaySignIn unchanged, so the button still
                            // sends a request on the next tap.
                            showTextToast(bean.getMessage());
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The network callbacks test bound fields for null because of this unbind.
        unbinder.unbind();
    }

    /**
     * One handler for the sign-in icon, the login/logout button and the privacy-policy link.
     */
    @OnClick({R.id.iv_singlelog, R.id.iv_logout, R.id.tv_privacy_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_singlelog:
                // 签到
                if (UserLocalManager.getUserName(mContext) != null) {
                    // Once isTodaySignIn is true, taps only show a toast and send nothing.
                    if (!isTodaySignIn) {
                        String userName = UserLocalManager.getUserName(mContext);
                        // The request body carries the user name and the CREDITS and PLATFORM
                        // constants, serialized to JSON through GsonUtils.
                        SendAddSignInLogBean sendAddSignInLogBean = new SendAddSignInLogBean();
                        sendAddSignInLogBean.setUserName(userName);
                        sendAddSignInLogBean.setCredits(CREDITS);
                        sendAddSignInLogBean.setPlatform(PLATFORM);
                        addSignInLog(GsonUtils.toJson(sendAddSignInLogBean));
                    } else {
                        showTextToast("今日已签到，不可重复签到");
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // Login is started for a result with request code 100.
                    startActivityForResult(intent, 100);

                }
                break;
            // The same button logs in or out, depending on whether a user name is stored.
            case R.id.iv_logout:
                // 退出登录
                if (UserLocalManager.getUserName(mContext) == null) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Logout order: stop playback and pause downloads before the user data is
                    // cleared. Then revoke QQ and WEIXIN authorization through Umeng, and finally
                    // call initUser, which now takes its logged-out branch and blanks the page.
                    App.getInstance().stopPlaying();
                    // 暂停下载
                    pauseDownloading();
                    UserLocalManager.clearUser(mContext);
                    isTodaySignIn = false;
                    umengDeleteOauth(SHARE_MEDIA.QQ);
                    umengDeleteOauth(SHARE_MEDIA.WEIXIN);
                    showSuccessDialog("注销成功");
                    initUser();
                    setIsPlaying(ivPlay);
                }
                break;
            case R.id.tv_privacy_content:
                // The policy is passed as an HTML string, together with a title, as extras to the
                // detail screen.
                Intent intent = new Intent(getContext(), NewsBulletinDetailActivity.class);

                intent.putExtra("title", "隐私政策");
                String content = "<p>\n" +
                        "\t\t掌上盲图尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，掌上盲图会按照本隐私权政策的规定使用和披露您的个人信息。但掌上盲图将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，掌上盲图不会将这些信息对外披露或向第三方提供。掌上盲图会不时更新本隐私权政策。 您在同意掌上盲图服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于掌上盲图服务使用协议不可分割的一部分。\n" +
                        "\t\t<br>\n" +
                        "\t\t1. 适用范围\n" +
                        "\t\t<br>\n" +
                        "\t\ta) 在您注册掌上盲图帐号时，您根据掌上盲图要求提供的个人注册信息；\n" +
                        "\t\tb) 在您使用掌上盲图网络服务，或访问掌上盲图平台网页时，掌上盲图自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；\n" +
                        "\t\tc) 掌上盲图接入的【友盟+】SDK会采集SDK或API版本、平台、时间戳、应用标识符、独立设备标识符、网卡（MAC）地址、国际移动设备识别码（IMEI）、设备型号、终端制造厂商、终端设备操作系统版本，以及社交账号公开信息，以便向目标设备以及指定社交账号分享消息。采集地理位置甄别分享通道，提供反作弊服务；\n" +
                        "\t\td) 掌上盲图接入的讯飞SDK会采集网卡（MAC）地址，便于讯飞统计装机数量。讯飞不会以任何形式将此信息提供给其他组织或个人，此信息只是讯飞后台统计装机率；\n" +
                        "\t\te) 掌上盲图通过合法途径从商业合作伙伴处取得的用户个人数据。\n" +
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
                        "\t</p>";
                intent.putExtra("content", content);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Asks Umeng to remove stored authorization for one platform. All callbacks are empty, so the
     * outcome is not reported and logout goes on regardless.
     */
    private void umengDeleteOauth(SHARE_MEDIA share_media_type) {
        UMShareAPI.get(mContext).deleteOauth(getActivity(), share_media_type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * Public entry point that lets other components reload the user section.
     */
    public void refreshData() {
        initUser();
    }

    /**
     * Reloads when the fragment becomes visible; becoming hidden does nothing.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

        if (isVisible) {
            initUser();
        }

    }

    /**
     * Covers the first display, since onResume skips its first call.
     */
    @Override
    protected void onFragmentFirstVisible() {
        initUser();
    }

    // 暂停下载
    private void pauseDownloading() {
        // Pauses the downloads recorded in the database through DownloadTools; used at logout.
        DownloadTools.pauseDownloadDataFromDB();
    }

    /**
     * Maps credits to a grade label in contiguous inclusive bands starting at 0, with 80001 and
     * above as the top band. Example: 1200 gives （秀才） while 1201 gives （举人）. Negative totals match
     * no band and get an empty string.
     */
    private String getGradeName(int credits) {
        if (credits>= 0 && credits<= 200) {
            return "（孩提）";
        }
        if (credits>= 201 && credits<= 500) {
            return "（童生）";
        }
        if (credits>= 501 && credits<= 1200) {
            return "（秀才）";
        }
        if (credits>= 1201 && credits<= 3200) {
            return "（举人）";
        }
        if (credits>= 3201 && credits<= 8000) {
            return "（贡士）";
        }
        if (credits>= 8001 && credits<= 18000) {
            return "（进士）";
        }
        if (credits>= 18001 && credits<= 40000) {
            return "（探花）";
        }
        if (credits>= 40001 && credits<= 80000) {
            return "（榜眼）";
        }
        if (credits>= 80001) {
            return "（状元）";
        }
        return "";
    }
}
