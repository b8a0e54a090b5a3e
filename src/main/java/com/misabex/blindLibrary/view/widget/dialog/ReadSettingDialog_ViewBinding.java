/*
 * Wires a ReadSettingDialog's views and clicks with Butter Knife. The constructor looks up each
 * required id under the source view and assigns it to the dialog's matching field. Each clickable
 * view gets a DebouncingOnClickListener that forwards to the dialog's single onViewClicked method.
 * Those clickable views are also kept in fields here, so unbind can detach their listeners after
 * clearing the dialog's fields. unbind can run only once.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misabex.blindLibrary.R;

/**
 * Implementing Unbinder lets the dialog hold this object and release its views through unbind.
 */
public class ReadSettingDialog_ViewBinding implements Unbinder {
    /**
     * A null target after unbind is how a second unbind is detected.
     */
    private ReadSettingDialog target;

    /**
     * Clickable views are stored separately because some have no dialog field, such as the custom
     * mode and colour views. unbind needs them all to remove their listeners.
     */
    private View viewLlDayTime;
    private View viewLlNightTime;
    private View viewLlCustomTime;
    private View viewCustomTextColor;
    private View viewCustomBgColor;
    private View viewSbReadBrightness;
    private View viewSbReadLineSize;
    private View viewSbReadLetterSpacing;
    private View viewTvFontsize12;
    private View viewTvFontsize14;
    private View viewTvFontsize16;
    private View viewTvFontsize18;
    private View viewTvFontsize20;
    private View viewReadSettingLlMenu;

