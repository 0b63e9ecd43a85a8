/*
 * Validates, masks and converts user-facing strings: phone numbers, names, ID card numbers,
 * emails, passwords, user names and URLs. It also has helpers for emptiness checks, trimmed view
 * text, list-string conversion and digit extraction. Each method is static. isValidPhone is the
 * only one that reports failures through ToastUtils, and some methods reuse others here, such as
 * isValidIdCard, isNumeric, isEmpty and maskPhone.
 */
package com.galbevex.thd.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证工具类
 */
public class ValidationUtils {

    //手机号验证
    public static boolean isValidPhone(String phone) {
        // phone must not be null. A valid number has 11 digits: a 1, then 3 to 9, then nine more
        // digits. Each kind of failure shows its own toast.
        if (phone.isEmpty()) {
            ToastUtils.showShortSafe("手机号不能为空");
            return false;
        } else {
            Pattern pattern_mobile = Pattern.compile("^[1]([3-9])[0-9]{9}$");
            Matcher matcher_mobile = pattern_mobile.matcher(phone);
            if (!matcher_mobile.find()) {
                ToastUtils.showShortSafe("请输入正确的手机号");
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as isValidPhone, without any toast.
     */
    public static boolean isValidPhoneQuiet(String phone) {
        if (phone.isEmpty()) {
            return false;
        } else {
            Pattern pattern_mobile = Pattern.compile("^[1]([3-9])[0-9]{9}$");
            Matcher matcher_mobile = pattern_mobile.matcher(phone);
            if (!matcher_mobile.find()) {
                return false;
            }
        }
        return true;
    }

    public static String maskPhoneIfValid(String phone) {
        // Looser than isValidPhone: any 11 digits starting with 1. For example, 13812345678
        // becomes 138****5678; anything else comes back unchanged.
        Pattern pattern_mobile = Pattern.compile("^(1[0-9])\\d{9}$");
        Matcher matcher_mobile = pattern_mobile.matcher(phone);
        if (!matcher_mobile.find()) {
            return phone;
        } else {
            return maskPhone(phone);
        }
    }

     //验证中文名称 长度为2-5位

    public static boolean isChineseName(String name) {
        // The pattern only checks that every character is in the basic CJK range. The empty string
        // matches it but then fails the 2 to 5 length test.
        Pattern pattern_mobile = Pattern.compile("^[\\u4e00-\\u9fa5]{0,}$");
        Matcher matcher_mobile = pattern_mobile.matcher(name);
        if (!matcher_mobile.find()) {
            return false;
        } else {
           return  name.length() >= 2 && name.length() <= 5 ? true : false;
        }
    }

    /**
     * 按类型验证：1身份证号，2、3英文数字组合
     */
    public static boolean isValidByType(String value, int type) {
        // Types other than 1, 2 or 3 return false. Type 2 takes 5 to 17 letters or digits, and
        // type 3 takes 6 to 10.
        boolean valid = false;
        if (type == 1) {
            valid = isValidIdCard(value);
        } else if (type == 2) {
            Pattern pattern_englishName = Pattern.compile("^[a-zA-Z0-9]{5,17}$");
            Matcher matcher = pattern_englishName.matcher(value);
            valid = matcher.find();
        } else if (type == 3) {
            Pattern pattern_byName = Pattern.compile("^[a-zA-Z0-9]{6,10}$");
            Matcher matcher = pattern_byName.matcher(value);
            valid = matcher.find();
        }
        return valid;
    }

    /**
     * 验证身份证号
     */
    public static boolean isValidIdCard(String idCard) {
        // Structure check: six digits, a 19 or 20 century, two year digits, a month from 01 to 12,
        // a day from 01 to 31, three digits, and an optional final digit or X.
        String regularExpression = "^(\\d{6})(19|20)(\\d{2})(1[0-2]|0[1-9])(0[1-9]|[1-2][0-9]|3[0-1])(\\d{3})(\\d|X|x)?$";
        Pattern patten = Pattern.compile(regularExpression);
        Matcher matcher = patten.matcher(idCard);

        //校验位：前17位加权求和后对11取模
        if (matcher.matches()) {
            int s = 0;
            // Each of the first 17 digits is multiplied by its weight. The sum modulo 11 indexes
            // the table of expected check values; for example, remainder 0 expects 1 and remainder
            // 3 expects 9.
            for (int i = 0; i < 17; i++) {
                s = s + (Integer.valueOf(idCard.substring(i, i + 1)) * (new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2})[i]);
            }
            int rightKey = new int[]{1, 0, 10, 9, 8, 7, 6, 5, 4, 3, 2}[s % 11];
            // A 17-character input passes the pattern but leaves this empty, so it never equals a
            // check value and the method returns false.
            String last = idCard.substring(17);
            // Remainder 2 maps to 10, which is written as X and accepted in either case.
            if (s % 11 == 2) {
                if (last.equalsIgnoreCase("x")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (last.equals(rightKey + "")) {
                    return true;
                } else {
                    return false;
                }

            }
        }
        return false;
    }

    //检测邮箱地址得方法
    public static boolean isValidEmail(String content) {
        // Only lowercase letters are accepted in the final domain label, and the whole address
        // must be at most 30 characters.
        String format = "^[a-z0-9A-Z]+[-a-z0-9A-Z._]*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$"; //验证字符串是否符合email的正则表达式
        if (!content.matches(format)) {
            return false;
        } else {
            return content.length() <= 30 ? true : false;
        }
    }

    //姓名脱敏：两位时隐藏第二个字，更长时只保留首尾
    public static String maskName(String name) {
        // A two-character name keeps its first character and gets a star in place of the second.
        // Longer names keep only the first and last characters, so abcd becomes a**d. Names of 0
        // or 1 characters are returned unchanged.
        if (name.length() == 2) {
            StringBuilder stringBuilder = new StringBuilder(name);
            stringBuilder.replace(1, 2, "*");
            name = stringBuilder.toString();
        } else if (name.length() > 2) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < name.length() - 2; i++) {
                builder.append("*");
            }
            StringBuilder stringBuilder = new StringBuilder(name);
            stringBuilder.replace(1, name.length() - 1, builder.toString());
            name = stringBuilder.toString();
        }
        return name;
    }

    //隐藏手机号码
    public static String maskPhone(String phone) {
        try {
            // Masks the middle four digits of each eleven-digit run, so 13812345678 becomes
            // 138****5678. Text without such a run is unchanged.
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } catch (Exception e) {
            e.printStackTrace();
            return phone;
        }
    }

    //隐藏身份证号码
    public static String maskIdCard(String idcard) {
        if (idcard.length() >= 18) {
            StringBuilder stringBuilder = new StringBuilder(idcard);
            // Replaces characters 6 to 13, the eight-digit birth date in an 18-character number,
            // with stars. Shorter inputs give an empty string.
            stringBuilder.replace(6, 14, "********");
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * 密码格式验证 ,验证条件字母、数字、6-20位字符
     * 密码至少包含字母、数字,
     */
    public static boolean isValidPassword(String pwd) {
        // The lookaheads reject values that are all digits or all letters, so abc123 passes while
        // 123456 and abcdef fail.
        String patternStr = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        return pwd.matches(patternStr);
    }

    /**
     * 用户名，验证条件字母、数字、下划线、5-25位字符
     * PS:用户名不能为数字
     */
    public static boolean isValidUsername(String username) {

        if (!TextUtils.isEmpty(username)) {
            if (username.length() < 5 || username.length() > 25) return false;

            // A purely numeric name such as 12345 is rejected here even though it fits the
            // character pattern.
            if (isNumeric(username)) return false;

            String patternStr = "^[a-zA-Z0-9_]{0,}$";

            return username.matches(patternStr);

        }

        return false;
    }


    // 去除html标签
    public static String stripHtmlTags(CharSequence html) {
        if (!TextUtils.isEmpty(html)) {
            // Removes anything between < and >. Entities such as &nbsp; are left as they are.
            String regex = "<[^>]+>";

            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(html);

            String afterStrip = matcher.replaceAll("");

            return afterStrip;
        }

        // Null or empty input gives an empty string, never null.
        return "";
    }

    /**
     * 判断是否为数字，可带负号和小数
     */
    public static boolean isNumeric(String num) {
        if (num == null) return false;
        // Allows an optional leading minus, at least one digit, and an optional fraction that
        // needs digits after the point: -1.5 passes, while 1. and .5 fail.
        String isNum = "^-?\\d+(\\.\\d+)?$";

        Matcher matcher = Pattern.compile(isNum).matcher(num);
        return matcher.matches();
    }


    /**
     * 去除首尾空白后验证url格式
     */
    public static boolean isValidUrl(String url) {
        // url must not be null. The whole trimmed string must match the pattern, not just a part
        // of it.
        String str = url.trim();
        String patternStr = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";
        Pattern pattern = Pattern.compile(patternStr.trim());
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 判空，支持集合、Map、输入框、文本框和字符串，其他非空对象返回false
     */
    public static <T> boolean isEmpty(T t) {
        if (t != null) {

            // List and Map are checked by size. EditText and TextView are checked by their trimmed
            // text, so whitespace only counts as empty. A String is not trimmed, so a single space
            // is not empty.
            if (t instanceof List) {
                //List, ArrayList 等各种list
                List list = (List) t;
                return list == null || list.isEmpty();
            } else if (t instanceof ArrayList) {
                ArrayList list = (ArrayList) t;
                return list == null || list.isEmpty();
            } else if (t instanceof Map) {
                //Map, HashMap 等各种map
                Map map = (Map) t;
                return map == null || map.isEmpty();
            } else if (t instanceof HashMap) {
                HashMap map = (HashMap) t;
                return map == null || map.isEmpty();
            } else if (t instanceof EditText) {
                EditText editText = (EditText) t;
                return TextUtils.isEmpty(editText.getText().toString().trim());
            } else if (t instanceof TextView) {
                TextView textView = (TextView) t;
                return TextUtils.isEmpty(textView.getText().toString().trim());
            } else if (t instanceof String) {
                String str = (String) t;
                return TextUtils.isEmpty(str);
            } else {
                // Any other non-null object, such as a Set or an array, counts as non-empty.
                return false;
            }
        }
        return true;

    }

    //获取textView,EditTex文本信息，去除首尾空格
    public static String getTextTrimmed(View view) {
        // Any other kind of view, or null, gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        } else if (view instanceof EditText) {
            return ((EditText) view).getText().toString().trim();
        }
        return "";
    }

    //返回最小值及其原下标
    public static Map<Integer, String> getMinValueEntry(String[] textArr) {
        // Maps each original index to its text before the array is sorted, so the position of the
        // minimum can be recovered afterwards.
        Map<Integer, String> map = new HashMap<Integer, String>();
        try {
            if (textArr != null && textArr.length > 0) {
                //初始化
                for (int i = 0; i < textArr.length; i++) {
                    map.put(i, textArr[i]);
                }
                //升序排序
                for (int i = 0; i < textArr.length; i++) {
                    // A bubble sort by numeric value that reorders the caller's array in place. A
                    // larger value that gets swapped is rewritten through String.valueOf(double),
                    // so 5 becomes 5.0. The smaller value moves unchanged, so the minimum keeps
                    // its original text.
                    for (int j = 0; j < textArr.length - i - 1; j++) {
                        if (Double.parseDouble(textArr[j]) > Double.parseDouble(textArr[j + 1])) {
                            double temp;
                            temp = Double.parseDouble(textArr[j]);
                            textArr[j] = textArr[j + 1];
                            textArr[j + 1] = String.valueOf(temp);
                        }
                    }
                }

            }
            Set<Map.Entry<Integer, String>> entrys = map.entrySet();
            for (Map.Entry<Integer, String> entry : entrys) {
                // Matching on that unchanged text finds the original index; for example, [5, 2, 8]
                // yields {1=2}. With duplicate minimums, whichever matching entry the HashMap
                // iterates to first is kept.
                if (entry.getValue().equals(textArr[0])) {
                    map.clear();
                    map.put(entry.getKey(), textArr[0]);
                    return map;
                }
            }
        } catch (Exception e) {
            // A value that is not a number stops the sort with an exception, and the map is then
            // returned holding every original entry. A null or empty array gives an empty map.
            e.printStackTrace();
        }

        return map;
    }

    //list 转String，已逗号分隔
    public static String listToString(List<String> stringList) {
        if (!isEmpty(stringList)) {
            String list = GsonUtils.toJson(stringList);
            // Strips the JSON quotes and brackets, leaving comma-separated values, so ["a","b"]
            // gives a,b. Any bracket inside an element is removed as well.
            list = list.replace("\"", "").replace("[", "").replace("]", "");
            return list;
        }
        return "";
    }


    public static List<String> splitToList(String str) {
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            String[] split = null;
            try {
                // split drops trailing empty strings, so a,b, gives [a, b], while a,,b keeps an
                // empty middle element.
                split = str.split(",");
                Collections.addAll(ids, split);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ids;
    }

    /**
     * 提取第一个6位数字
     */
    public static String extractSixDigits(String text) {
        // Finds the first six consecutive digits anywhere, even inside a longer run, so abc1234567
        // gives 123456. No match gives an empty string, and text must not be null.
        Pattern pattern = Pattern.compile("(\\d{6})");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            String code = matcher.group(0);
            return code;
        }
        return "";
    }


    public static String maskMiddle(String base, int begin, int end) {
        // Keeps the first begin and last end characters with exactly four stars between them,
        // whatever the hidden length: (13812345678, 3, 4) gives 138****5678. Empty, null or
        // too-short input gives an empty string.
        if (ValidationUtils.isEmpty(base) || (base.length() < begin + end)) return "";
        String sb = base.substring(0, begin) + "****" + base.substring(base.length() - end);
        return sb;
    }


}
