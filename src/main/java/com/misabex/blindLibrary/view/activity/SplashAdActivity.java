/*
 * Shows a full-screen launch advertisement for five seconds, then opens MainActivity and closes
 * itself. initData reads the GetSplashBean extra and starts the countdown. When the bean has at
 * least one image, it shows the first one and makes a tap open a detail, list, news, topic
 * resource or topic activity screen, chosen by splashType and resType. The timer finish, the skip
 * area and onResume all lead into jumpWhenCanClick. That method works with the canJumpImmediately
 * flag, which onPause clears and onResume sets, so the move to MainActivity happens only while
 * this screen is in front.
 */
package com.misabex.blindLibrary.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GetSplashBean;
import com.misabex.blindLibrary.utils.GlideBookImageLoader;
import com.misabex.blindLibrary.utils.StringUtils;
import com.misabex.blindLibrary.utils.countdowntimer.CountDownTimerSupport;
import com.misabex.blindLibrary.utils.countdowntimer.OnCountDownTimerListener;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.activity.SpecialTopicActivityDetailActivity;
import com.misabex.blindLibrary.view.activity.NewFunction.activity.SpecialTopicResourceDetailActivity;
import com.misabex.blindLibrary.view.activity.base.BaseActivity;

public class SplashAdActivity extends BaseActivity {

    /**
     * 开屏
     */
    private CountDownTimerSupport countDownTimer;
    /**
     * The countdown object above is created by startCountDownTimer and stopped in onDestroy; this
     * 5000 ms total, with the 1000 ms interval used there, gives a five-second skip label.
     */
    private static final int COUNT_DOWN_TIME = 5000;//倒计时时间

