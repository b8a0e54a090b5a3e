/*
 * Converts between millisecond durations, clock strings and dates for display. The duration
 * formatters first drop sub-second milliseconds and then split the remaining seconds into hours,
 * minutes and seconds. The date helpers build a new SimpleDateFormat on each call and use the
 * device's default time zone.
 */
package com.misabex.blindLibrary.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private final static int ONE_SECOND = 1000;
    private final static int ONE_MIN = 60 * ONE_SECOND;
    private final static int ONE_HOUR = 60 * ONE_MIN;

    public static String formatDate(long millis) {
        // hh is the 12-hour clock hour, 01 to 12, with no AM/PM marker. The millis are read as an
        // epoch time in the default zone, so 3,600,000 in a UTC+8 zone formats as 09:00:00.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss", Locale.getDefault());
        return format.format(new Date(millis));
    }

    /**
     * 格式化时间数字1:00
     */
    public static int formatTurnSecond(String time) {
        if (TextUtils.isEmpty(time)) return 0;
        // Accepts m:s or h:m:s. For example, "1:02:03" gives (3600+120+3)*1000 = 3,723,000 and
        // "1:00" gives 60,000. Parts after the third are ignored, and input with no colon or with
        // non-numeric parts throws.
        String[] split = time.split(":");
        int times = 0;
        if (split.length > 2) {
            times = Integer.parseInt(split[0]) * 60 * 60 + Integer.parseInt(split[1]) * 60 + Integer.parseInt(split[2]);
        } else {
            times = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
        }
        return times * 1000;
    }

    /**
     * 根据毫秒数获取小时和分钟
     */
    public static String formatDuration(int duration) {
        // Integer division truncates, so 3,723,999 ms becomes 3723 s, which is 62 minutes, then 1
        // hour and 2 minutes, then 3 seconds: 01:02:03. Anything under an hour is formatted as
        // mm:ss.
        duration /= 1000;
        int minute = duration / 60;
        int hour = minute / 60;
        minute %= 60;
        int second = duration % 60;
        if (hour != 0) {//大于1小时
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }


    public static String formatDurationToDesc(int duration) {
        //00小时00分钟00秒
        duration /= 1000;
        int minute = duration / 60;
        int hour = minute / 60;
        minute %= 60;
        int second = duration % 60;
        if (hour != 0) {//大于1小时
            return String.format("%02d小时%02d分%02d秒", hour, minute, second);
        } else if (hour == 0 && minute == 0) {
            return String.format("%02d秒", second);
        } else {
            return String.format("%02d分%02d秒", minute, second);
        }

    }

    /**
     * 播放器的时间格式化
     */
    public static String formatTextViewDuration(int duration) {
        duration /= 1000;
        int minute = duration / 60;
        int hour = minute / 60;
        minute %= 60;
        int second = duration % 60;
        // Always has three fields, even under an hour; for example, 65,000 ms gives 00:01:05.
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 格式化时间
     */
    public static String formatTime(long intervals) {
        StringBuilder builder = new StringBuilder();
        // Hours are not capped at 24, and unlike formatTextViewDuration the hour field is left out
        // when it is zero. For example, 3,725,000 gives 01:02:05 and 65,000 gives 01:05.
        int hour = (int) (intervals / ONE_HOUR);
        int mins = (int) ((intervals % ONE_HOUR) / ONE_MIN);
        int sec = (int) ((intervals % ONE_MIN) / ONE_SECOND);

        if (hour != 0) {
            if (hour < 10) {
                builder.append("0");
                builder.append(hour);
                builder.append(":");
            } else {
                builder.append(hour);
                builder.append(":");
            }
        }

        if (mins == 0) {
            builder.append("00:");
        } else if (mins < 10) {
            builder.append("0");
            builder.append(mins);
            builder.append(":");
        } else {
            builder.append(mins);
            builder.append(":");
        }

        if (sec == 0) {
            builder.append("00");
        } else if (sec < 10) {
            builder.append("0");
            builder.append(sec);
        } else {
            builder.append(sec);
        }
        return builder.toString();
    }

    //获取当前时间的秒级时间戳
    public static int getCurrTimestamp() {
        // Formats the current time to whole seconds and parses it back, giving epoch seconds cast
        // to int.
        String createTime= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());;

        System.out.println("输出当前时间:"+createTime);
        Date date=null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timestamp = date.getTime() / 1000;

        return (int) timestamp;
    }

    public static String getCurr$Timestamp() {

        // Uses the same date-time layout but with a literal '$' between the date and the time.
        String createTime= new SimpleDateFormat("yyyy-MM-dd$HH:mm:ss").format(new Date());;

        return createTime;
    }

    public static String dealDateFormat(String oldDateStr) throws ParseException {
        // The input must start with this layout, with a literal T, or a ParseException is thrown.
        // Text after the seconds is ignored, and the output replaces the T with a space.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = format.parse(oldDateStr);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format1.format(date);
    }

    /**
     * 比较到期日期和当前日期，大于0表示没有到期，否则表示到期
     */
    public static long compareDateOfNow(String dateStr) throws ParseException {
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = format.parse(dateStr);
        // The date is parsed as midnight at the start of that day in the default zone, so on the
        // due day itself the result is already negative.
        return date.getTime() - now.getTime();
    }


}
