/*
 * Lazily created singleton over its own "read_setting" preferences file, separate from the
 * PreferencesUtils file. Each getter reads its key directly with a built-in default, and each
 * setter writes one key with apply. A change is therefore visible to the next read in the process
 * while the disk write happens in the background. No values are cached in fields, so a setting
 * changed on one screen is seen by any other screen that reads it later.
 */
package com.misabex.blindLibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.misabex.blindLibrary.app.App;

/**
 * 阅读器设置：排版（字号 px、行距、字间距）、日间/夜间/自定义配色、亮度，以及朗读引擎、音色、语速、语调。
 * 朗读的几项存的是设置页上的中文标签，阅读页按标签比较。
 */
public class ReadSettingManager {

    private static final String PREF_NAME = "read_setting";

    /**
     * These strings are the names stored on disk. Renaming one makes earlier saved values
     * unreachable, and its getter falls back to the default.
     */
    private static final String KEY_READ_ENGINE = "shared_read_engine";
    private static final String KEY_READ_TONE = "shared_read_tone";
    private static final String KEY_READ_SPEED = "shared_read_speed";
    private static final String KEY_READ_INTONATION = "shared_read_intonation";
    private static final String KEY_NIGHT_MODE = "night_mode";
    private static final String KEY_CUSTOM_MODE = "custom_mode";
    private static final String KEY_CUSTOM_BG_COLOR = "custom_bg_color";
    private static final String KEY_CUSTOM_TEXT_COLOR = "custom_text_color";
    private static final String KEY_FULL_SCREEN = "full_screen";
    private static final String KEY_BRIGHTNESS_AUTO = "brightness_auto";
    private static final String KEY_BRIGHTNESS = "brightness";
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String KEY_TEXT_LINE_SIZE = "text_line_size";
    private static final String KEY_TEXT_LETTER_SPACING = "text_letter_spacing";
    private static final String KEY_PAGE_MODE = "page_mode";
    private static final String KEY_READ_BG_THEME = "read_bg_theme";

    /**
     * volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see the reference before the constructor's writes complete.
     */
    private static volatile ReadSettingManager sInstance;

    private final SharedPreferences mPreferences;

    private ReadSettingManager() {
        // The application context lets the singleton live for the whole process without holding
        // any Activity.
        mPreferences = App.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static ReadSettingManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    /** 朗读引擎："科大讯飞" 或 "系统提供(TTS)" */
    public String getSharedReadEngine() {
        // The stored label is compared as text, so it must match the settings page wording
        // character for character.
        return mPreferences.getString(KEY_READ_ENGINE, "科大讯飞");
    }

    public void setSharedReadEngine(String engine) {
        mPreferences.edit().putString(KEY_READ_ENGINE, engine).apply();
    }

    /** 音色，如 "女声" */
    public String getSharedReadTone() {
        return mPreferences.getString(KEY_READ_TONE, "女声");
    }

    public void setSharedReadTone(String tone) {
        mPreferences.edit().putString(KEY_READ_TONE, tone).apply();
    }

    /** 语速，如 "正常"、"1.5倍速率" */
    public String getSharedReadSpeed() {
        return mPreferences.getString(KEY_READ_SPEED, "正常");
    }

    public void setSharedReadSpeed(String speed) {
        mPreferences.edit().putString(KEY_READ_SPEED, speed).apply();
    }

    /** 语调："正常"、"高音"、"低音" */
    public String getSharedReadInionation() {
        return mPreferences.getString(KEY_READ_INTONATION, "正常");
    }

    public void setSharedReadInionation(String intonation) {
        mPreferences.edit().putString(KEY_READ_INTONATION, intonation).apply();
    }

    public boolean isNightMode() {
        return mPreferences.getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        mPreferences.edit().putBoolean(KEY_NIGHT_MODE, nightMode).apply();
    }

    /** 自定义配色（背景色、文字色由用户选择） */
    public boolean isCustomMode() {
        return mPreferences.getBoolean(KEY_CUSTOM_MODE, false);
    }

    public void setCustomMode(boolean customMode) {
        mPreferences.edit().putBoolean(KEY_CUSTOM_MODE, customMode).apply();
    }

    public int getCustomBgColor() {
        // The default is opaque 0xFFCCE8CF (Color.rgb sets alpha to 0xFF); colors are stored as
        // packed ARGB ints.
        return mPreferences.getInt(KEY_CUSTOM_BG_COLOR, Color.rgb(0xCC, 0xE8, 0xCF));
    }

    public void setCustomBgColor(int color) {
        mPreferences.edit().putInt(KEY_CUSTOM_BG_COLOR, color).apply();
    }

    public int getCustomTextColor() {
        // The default text is black, paired with the light default background.
        return mPreferences.getInt(KEY_CUSTOM_TEXT_COLOR, Color.BLACK);
    }

    public void setCustomTextColor(int color) {
        mPreferences.edit().putInt(KEY_CUSTOM_TEXT_COLOR, color).apply();
    }

    /**
     * full_screen, page_mode and read_bg_theme have no setter in this class, so they return their
     * defaults unless another writer stores these keys.
     */
    public boolean isFullScreen() {
        return mPreferences.getBoolean(KEY_FULL_SCREEN, false);
    }

    /** 为 true 时阅读页跟随系统亮度，否则使用 getBrightness */
    public boolean isBrightnessAuto() {
        return mPreferences.getBoolean(KEY_BRIGHTNESS_AUTO, false);
    }

    /** 阅读页亮度，0 到 100（亮度进度条的进度） */
    public int getBrightness() {
        // The default of 50 sits halfway along the bar.
        return mPreferences.getInt(KEY_BRIGHTNESS, 50);
    }

    public void setBrightness(int brightness) {
        mPreferences.edit().putInt(KEY_BRIGHTNESS, brightness).apply();
    }

    /** 正文字号（px），设置框提供 42、50、58、66、74 */
    public int getTextSize() {
        // The default of 58 is the middle of the five offered sizes.
        return mPreferences.getInt(KEY_TEXT_SIZE, 58);
    }

    public void setTextSize(int textSize) {
        mPreferences.edit().putInt(KEY_TEXT_SIZE, textSize).apply();
    }

    /** 行距，0 到 10：行与行之间多空出 字号 × 行距 / 10 */
    public int getTextLineSize() {
        // With the defaults, 58 × 3 / 10 adds about 17 px between lines; 0 adds no extra space.
        return mPreferences.getInt(KEY_TEXT_LINE_SIZE, 3);
    }

    public void setTextLineSize(int lineSize) {
        mPreferences.edit().putInt(KEY_TEXT_LINE_SIZE, lineSize).apply();
    }

    /** 字间距，以字号为单位（Paint.setLetterSpacing），0 到 1 */
    public float getTextLetterSpacing() {
        // getFloat needs the key stored with putFloat; a value stored as another type makes it
        // throw ClassCastException. With the defaults, 0.05 × 58 gives about 2.9 px between
        // characters.
        return mPreferences.getFloat(KEY_TEXT_LETTER_SPACING, 0.05f);
    }

    public void setTextLetterSpacing(float letterSpacing) {
        mPreferences.edit().putFloat(KEY_TEXT_LETTER_SPACING, letterSpacing).apply();
    }

    public int getPageMode() {
        // Returns 0 when nothing is stored.
        return mPreferences.getInt(KEY_PAGE_MODE, 0);
    }

    public int getReadBgTheme() {
        return mPreferences.getInt(KEY_READ_BG_THEME, 0);
    }
}