    /**
     * Shows the first ad image and is the tap target that opens the linked content.
     */
    private ImageView bgImg;
    /**
     * Rewritten on every tick with the remaining whole seconds.
     */
    private TextView tvSkip;
    /**
     * Tappable area around the countdown label; it only gets a listener when ad data exists.
     */
    private RelativeLayout rlSkip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //判断是否为重复启动的Activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT re-enters an already running task,
            // so this instance closes instead of replaying the ad; the return skips layout and
            // timer setup, which is why onDestroy null-checks the timer.
            finish();
            return;
        }

        // The full-screen flags are applied before setContentView, so the ad layout is shown
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_ad);

        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        bgImg = findViewById(R.id.splash_bg);
        tvSkip = findViewById(R.id.splash_skip);
        rlSkip = findViewById(R.id.rl_skip);
    }

    private void initData() {
        // The bean arrives as a Serializable extra under the same key that StartAppActivity uses
        // when it launches this screen; it is null if the extra is absent.
        GetSplashBean tSplashBean = (GetSplashBean) getIntent().getSerializableExtra("SplashBean");
        // The countdown starts before the bean is checked, so even without ad data the screen
        // moves on to MainActivity when the timer finishes.
        startCountDownTimer();
        // Only the first entry of the image list is used; a null bean, a null list or an empty
        // list falls to the else branch.
        if (tSplashBean != null && tSplashBean.getImagesInfo() != null && tSplashBean.getImagesInfo().size() > 0) {
            GetSplashBean.ImagesInfoBean tmpImageInfoBean = tSplashBean.getImagesInfo().get(0);

            GlideBookImageLoader.loadBookImage(this
                    , StringUtils.convertNullObjectToString(tmpImageInfoBean.getImageAddr())
                    , bgImg);

            // Tapping the ad does not stop the countdown. The opened screen pauses this one and
            // onPause clears canJumpImmediately. If the timer finishes meanwhile, it only sets the
            // flag, and returning here makes onResume perform the jump.
            bgImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    String t = StringUtils.convertNullObjectToString(tmpImageInfoBean.getResType());
                    String splashType = StringUtils.convertNullObjectToString(tmpImageInfoBean.getSplashType());

                    // splashType 1 links to a single resource and needs a stored user name;
                    // without one the login screen opens, and this screen, with its timer still
                    // running, stays underneath.
                    if (splashType.equals("1")) {
                        if (UserLocalManager.getUserName(mContext) == null) {
                            startActivity(new Intent(SplashAdActivity.this, LoginActivity.class));
                            return;
                        }
                        // resType selects the detail screen: 1 for audio, 2 for book, 3 for video,
                        // and any other value opens nothing. The book screen receives the sysId
                        // under the key Identifier, and the video screen also gets an entranceType
                        // extra.
                        switch (t) {
                            case "1":
                                b.putString("dbCode", tmpImageInfoBean.getDbCode());
                                b.putString("sysId", tmpImageInfoBean.getSysId());
                                startIntnetActivity(AudioDetailActivity.class, b);
                                break;
                            case "2":
                                b.putString("dbCode", tmpImageInfoBean.getDbCode());
                                b.putString("Identifier", tmpImageInfoBean.getSysId());
                                startIntnetActivity(BookDetailActivity.class, b);
                                break;
                            case "3":
                                b.putString("dbCode", tmpImageInfoBean.getDbCode());
                                b.putString("sysId", tmpImageInfoBean.getSysId());
                                b.putString("entranceType", "entranceTypeChapter");
                                startIntnetActivity(VideoDetailActivity.class, b);
                                break;
                        }

                    } else if (splashType.equals("2")) {
                        // The same resType values select the audio, book or video category list;
                        // CategoryFullName joins the section label to the category name with a
                        // hyphen.
                        switch (t) {
                            case "1":
                                b.putString("CategoryCode", tmpImageInfoBean.getCategoryCode());
                                b.putString("CategoryName", tmpImageInfoBean.getCategoryName());
                                b.putString("CategoryFullName", "有声读物-" + tmpImageInfoBean.getCategoryName());
                                startIntnetActivity(AudioListActivity.class, b);
                                break;
                            case "2":
                                b.putString("CategoryCode", tmpImageInfoBean.getCategoryCode());
                                b.putString("CategoryName", tmpImageInfoBean.getCategoryName());
                                b.putString("CategoryFullName", "电子图书-" + tmpImageInfoBean.getCategoryName());
                                startIntnetActivity(BookListActivity.class, b);
                                break;
                            case "3":
                                b.putString("CategoryCode", tmpImageInfoBean.getCategoryCode());
                                b.putString("CategoryName", tmpImageInfoBean.getCategoryName());
                                b.putString("CategoryFullName", "视频课程-" + tmpImageInfoBean.getCategoryName());
                                startIntnetActivity(VideoListActivity.class, b);
                                break;
                        }

                    } else if (splashType.equals("3")) {
                        // The extras carry the news content under content and the ad title under
                        // title, whatever the local variable names suggest.
                        String mSourcePath = StringUtils.convertNullObjectToString(tmpImageInfoBean.getNewsContent());
                        String mSysId = StringUtils.convertNullObjectToString(tmpImageInfoBean.getTitle());

                        b.putString("content", mSourcePath);
                        b.putString("title", mSysId);
                        startIntnetActivity(NewsBulletinDetailActivity.class, b);
                    } else if (splashType.equals("4")) {
                        // splashType 4 passes the topic resource content as h5UrlPath, and
                        // splashType 5 passes the activity id as activitySysId; any other
                        // splashType does nothing on tap.
                        String specialTopicResourceContent = StringUtils.convertNullObjectToString(tmpImageInfoBean.getSpecialTopicResourceContent());
                        b.putString("h5UrlPath", specialTopicResourceContent);
                        startIntnetActivity(SpecialTopicResourceDetailActivity.class, b);
                    } else if (splashType.equals("5")) {
                        String activityId = StringUtils.convertNullObjectToString(tmpImageInfoBean.getActivityId());
                        b.putString("activitySysId", activityId);
                        startIntnetActivity(SpecialTopicActivityDetailActivity.class, b);
                    }
                }
            });


            // The ad title becomes the image's content description, so screen readers announce it.
            String title = StringUtils.convertNullObjectToString(tmpImageInfoBean.getTitle());
            bgImg.setContentDescription(title);


            // Without ad data this listener is never attached, and the timer alone leads to
            // MainActivity.
            rlSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The timer is paused and stopped before the jump. Because this screen is in
                    // front, onResume has already set canJumpImmediately, so jumpWhenCanClick
                    // opens MainActivity at once.
                    countDownTimer.pause();
                    countDownTimer.stop();
                    jumpWhenCanClick();
                }
            });
        } else {
            // Without ad data the loader gets an empty address, and the description tells screen
            // reader users there is nothing to tap.
            GlideBookImageLoader.loadBookImage(this, "", bgImg);
            bgImg.setContentDescription("未获取到有效数据，无法点击跳转");
        }
    }


    private void startCountDownTimer() {
        //申请5s倒计时的对象，1s回调一次，在回调接口中刷新UI
        countDownTimer = new CountDownTimerSupport(COUNT_DOWN_TIME, 1000);
        countDownTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds, so 3999 ms remaining shows as 3.
                int i = (int) (millisUntilFinished / 1000);
                tvSkip.setText("跳过 " + i);
                // The description spells out the remaining seconds and the double-tap gesture for
                // skipping, for screen reader users.
                tvSkip.setContentDescription("剩余" + i + "秒，双击可跳过");
            }

            @Override
            public void onFinish() {
                // Finishing goes through jumpWhenCanClick, so if the screen is paused at that
                // moment the jump waits for onResume.
                countDownTimer.pause();
                countDownTimer.stop();
                jumpWhenCanClick();
            }
        });
        countDownTimer.start();
    }


    /**
     * 页面在前台时才允许跳转到主页
     */
    public boolean canJumpImmediately = false;

    /**
     * Either navigates or arms the flag. A true flag means the screen is in front, so MainActivity
     * opens and this activity finishes; otherwise the flag is set so the next onResume jumps.
     * Example: the timer ends while another app is in front, onPause has cleared the flag, this
     * call sets it, and onResume later sees true and jumps.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            canJumpImmediately = true;
        }
    }


    @Override
    protected void onPause() {
        // Clearing the flag before pausing makes any jump request made in the background wait for
        // onResume.
        canJumpImmediately = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onPause always clears the flag, true here means jumpWhenCanClick ran while
        // paused, and the deferred jump is done now; the first resume after onCreate finds false
        // and only enables immediate jumps.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onDestroy() {
        // The timer is null when onCreate returned early for a brought-to-front launch.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        super.onDestroy();
    }

}
