/*
 * Bottom-anchored reading settings panel that lets the reader change brightness, line spacing,
 * letter spacing, font size and the day, night or custom colour mode. onCreate binds the layout,
 * pins the window to the screen bottom, reads the stored values from the ReadSettingManager
 * singleton and shows them in the seek bars, font buttons and mode buttons, then attaches the
 * seek-bar listeners. Each seek bar acts only when the finger lifts: it stores the new value
 * through ReadSettingManager, and for line and letter spacing it shows the loading overlay before
 * handing the value to the shared PageLoader. Font-size and mode taps go through onViewClicked,
 * and every mode switch also reports whether night mode is on to the IsNightModeCallBack, which
 * has to be set before the dialog is first shown.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.utils.BrightnessUtils;
import com.misabex.blindLibrary.utils.LoadingHelper;
import com.misabex.blindLibrary.utils.ReadSettingManager;
import com.misabex.blindLibrary.view.widget.IsNightModeCallBack;
import com.misabex.blindLibrary.view.widget.page.PageLoader;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

/**
 * Every layout change is pushed into the PageLoader supplied by the caller, so the page view is
 * re-laid out from here rather than by the activity.
 */
public class ReadSettingDialog extends Dialog {
    private static final String TAG = "ReadSettingDialog";
    /**
     * Progress is the stored line size times ten; initWidget writes it that way and the
     * stop-tracking listener divides it back.
     */
    @BindView(R.id.sb_read_line_size)
    SeekBar mSbTextLineSize;

    /**
     * The five font buttons map, in order, to the sizes 42, 50, 58, 66 and 74 used in
     * onViewClicked and setTvFontSize.
     */
    @BindView(R.id.tv_fontsize_12)
    TextView tvFontsize1;
    @BindView(R.id.tv_fontsize_14)
    TextView tvFontsize2;
    @BindView(R.id.tv_fontsize_16)
    TextView tvFontsize3;
    @BindView(R.id.tv_fontsize_18)
    TextView tvFontsize4;
    @BindView(R.id.tv_fontsize_20)
    TextView tvFontsize5;
    /**
     * Progress is used directly as the brightness value, both when applied and when stored.
     */
    @BindView(R.id.sb_read_brightness)
    SeekBar mSbBrightness;
    /**
     * Progress is the stored letter spacing times one hundred.
     */
    @BindView(R.id.sb_read_letter_spacing)
    SeekBar mSbLetterSpacing;


    /**
     * Day, night and custom buttons: each mode method highlights its own icon and label and greys
     * the other two.
     */
    @BindView(R.id.ll_day_time)
    LinearLayout llDayTime;
    @BindView(R.id.iv_day_time)
    ImageView ivDayTime;
    @BindView(R.id.tv_day_time)
    TextView tvDayTime;
    @BindView(R.id.ll_night_time)
    LinearLayout llNightTime;
    @BindView(R.id.iv_night_time)
    ImageView ivNightTime;
    @BindView(R.id.tv_night_time)
    TextView tvNightTime;

    @BindView(R.id.iv_custom_time)
    ImageView ivCustomTime;
    @BindView(R.id.tv_custom_time)
    TextView tvCustomTime;

    /**
     * Row of custom colour controls, made visible only by isCustomMode.
     */
    @BindView(R.id.custom_text_mode_root)
    LinearLayoutCompat mCustomModeRoot;

    /**
     * Menu background turns to the night colour in night mode and to white in the other two modes.
     */
    @BindView(R.id.read_setting_ll_menu)
    LinearLayout readSettingLlMenu;

    /**
     * Passed to the colour picker as its dialog id, so a result for text colour can be told apart
     * from one for background colour.
     */
    public static final int TEXT_COLOR = 0;
    public static final int BG_COLOR = 1;

    /**
     * Used as the context for brightness and the loading overlay, and as the host that shows the
     * colour picker.
     */
    private FragmentActivity mActivity;
    private PageLoader mPageLoader;
    private ReadSettingManager mSettingManager;

