/*
 * Converts dates and times between string patterns, epoch milliseconds, Date objects and display
 * text, and does simple calendar arithmetic. Every method is static and keeps no state. Each one
 * builds its own SimpleDateFormat or Calendar per call, using the device's default locale and time
 * zone. Most methods catch failures and return an empty string, 0, null or the input unchanged
 * instead of throwing; getNextMonth alone declares Exception. getRelativeTime reads its input
 * through parseDate and hands times it does not describe in words to convertDateFormat.
 */
package com.galbevex.thd.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间相关的工具类
 */
public class DateUtils {

    /**
     * 按同一格式解析后再格式化时间
     *
     * @param before 时间字符串
     * @param format pattern
     * @return 格式化后的时间，失败返回空字符串
     */
    public static String reformatDate(String before, String format) {
        // Both formatters use the same pattern, so the result is the input rewritten in that
        // pattern's canonical form; with yyyy-M-d, for example, a month written as 03 comes back
        // as 3. A null input, a bad pattern or unreadable text ends in the catch and returns the
        // empty string.
        try {
            SimpleDateFormat sdfBefore = new SimpleDateFormat(format);
            SimpleDateFormat sdfAfter = new SimpleDateFormat(format);
            Date date = sdfBefore.parse(before);
            String after = sdfAfter.format(date);
            return after;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * yyyy-MM-ddTHH:mm:ss
     * 截取 T 之前的日期部分
     */
    public static String getDatePart(String time) {


        try {

            // Without a T the array holds only the whole string, so it comes back unchanged; a
            // null time throws inside the try and is returned as null.
            String[] s = time.split("T");
            return s[0];
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * yyyy-MM-ddTHH:mm:ss.SSS
     * 截取yyyy-mm-dd HH:mm:ss
     */
    public static String getDateTimePart(String time) {


        try {

            String[] s = time.split("T");

            // Joins date and time with two spaces and drops everything from the first dot on, such
            // as milliseconds; input without a T has no s[1], so the catch returns it as given.
            return s[0] + "  " + s[1].split("\\.")[0] ;
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * yyyy-MM-ddTHH:mm:ss+00
     * yyyy 年 MM 月 dd 日 HH:mm:ss
     */
    public static String toChineseDateTime(String time) {


        try {

            String[] s = time.split("T");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(s[0].split("-")[0]).append(" 年 ").append(s[0].split("-")[1]).append(" 月 ").append(s[0].split("-")[2]).append(" 日 ");
            // Keeps only the first eight characters, HH:mm:ss, so a trailing zone such as +00 is
            // cut off; a shorter time part, or a date with fewer than three '-' parts, throws and
            // the input is returned.
            stringBuilder.append(s[1].substring(0, 8));

            return stringBuilder.toString();
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * 毫秒时间格式化为 yyyy/M/d HH:mm:ss
     *
     * @param time 毫秒时间
     * @return 格式化后的时间，失败返回空字符串
     */
    public static String formatTime(Long time) {
        try {
            // A null time fails when it is unboxed here, which the catch turns into an empty
            // string.
            Date date = new Date(time);
            SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d HH:mm:ss");
            String f = format.format(date);
            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化时间
     *
     * @param time 毫秒时间
     * @param pattern 指定格式
     * @return 格式化后的时间，失败返回空字符串
     */
    public static String formatTimeWithPattern(Long time, String pattern) {
        try {
            Date date = new Date(time);
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            String f = format.format(date);
            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 截取年月
     *
     * @param before 格式：yyyy-MM-dd
     * @return 格式：yyyy-MM
     */
    public static String getYearMonth(String before) {

        try {
            SimpleDateFormat sdfBefore = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdfAfter = new SimpleDateFormat("yyyy-MM");
            Date date = sdfBefore.parse(before);
            String after = sdfAfter.format(date);
            return after;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将时间从一种格式转换为另一种格式
     */
    public static String convertDateFormat(String before, String beforePattern, String afterPattern) {
        try {
            // An invalid pattern or text that beforePattern cannot read returns an empty string.
            SimpleDateFormat sdfBefore = new SimpleDateFormat(beforePattern);
            SimpleDateFormat sdfAfter = new SimpleDateFormat(afterPattern);
            Date date = sdfBefore.parse(before);
            String after = sdfAfter.format(date);
            return after;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前时间
     *
     * @return yyyy-M-d HH:mm
     */
    public static String getCurrentTime() {
        try {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d HH:mm");
            String f = format.format(date);

            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取当前时间 自定义pattern
     *
     * @param pattern 指定格式
     * @return pattern指定格式
     */
    public static String getCurrentTimeWithPattern(String pattern) {
        try {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            String f = format.format(date);

            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 将 "天:时:分:秒" 转换为毫秒
     *
     * @param t 格式 d:h:m:s
     * @return 毫秒数，解析失败返回 0
     */
    public static long parseDurationMillis(String t) {
        long s = 0;
        try {
            // All four fields must be present: a missing or non-numeric part throws before s is
            // assigned, so s stays 0 and the result is 0. Example: 1:2:3:4 is 86400 + 7200 + 180 +
            // 4 = 93784 seconds, returned as 93784000.
            s = (long) (Integer.parseInt(t.split(":")[0]) * 24 * 60 * 60) + Integer.parseInt(t.split(":")[1]) * 60 * 60 + Integer.parseInt(t.split(":")[2]) * 60 + Integer.parseInt(t.split(":")[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s * 1000;
    }

    /**
     * 将毫秒数格式化为天/时/分/秒
     * @param ms 毫秒数
     * @return 格式化后的时长
     */
    public static String formatDuration(long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        StringBuffer sb = new StringBuffer();
        // Days and hours show whenever they are non-zero, minutes only when there are no days, and
        // seconds only when there are neither days nor hours. Example: 90061000 ms is 1 day, 1
        // hour, 1 minute and 1 second, yet yields 1天1时; anything under one second yields the empty
        // string.
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "时");
        }
        if (minute > 0 && day <= 0) {
            sb.append(minute + "分");
        }
        if (second > 0 && day <= 0 && hour <= 0) {
            sb.append(second + "秒");
        }
        return sb.toString();
    }

    /**
     * 获取上一个月的第一天 格式 yyyy-M-01
     */
    public static String getPreviousMonthFirstDay(String time) {
        int year = 0;
        int month = 0;
        try {
            // Only the first two '-' parts are read. January wraps to month 12 of the previous
            // year; other months are decremented without zero padding, so month 03 gives
            // year-2-01. A parse failure returns the input unchanged.
            year = Integer.parseInt(time.split("-")[0]);
            month = Integer.parseInt(time.split("-")[1]);
            if (month == 1) {
                month = 12;
                year = year - 1;
            } else {
                month--;
            }

            return year + "-" + month + "-01";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * 获取下一个月 格式：yyyyMM
     *
     * @param date 格式：yyyyMM
     * @return 下一个月，格式：yyyyMM
     * @throws Exception 解析失败
     */
    public static String getNextMonth(String date) throws Exception {


        // One formatter both parses and prints. Calendar carries December forward to January of
        // the next year; unreadable text throws ParseException to the caller.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");


        Date d = format.parse(date);


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.MONTH, 1);


        return format.format(calendar.getTime());


    }

    /**
     * 日期加上指定天数
     *
     * @param time 格式：yyyy-M-d
     * @param days 增加的天数
     * @return 格式：yyyy-M-d
     */
    public static String addDays(String time, int days) {


        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        Date date = null;
        DateFormat f = new SimpleDateFormat("yyyy-M-d");


        try {
            date = f.parse(time);
        } catch (ParseException e1) {
            e1.printStackTrace();
            return "";
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Setting DATE past the month's end, or below 1, relies on Calendar's lenient rollover, so
        // negative days move backwards; day 30 plus 5 in a 31-day month lands on day 4 of the next
        // month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);


        Date c = null;
        try {
            c = format.parse(format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return format.format(c);
    }

    /**
     * 比较日期的大小
     *
     * @param DATE1 格式：yyyy-MM-dd
     * @param DATE2 格式：yyyy-MM-dd
     * @return <ul>
     * <li>if return 0 , 解析失败</li>
     * <li>if return 1 , 日期1晚于日期2</li>
     * <li>if return 2 , 日期相等</li>
     * <li>if return 3 , 日期2晚于日期1</li>
     * </ul>
     */
    public static int compareDates(String DATE1, String DATE2) {


        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");


        int re = 0;
        try {


            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            // Returns 1 when DATE1 is later, 2 when the two are equal and 3 when DATE2 is later;
            // if either parse fails, no branch runs and re stays 0.
            if (dt2.getTime() < dt1.getTime()) {
                // 日期2早于日期1
                re = 1;
            } else if (dt2.getTime() == dt1.getTime()) {
                // 日期相等
                re = 2;
            } else if (dt2.getTime() > dt1.getTime()) {
                // 日期2晚于日期1
                re = 3;
            }
        } catch (Exception e) {


        }

        return re;
    }

    /**
     * 格式化时间，利用当前时间和区间时间进行比较
     *
     * @return 相对时间描述，超过三天或不在区间内时按 pattern2 格式化
     */
    public static String getRelativeTime(String time, String pattern, String pattern2) {
        // These thresholds are in seconds, matching diff below.
        long minC = 60;
        long hourC = minC * 60;
        long dayC = hourC * 24;
        long theDayC = dayC * 2;


        {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DATE);
            // The current time is taken before parsing; an empty or unreadable time makes
            // parseDate return null, and the result is then the empty string.
            long currentTime = calendar.getTimeInMillis();
            Date theDate = parseDate(time, pattern);
            if (theDate == null) {
                return "";
            }
            calendar.setTime(theDate);
            long theTimeTime = calendar.getTimeInMillis();


            // A positive diff means the time is in the past; a diff of zero or a future time
            // reaches the last else and is printed with pattern2.
            long diff = (currentTime - theTimeTime) / 1000;


            StringBuffer sb = new StringBuffer();
            // Example: diff 90 gives 1分钟前 and diff 7300 gives 2小时前. 昨天 and 前天 count elapsed
            // 24-hour spans, not calendar days, so a time 25 hours ago reads 昨天 even when it falls
            // two dates back.
            if (diff > 0 && diff < minC) {
                sb = sb.append(diff + "秒前");
            } else if (diff >= minC && diff < hourC) {
                sb = sb.append(diff / minC + "分钟前");
            } else if (diff >= hourC && diff < dayC) {
                sb = sb.append(diff / hourC + "小时前");
            } else if (diff >= dayC && diff < theDayC) {
                sb = sb.append("昨天");
            }
            else if (diff >= theDayC && diff < dayC * 3) {
                sb = sb.append("前天");
            } else if (diff >= dayC * 3) {
                // The fallback reads time with pattern and writes it with pattern2.
                return convertDateFormat(time, pattern, pattern2);
            } else {
                return convertDateFormat(time, pattern, pattern2);
            }


            return sb.toString();
        }
    }

    /**
     * date字符串按照指定的日期格式转化成date类型
     *
     * @param strDate 日期字符串
     * @param pattern 指定的日期格式
     * @return 解析结果，为空或解析失败返回 null
     */
    public static Date parseDate(String strDate, String pattern) {
        Date date = null;
        // TextUtils.isEmpty treats null and the empty string alike, so both return null without
        // parsing; parse failures also return null.
        if (!TextUtils.isEmpty(strDate)) {
            DateFormat sdf = new SimpleDateFormat(pattern);
            try {
                date = sdf.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 秒数转成用′″来表示 300 -> 05′00″
     *
     * @param time 秒数
     * @return 格式化后的时长
     */
    public static String formatSecondsToClock(int time) {
        // Under 60 seconds the minutes are fixed at 00, so 7 gives 00′07″. Otherwise i is whole
        // minutes and j the leftover seconds, each padded to two digits; minutes past 99 print in
        // full, so 6005 gives 100′05″.
        if (time < 10) {
            return "00′0" + time + "″";
        } else if (time < 60) {
            return "00′" + time + "″";
        } else {
            int i = time / 60;
            int j = time - i * 60;
            if (i < 10) {
                if (j < 10) {
                    return "0" + i + "′" + "0" + j + "″";
                } else {
                    return "0" + i + "′" + j + "″";
                }
            } else {
                if (j < 10) {
                    return i + "′" + "0" + j + "″";
                } else {
                    return i + "′" + j + "″";
                }
            }
        }
    }


    /**
     * 按日期顺延或者倒退天数，获取该日期
     * @param daysFromToday 距离today的天数，可以为负数，表示倒退
     * @return format为yyyy-MM-dd
     */
    public static String getDateOffsetFromToday(int daysFromToday) {
        //设置时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


        //获取当前时间
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //设置前后天数
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + daysFromToday);
        //获取当前日期
        Date c = null;
        try {
            // As in addDays, the day offset rolls over leniently, and the format-then-parse round
            // trip gives the start of that day, printed as yyyy-MM-dd.
            c = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(c);
    }
}