    public ReadSettingDialog_ViewBinding(ReadSettingDialog target) {
        // The decor view spans the whole dialog window, so the content must be set before binding
        // or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ReadSettingDialog_ViewBinding(final ReadSettingDialog target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is
        // missing. Seek bars get a click listener too, so a tap on one reaches onViewClicked with
        // the seek bar as its argument.
        view = Utils.findRequiredView(source, R.id.sb_read_line_size, "field 'mSbTextLineSize' and method 'onViewClicked'");
        // castView checks the view's type and reports the field description on a mismatch.
        target.mSbTextLineSize = Utils.castView(view, R.id.sb_read_line_size, "field 'mSbTextLineSize'", SeekBar.class);
        viewSbReadLineSize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The font-size ids map to fields in ascending order: 12 goes to tvFontsize1, 14 to
        // tvFontsize2, and so on up to 20 and tvFontsize5.
        view = Utils.findRequiredView(source, R.id.tv_fontsize_12, "field 'tvFontsize1' and method 'onViewClicked'");
        target.tvFontsize1 = Utils.castView(view, R.id.tv_fontsize_12, "field 'tvFontsize1'", TextView.class);
        viewTvFontsize12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fontsize_14, "field 'tvFontsize2' and method 'onViewClicked'");
        target.tvFontsize2 = Utils.castView(view, R.id.tv_fontsize_14, "field 'tvFontsize2'", TextView.class);
        viewTvFontsize14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fontsize_16, "field 'tvFontsize3' and method 'onViewClicked'");
        target.tvFontsize3 = Utils.castView(view, R.id.tv_fontsize_16, "field 'tvFontsize3'", TextView.class);
        viewTvFontsize16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fontsize_18, "field 'tvFontsize4' and method 'onViewClicked'");
        target.tvFontsize4 = Utils.castView(view, R.id.tv_fontsize_18, "field 'tvFontsize4'", TextView.class);
        viewTvFontsize18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fontsize_20, "field 'tvFontsize5' and method 'onViewClicked'");
        target.tvFontsize5 = Utils.castView(view, R.id.tv_fontsize_20, "field 'tvFontsize5'", TextView.class);
        viewTvFontsize20 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_read_brightness, "field 'mSbBrightness' and method 'onViewClicked'");
        target.mSbBrightness = Utils.castView(view, R.id.sb_read_brightness, "field 'mSbBrightness'", SeekBar.class);
        viewSbReadBrightness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_read_letter_spacing, "field 'mSbLetterSpacing' and method 'onViewClicked'");
        target.mSbLetterSpacing = Utils.castView(view, R.id.sb_read_letter_spacing, "field 'mSbLetterSpacing'", SeekBar.class);
        viewSbReadLetterSpacing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_day_time, "field 'llDayTime' and method 'onViewClicked'");
        target.llDayTime = Utils.castView(view, R.id.ll_day_time, "field 'llDayTime'", LinearLayout.class);
        viewLlDayTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The day icon and label are bound without listeners, so their clicks are not forwarded.
        target.ivDayTime = Utils.findRequiredViewAsType(source, R.id.iv_day_time, "field 'ivDayTime'", ImageView.class);
        target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_night_time, "field 'llNightTime' and method 'onViewClicked'");
        target.llNightTime = Utils.castView(view, R.id.ll_night_time, "field 'llNightTime'", LinearLayout.class);
        viewLlNightTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivNightTime = Utils.findRequiredViewAsType(source, R.id.iv_night_time, "field 'ivNightTime'", ImageView.class);
        target.tvNightTime = Utils.findRequiredViewAsType(source, R.id.tv_night_time, "field 'tvNightTime'", TextView.class);
        // The custom mode icon, label and root get fields but no listeners here. The clickable
        // custom row is bound separately below.
        target.ivCustomTime = Utils.findRequiredViewAsType(source, R.id.iv_custom_time, "field 'ivCustomTime'", ImageView.class);
        target.tvCustomTime = Utils.findRequiredViewAsType(source, R.id.tv_custom_time, "field 'tvCustomTime'", TextView.class);
        target.mCustomModeRoot = Utils.findRequiredViewAsType(source, R.id.custom_text_mode_root, "field 'mCustomModeRoot'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, R.id.read_setting_ll_menu, "field 'readSettingLlMenu' and method 'onViewClicked'");
        target.readSettingLlMenu = Utils.castView(view, R.id.read_setting_ll_menu, "field 'readSettingLlMenu'", LinearLayout.class);
        viewReadSettingLlMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This description names only the method, so the row gets no dialog field; this class
        // holds the only reference it keeps.
        view = Utils.findRequiredView(source, R.id.ll_custom_time, "method 'onViewClicked'");
        viewLlCustomTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text and background colour views are click-only bindings, like the custom row, and
        // forward to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.custom_text_color, "method 'onViewClicked'");
        viewCustomTextColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_bg_color, "method 'onViewClicked'");
        viewCustomBgColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReadSettingDialog target = this.target;
        // A second call throws instead of calling methods on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a later call fails at the check above.
        this.target = null;

        // Nulling the fields drops the dialog's references to its views.
        target.mSbTextLineSize = null;
        target.tvFontsize1 = null;
        target.tvFontsize2 = null;
        target.tvFontsize3 = null;
        target.tvFontsize4 = null;
        target.tvFontsize5 = null;
        target.mSbBrightness = null;
        target.mSbLetterSpacing = null;
        target.llDayTime = null;
        target.ivDayTime = null;
        target.tvDayTime = null;
        target.llNightTime = null;
        target.ivNightTime = null;
        target.tvNightTime = null;
        target.ivCustomTime = null;
        target.tvCustomTime = null;
        target.mCustomModeRoot = null;
        target.readSettingLlMenu = null;

        // Each listener holds the dialog through target, so each one is removed to keep the views
        // from still pointing at the dialog after unbind.
        viewLlDayTime.setOnClickListener(null);
        viewLlDayTime = null;
        viewLlNightTime.setOnClickListener(null);
        viewLlNightTime = null;
        viewLlCustomTime.setOnClickListener(null);
        viewLlCustomTime = null;
        viewCustomTextColor.setOnClickListener(null);
        viewCustomTextColor = null;
        viewCustomBgColor.setOnClickListener(null);
        viewCustomBgColor = null;
        viewSbReadBrightness.setOnClickListener(null);
        viewSbReadBrightness = null;
        viewSbReadLineSize.setOnClickListener(null);
        viewSbReadLineSize = null;
        viewSbReadLetterSpacing.setOnClickListener(null);
        viewSbReadLetterSpacing = null;
        viewTvFontsize12.setOnClickListener(null);
        viewTvFontsize12 = null;
        viewTvFontsize14.setOnClickListener(null);
        viewTvFontsize14 = null;
        viewTvFontsize16.setOnClickListener(null);
        viewTvFontsize16 = null;
        viewTvFontsize18.setOnClickListener(null);
        viewTvFontsize18 = null;
        viewTvFontsize20.setOnClickListener(null);
        viewTvFontsize20 = null;
        viewReadSettingLlMenu.setOnClickListener(null);
        viewReadSettingLlMenu = null;
    }
}