    /**
     * Snapshot of the stored settings filled by initData; initWidget reads brightness, line size
     * and letter spacing from it, and mTextSize picks the highlighted font button.
     */
    private boolean isTextDefault;
    private boolean isBrightnessAuto;
    private int mBrightness;
    private int mTextLineSize;
    private float mTextLetterSpacing;
    private int mTextSize;
    private int mPageMode;
    private int mReadBgTheme;
    /**
     * Invoked by every mode switch, including the one initData makes inside onCreate.
     */
    private IsNightModeCallBack isNightModeCallBack;

    private static final int DEFAULT_TEXT_SIZE = 16;

    public ReadSettingDialog(FragmentActivity activity, PageLoader mPageLoader) {
        super(activity, R.style.ReadSettingDialog);
        mActivity = activity;
        this.mPageLoader = mPageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_read_setting);
        ButterKnife.bind(this);
        //设置Dialog从底部弹出
        setUpWindow();
        initData();
        initWidget();
        initClick();
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        super.setOnCancelListener(onCancelListener);
    }

    /**
     * Call this before the dialog is first shown, since onCreate restores the stored mode and that
     * path calls the callback straight away.
     */
    public void setIsNightMode(IsNightModeCallBack isNightModeCallBack) {
        this.isNightModeCallBack = isNightModeCallBack;
    }

    /**
     * -2 is WRAP_CONTENT, so the height follows the layout while BOTTOM gravity keeps the sheet on
     * the lower screen edge.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置屏幕宽，参数一满屏。全屏是-1
        //设置dialog高自适应
        attributes.width = -1;
        attributes.height = -2;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);

    }

    /**
     * The night flag wins: the custom flag is checked only when night mode is off, so day mode
     * means both are false. Restoring the mode also re-applies it to the PageLoader.
     */
    private void initData() {
        mSettingManager = ReadSettingManager.getInstance();
        if (mSettingManager.isNightMode()) {
            isNightMode();
        } else if (!mSettingManager.isCustomMode()) {
            isDayMode();
        }else {
            isCustomMode();
        }

        isBrightnessAuto = mSettingManager.isBrightnessAuto();
        mBrightness = mSettingManager.getBrightness();
        mTextLineSize = mSettingManager.getTextLineSize();
        mTextLetterSpacing = mSettingManager.getTextLetterSpacing();
        mTextSize = mSettingManager.getTextSize();
        mPageMode = mSettingManager.getPageMode();
        mReadBgTheme = mSettingManager.getReadBgTheme();

        setTvFontSize(mTextSize);
    }

    /**
     * Worked example: a line size of 3 gives progress 30, and a spacing of 0.05f gives progress 5;
     * the int cast truncates, so 0.057f would also give 5.
     */
    private void initWidget() {
        mSbBrightness.setProgress(mBrightness);
        mSbTextLineSize.setProgress(mTextLineSize * 10);
        mSbLetterSpacing.setProgress((int) (mTextLetterSpacing * 100));
    }

    private Drawable getDrawable(int drawRes) {
        return ContextCompat.getDrawable(getContext(), drawRes);
    }

    /**
     * All three listeners do their work only in onStopTrackingTouch, so a drag stores and re-lays
     * out the page once, with the final position.
     */
    private void initClick() {
        mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //设置进入 App 的亮度
                int brightness = seekBar.getProgress();
                // The raw progress is applied to the activity and then stored, so initData
                // restores the same slider position next time.
                BrightnessUtils.setBrightness(mActivity, brightness);
                //存储亮度的进度条
                ReadSettingManager.getInstance().setBrightness(brightness);
            }

        });

        mSbTextLineSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int lineSize = seekBar.getProgress();
                // Integer division truncates, so progress 37 becomes line size 3 and any position
                // from 30 to 39 gives the same value.
                int textLineSize = lineSize / 10;

                //存储当前的lineSize
                ReadSettingManager.getInstance().setTextLineSize(textLineSize);
                // The overlay is shown before the PageLoader re-lays out the text with the new
                // line size.
                LoadingHelper.getInstance().showLoading(mActivity);
                mPageLoader.setTextLineSize(textLineSize);

            }
        });

        mSbLetterSpacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int letterSize = seekBar.getProgress();
                // Float division keeps the fraction, so progress 12 becomes a spacing of 0.12f.
                float textLetterSpacing = letterSize / 100f;
                ReadSettingManager.getInstance().setTextLetterSpacing(textLetterSpacing);
                LoadingHelper.getInstance().showLoading(mActivity);
                mPageLoader.setTextLetterSpacing(textLetterSpacing);
            }
        });
    }


    @OnClick({2131296638, 2131296645, 2131296637, 2131296402, 2131296401, 2131296837, 2131296839, 2131296838,
            2131296973, 2131296974, 2131296975, 2131296976, 2131296977, 2131296728})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_day_time:
                isDayMode();
                break;
            case R.id.ll_night_time:
                isNightMode();
                break;
            case R.id.ll_custom_time:
                isCustomMode();
                break;
            case R.id.custom_bg_color:
                // The picker opens on the stored custom colour with the alpha slider hidden, so
                // only opaque colours can be picked.
                ColorPickerDialog.newBuilder()
                        .setColor(ReadSettingManager.getInstance().getCustomBgColor())
                        .setShowAlphaSlider(false)
                        .setDialogType(0)
                        .setDialogId(BG_COLOR)
                        .show(mActivity);
                break;
            case R.id.custom_text_color:
                ColorPickerDialog.newBuilder()
                        .setColor(ReadSettingManager.getInstance().getCustomTextColor())
                        .setShowAlphaSlider(false)
                        .setDialogType(0)
                        .setDialogId(TEXT_COLOR)
                        .show(mActivity);
                break;
            case R.id.tv_fontsize_12:
                // The highlight is updated first, then the method returns early when the stored
                // size already matches, so tapping the current size does not show the overlay or
                // reload pages. The comparison reads ReadSettingManager, not the cached mTextSize.
                setTvFontSize(42);
                if (mSettingManager.getTextSize() == 42) {
                    return;
                }
                LoadingHelper.getInstance().showLoading(mActivity);
                mPageLoader.setTextSize(42);
                break;
            case R.id.tv_fontsize_14:
                setTvFontSize(50);
                if (mSettingManager.getTextSize() == 50) {
                    return;
                }
                LoadingHelper.getInstance().showLoading(mActivity);
                mPageLoader.setTextSize(50);
                break;
            case R.id.tv_fontsize_16:
                setTvFontSize(58);
                if (mSettingManager.getTextSize() == 58) {
                    return;
                }
                LoadingHelper.getInstance().showLoading(mActivity);
                mPageLoader.setTextSize(58);
                break;
            case R.id.tv_fontsize_18:
                setTvFontSize(66);
                if (mSettingManager.getTextSize() == 66) {
                    return;
                }
                LoadingHelper.getInstance().showLoading(mActivity);
                mPageLoader.setTextSize(66);
                break;
            case R.id.tv_fontsize_20:
                setTvFontSize(74);
                if (mSettingManager.getTextSize() == 74) {
                    return;
                }
                LoadingHelper.getInstance().showLoading(mActivity);
                mPageLoader.setTextSize(74);
                break;
        }
    }

    /**
     * Turns night mode off in the PageLoader, hides the custom colour row, highlights the day
     * button, greys night and custom, sets a white menu and reports day to the callback.
     */
    private void isDayMode() {
        mPageLoader.setNightMode(false);
        mCustomModeRoot.setVisibility(View.GONE);
        ivDayTime.setBackgroundResource(R.mipmap.icon_day_time_select);
        tvDayTime.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
        ivNightTime.setBackgroundResource(R.mipmap.icon_night_time);
        tvNightTime.setTextColor(App.getAppResources().getColor(R.color.colorText_gray));
        ivCustomTime.setBackgroundResource(R.mipmap.icon_custom_time);
        tvCustomTime.setTextColor(App.getAppResources().getColor(R.color.colorText_gray));

        readSettingLlMenu.setBackgroundColor(App.getAppResources().getColor(R.color.white));

        isNightModeCallBack.setNightMode(false);
    }

    /**
     * Same steps as isDayMode with night highlighted, the night menu colour, and true reported to
     * the callback.
     */
    private void isNightMode() {
        mPageLoader.setNightMode(true);
        mCustomModeRoot.setVisibility(View.GONE);
        ivNightTime.setBackgroundResource(R.mipmap.icon_night_time_select);
        tvNightTime.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
        ivDayTime.setBackgroundResource(R.mipmap.icon_day_time);
        tvDayTime.setTextColor(App.getAppResources().getColor(R.color.colorText_gray));
        ivCustomTime.setBackgroundResource(R.mipmap.icon_custom_time);
        tvCustomTime.setTextColor(App.getAppResources().getColor(R.color.colorText_gray));

        readSettingLlMenu.setBackgroundColor(App.getAppResources().getColor(R.color.color_diglog_night_mode));
        isNightModeCallBack.setNightMode(true);
    }

    /**
     * Unlike the other two modes, this shows the custom colour row; it still reports night mode as
     * off.
     */
    private void isCustomMode() {
        mPageLoader.setCustomMode();
        mCustomModeRoot.setVisibility(View.VISIBLE);

        ivCustomTime.setBackgroundResource(R.mipmap.icon_custom_time_select);
        tvCustomTime.setTextColor(App.getAppResources().getColor(R.color.tablayout_line));
        ivNightTime.setBackgroundResource(R.mipmap.icon_night_time);
        tvNightTime.setTextColor(App.getAppResources().getColor(R.color.colorText_gray));
        ivDayTime.setBackgroundResource(R.mipmap.icon_day_time);
        tvDayTime.setTextColor(App.getAppResources().getColor(R.color.colorText_gray));

        readSettingLlMenu.setBackgroundColor(App.getAppResources().getColor(R.color.white));
        isNightModeCallBack.setNightMode(false);
    }




    /**
     * Clears all five buttons first, then highlights the one whose size matches; a size such as 16
     * matches no case and leaves all five plain.
     */
    private void setTvFontSize(int textSize) {
        initFontTextSizeBg();
        switch (textSize) {
            case 42:
                tvFontsize1.setBackgroundResource(R.drawable.shape_book_font_setting_select);
                tvFontsize1.setTextColor(App.getAppResources().getColor(R.color.white));
                break;
            case 50:
                tvFontsize2.setBackgroundResource(R.drawable.shape_book_font_setting_select);
                tvFontsize2.setTextColor(App.getAppResources().getColor(R.color.white));
                break;
            case 58:
                tvFontsize3.setBackgroundResource(R.drawable.shape_book_font_setting_select);
                tvFontsize3.setTextColor(App.getAppResources().getColor(R.color.white));
                break;
            case 66:
                tvFontsize4.setBackgroundResource(R.drawable.shape_book_font_setting_select);
                tvFontsize4.setTextColor(App.getAppResources().getColor(R.color.white));
                break;
            case 74:
                tvFontsize5.setBackgroundResource(R.drawable.shape_book_font_setting_select);
                tvFontsize5.setTextColor(App.getAppResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Puts every font button back to the unselected shape and grey text, so at most one stays
     * highlighted after setTvFontSize.
     */
    private void initFontTextSizeBg() {
        tvFontsize1.setBackgroundResource(R.drawable.shape_book_font_setting);
        tvFontsize2.setBackgroundResource(R.drawable.shape_book_font_setting);
        tvFontsize3.setBackgroundResource(R.drawable.shape_book_font_setting);
        tvFontsize4.setBackgroundResource(R.drawable.shape_book_font_setting);
        tvFontsize5.setBackgroundResource(R.drawable.shape_book_font_setting);

        tvFontsize1.setTextColor(App.getAppResources().getColor(R.color.colorText_gray));
        tvFontsize2.setTextColor(App.getAppResources().getColor(R.color.colorText_gray));
        tvFontsize3.setTextColor(App.getAppResources().getColor(R.color.colorText_gray));
        tvFontsize4.setTextColor(App.getAppResources().getColor(R.color.colorText_gray));
        tvFontsize5.setTextColor(App.getAppResources().getColor(R.color.colorText_gray));
    }
}
