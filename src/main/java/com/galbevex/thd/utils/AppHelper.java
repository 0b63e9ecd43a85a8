/*
 * Holds app-wide mutable state in static fields, such as addresses, session token, integral names,
 * paging and UI selections, together with static helpers for text styling, number formatting,
 * login-gated navigation, dialogs and view adjustments. The helpers mostly work alone. formatPrice
 * passes its text through NumberUtils and shrinkFirstChar. The pay-password and buy checks read
 * UserUtils before they call back, open a screen or show a HintDialog. Between calls, helper state
 * is kept only by isMultiClick, in clickTimes and its flag.
 */
package com.galbevex.thd.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.order.myorder.OrderActivity;
import com.galbevex.thd.ui.setting.setpay.SetPayActivity;
import com.galbevex.thd.wheel.dialog.HintDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * app配置工具类
 */
public class AppHelper {
    /**
     * Global switches and paging values shared across screens. isDebug starts true and pageSize
     * gives a default page length of 10. The other ints start at 0 and the pending share target at
     * null until screens assign them.
     */
    public static boolean isDebug = true;
    public static int calendarMonthPage;
    public static int findTabIndex;
    public static int pageSize = 10;
    public static int pendingShareType;
    public static String pendingShareTargetId;

    //利用静态变量缓存连续点击的时间
    private static boolean isMultiClick = false;
    /**
     * Holds the uptimes of the most recent clicks for isMultiClick. Its length is fixed by the
     * argument of the first call after each reset to null.
     */
    private static long[] clickTimes;


    /**
     * 广播ACTION
     */
    public static final String URL_CHANGE_ACTION = "app_url_change";
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    /**
     * serverUrl and currentUrl have no initial value and stay null until assigned, unlike the
     * fixed address constants around them.
     */
    public static String serverUrl;

    /**
     * 线上默认地址
     */
    public static final String BASE_URL = "http://api.shop.example/";

    /**
     * 测试地址240
     */
    public static final String TEST_URL_240 = "http://192.168.50.240/";

    /**
     * 测试地址210
     */
    public static final String TEST_URL_210 = "http://192.168.50.210/";

    /**
     * 普通页面地址
     */
    public static String currentUrl;

    /**
     * 分销页面地址
     */
    public static final String FX_URL = "http://fx.shop.example/";

    /**
     * 静态页面地址
     */
    public static final String H5_URL = "http://192.168.50.210/h5/";
    /**
     * These strings start empty rather than null, so concatenation or TextUtils checks before
     * assignment give empty text instead of "null". cancelOrderNo and selectedDate have no initial
     * value and start null.
     */
    public static String channel = "";
    public static String token = "";
    public static String phone = "";
    public static String servicePhone = "";
    public static String exchangeIntegralName = "";
    public static String exchangeIntegralId = "";
    public static String deductionIntegralName = "";
    public static String deductionIntegralId = "";
    public static String nearCashIntegralName = "";
    public static String nearCashIntegralId = "";
    public static String exchangeIntegralRules = "";
    public static String cancelOrderNo;
    public static String selectedAreaNo = "";
    public static String placeKeyword = "";
    public static Calendar selectedDate;

    /**
     * 创建一个从count开始、每1毫秒减一的倒计时
     *
     * @param count 倒计时起始值，小于0时按0处理
     */
    public static Observable<Integer> startCountdown(final int count) {
        // Negative counts are clamped to 0, which gives a single emission of 0.
        final int time = count < 0 ? 0 : count;
        // interval emits tick 0 immediately and then one tick per millisecond on the main thread.
        // map turns tick n into time - n, and take(time + 1) stops after 0. So count 3 emits 3, 2,
        // 1, 0 over about 3 ms.
        return Observable.interval(0L, 1, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(tick -> time - tick.intValue())
                .take(time + 1);
    }

    /**
     * 渲染字符串颜色，包含几个参数，返回一个应用样式的SpannableString对象
     *
     * @param input      输入一个原字符串
     * @param content    输入额外的进行渲染的字符串
     * @param strokeHexs 输入一个渲染额外字符串的色值，样式：#333333
     */
    public static SpannableString colorSpan(String input, String content, String strokeHexs) {
        // The colored range runs from input.length() to the end of the joined text, so input "总计"
        // with content "12" colors characters 2 to 4. SPAN_EXCLUSIVE_EXCLUSIVE leaves text later
        // inserted at either edge uncolored.
        SpannableString ss = new SpannableString(input + content);
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so strokeHexs
        // must have a form like #333333.
        ForegroundColorSpan fScolor = new ForegroundColorSpan(Color.parseColor(strokeHexs));
        ss.setSpan(fScolor, input.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 渲染特定字符串颜色，返回一个应用样式的Spanned对象
     *
     * @param content    输入一个原字符串
     * @param prefix    渲染内容前的字符串
     * @param suffix    渲染内容后的字符串
     * @param strokeHexs 渲染色值
     */
    public static Spanned htmlColored(String content, String prefix,String suffix, String strokeHexs) {
        // Only content sits inside the font tag, and prefix and suffix keep the default styling.
        // All four strings go into the HTML unescaped, so any markup in them is interpreted.
        return Html.fromHtml(prefix+"<font color='" + strokeHexs + "'>" + content + "</FONT>"+suffix);
    }

    public static Spanned htmlRightColored(String prefix, String content, String strokeHexs) {
        // Unlike htmlColored, a null content becomes empty text here instead of the word null. A
        // null prefix still concatenates as null.
        return Html.fromHtml( prefix+"<font color='" + strokeHexs + "'>" + (content==null?"":content) + "</FONT>");
    }

    /**
     * 设置密码输入框显示隐藏
     *
     * @param etPassWord EditText
     * @param isVisible  boolean
     */
    public static void setPasswordVisible(EditText etPassWord, boolean isVisible) {

        // Both branches keep TYPE_CLASS_TEXT and switch only the variation. Each then puts the
        // cursor back at the end of the current text after the input type changes.
        if (isVisible) {
            etPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etPassWord.setSelection(etPassWord.getText().length());
        } else {
            etPassWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPassWord.setSelection(etPassWord.getText().length());
        }
    }

    /**
     * 判断用户登录状态，已登录进入activity，未登陆进入登录页
     */
    public static void startActivityIfLogin(Context context, Class<?> destination) {
        // A user who is not logged in is sent to LoginActivity, and this method does not open
        // destination afterwards.
        if (UserUtils.isLogin())
            context.startActivity(new Intent(context, destination));
        else
            context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 判断用户登录状态，已登录进入intent，未登陆进入登录页
     */
    public static void startIntentIfLogin(Context context, Intent intent) {
        // When not logged in, the supplied intent is dropped and only LoginActivity is started.
        if (UserUtils.isLogin())
            context.startActivity(intent);
        else
            context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 防暴力点击：快速重复点击事件的过滤函数
     *
     * @param multiClickTime 需要在1秒内连续点击的次数
     */
    public static boolean isMultiClick(int multiClickTime) {
        // With multiClickTime 1, every call sees a zero gap against itself, so the result
        // alternates true, false, true.
        try {
            // The array is created lazily and recreated after each detected burst, so a changed
            // multiClickTime takes effect only after the next reset.
            if (clickTimes == null)
                clickTimes = new long[multiClickTime];
            //将clickTimes数组中的数据从第二位起向前复制
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
            //数组中最后一位为开机到现在的时间，毫秒
            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
            //在1000毫秒（1秒）内完成
            if (SystemClock.uptimeMillis() - clickTimes[0] <= 1000) {
                // A burst is found when the oldest of the last multiClickTime clicks is at most
                // 1000 ms old. The history is then reset and the flag toggled, not set. With 2:
                // clicks at 5000 and 5400 ms give true, and a third at 5600 starts a fresh array
                // [0, 5600] and gives false.
                clickTimes = null;
                isMultiClick = !isMultiClick;
            } else isMultiClick = false;
        } catch (Exception e) {
            // A multiClickTime of 0 or less makes array creation or copying throw. The exception
            // is printed and the previous flag value is returned.
            e.printStackTrace();
        }
        return isMultiClick;
    }

    /**
     * 获取intent中的字符串，不存在时返回空字符串
     */
    public static String getIntentString(Activity activity, String key) {
        // A null activity or a missing key gives empty text.
        if (null != activity && activity.getIntent().hasExtra(key)) {
            return activity.getIntent().getStringExtra(key);
        }
        return "";
    }

    /**
     * 利用正则表达式操作小数点
     */
    public static String trimZeros(Object input) {
        try {
            String value = input.toString();
            // Zeros are stripped only when a dot appears after the first character. So "100" stays
            // "100", and a leading-dot value like ".50" comes back unchanged.
            if (value.indexOf(".") > 0) {
                //去掉多余的0
                value = value.replaceAll("0+?$", "");
                // The first pattern removes the whole run of trailing zeros and this one drops a
                // dot left at the end. For example, "12.500" becomes "12.5", and "3.000" becomes
                // "3." and then "3".
                value = value.replaceAll("[.]$", "");
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when toString fails, for example on a null input, which yields "0".
        return "0";
    }

    /**
     * 保留两位小数点，4舍5入
     */
    public static String formatMoney(Object o) {
        // Parsing the toString text keeps the decimal as written, so "2.345" rounds half up to
        // "2.35" and 7 becomes "7.00". Text BigDecimal cannot parse, or null, falls through to
        // "0.00".
        try {
            String price = o.toString();
            BigDecimal bigDecimal = new BigDecimal(price);
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    /**
     * 清除字符串中的换行
     */
    public static String removeNewLines(String s) {
        // Only \n is removed, so a \r from a \r\n line end stays in the text.
        if (s != null) {
            return s.replace("\n", "");
        } else {
            return "";
        }
    }

    /**
     * 将集合转为去掉引号与括号的字符串, 并将字符串1替换为字符串2
     */
    public static String joinReplace(List<String> target, CharSequence input, CharSequence replace) {
        if (target != null) {
            // The list is serialized as a JSON array, then every quote and bracket is stripped, so
            // ["a","b"] becomes a,b. Replacing "," with "、" then gives a、b. Brackets inside the
            // elements are stripped too.
            String rs = GsonUtils.toJson(target);
            return rs.replace("\"", "").replace("[", "").replace("]", "").replace(input, replace);
        }
        return "";
    }

    /**
     * 提供初步筛选非空字符
     */
    public static ArrayList<String> filterEmpty(List<String> input) {
        // A null list throws NullPointerException in the loop. Null and zero-length entries are
        // dropped and the order is kept.
        ArrayList<String> resultList = new ArrayList<>();
        for (String tmp : input) {
            if (!TextUtils.isEmpty(tmp))
                resultList.add(tmp);
        }
        return resultList;
    }

    /**
     * 将RGB值的int型写入进一个int[]对象
     */
    public static int[] toRgbArray(int input) {
        // Masks each byte of the low 24 bits and ignores alpha, so 0xFF3366 gives [255, 51, 102].
        int r = (0xff0000 & input) >> 16;
        int g = (0xff00 & input) >> 8;
        int b = 0xff & input;
        return new int[]{r, g, b};
    }

    /**
     * 通用提示框
     */
    public static void showDialog(Context activity) {
        // The dialog is dismissed only on confirm. What a non-confirm action does is left to
        // HintDialog.
        HintDialog hintDialog = new HintDialog(activity, "", (dialog, isConfirm) -> {
            if (isConfirm) {
                dialog.dismiss();
            }
        });
        hintDialog.show();
    }

    /**
     * 供打电话使用的提示框
     *
     * @param activity 程序上下文
     * @param tips    提示文字
     * @param phone   电话号
     */
    public static void showCallDialog(Context activity, String tips, String phone) {
        // The message is tips followed directly by phone. On confirm with a number, ACTION_DIAL
        // opens a dialer rather than placing a call, and the dialog is not dismissed here. With an
        // empty number, confirm only dismisses.
        HintDialog hintDialog = new HintDialog(activity, R.style.BaseDialog,
                tips + phone,
                (dialog, isConfirm) -> {
                    if (isConfirm) {
                        if (!TextUtils.isEmpty(phone)) {
                            Intent intent1 = new Intent(Intent.ACTION_DIAL);
                            intent1.setData(Uri.parse("" + phone));
                            activity.startActivity(intent1);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
        hintDialog.show();
    }

    public static void showNoBuyDialog(Context activity) {
        // The message text comes from the R.string.nobuy resource, and confirm dismisses the
        // dialog.
        HintDialog hintDialog = new HintDialog(activity, activity.getString(R.string.nobuy),
                (dialog, isConfirm) -> {
                    if (isConfirm) {
                        dialog.dismiss();
                    }

                });
        hintDialog.show();
    }

    /**
     * 判断是否已设置支付密码，未设置则提示
     */
    public static boolean checkPayPasswordSet(Context activity) {
        // The prompt does not block. Confirm opens SetPayActivity and then dismisses the dialog.
        if (!UserUtils.isPayPasswordSet()) {
            HintDialog hintDialog = new HintDialog(activity, "您还没有设置支付密码", (dialog, isConfirm) -> {
                if (isConfirm) {
                    Intent intent = new Intent(activity, SetPayActivity.class);
                    intent.putExtra("title", "");
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });
            hintDialog.setSureText("").show();
        }
        // The flag is read again right after show(), so a caller gets false while the prompt is
        // still on screen.
        return UserUtils.isPayPasswordSet();
    }

    /**
     * 允许购买时的回调
     */
    public interface OnBuyListener {
        /**
         * buyIfPaid only ever passes true.
         */
        void buy(boolean isBuy);
    }

    /**
     * 允许购买时回调，否则弹出无法购买的提示
     */
    public static void buyIfPaid(Context activity, String passwd, OnBuyListener onBuyListener) {
                // When isBuyAllowed is false the listener is never called and the no-buy dialog is
                // shown instead.
                if (UserUtils.isBuyAllowed())
            onBuyListener.buy(true);
        else {
            showNoBuyDialog(activity);
        }
    }

    /**
     * 绑定textView最终显示内容
     *
     * @param textStatus 为0时与其余值使用不同的文字颜色
     */
    public static void setTextStatus(Context activity, TextView textView, String text, int textStatus) {
        // Only status 0 gets the highlight color. Every other value, negative ones included, gets
        // the grey one before SpanTextUtils sets the text.
        if (textStatus == 0) {
            textView.setTextColor(Color.parseColor("#03C8AE"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
        }
        SpanTextUtils.setSpanText(activity, textView, text);
    }


    /**
     * 打开订单界面
     * 封装了打开订单界面的方法
     *
     * @param type      查看的订单种类
     */
    public static void openOrderPage(Context activity, List<String> orderList, int type) {
        // A null orderList opens nothing, and the list contents are never passed on; only type
        // goes into the index extra. App.finishTmpActivity runs before OrderActivity starts.
        if (orderList != null) {
            App.getInstance().finishTmpActivity();
            Intent intent = new Intent(activity, OrderActivity.class);
            intent.putExtra("index", type);
            activity.startActivity(intent);
        }

    }

    /**
     * 缩小文本中首个标记字符
     */
    public static SpannableString shrinkFirstChar(Object text) {
        // Only the first match of the searched string is shrunk, to 78% of the surrounding size,
        // covering one character from that offset. Text without a match comes back unstyled. A
        // null text throws NullPointerException.
        String str = text.toString();
        int offset = str.indexOf("");
        SpannableString sp = new SpannableString(str);
        if (-1 != offset) {
            sp.setSpan(new RelativeSizeSpan(0.78f), offset, offset + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * 获取大佬用户名
     */
    public static String getInviterName(CkCenterBean bean, int i) {
        String name = "";
        // Without an inviter the fixed text is returned at once. Otherwise nickname wins, then
        // userName, and if both are empty the result is empty.
        if (!bean.flagInviteUser) {
            name = "没有大佬邀请我加入哦";
            return name;
        } else {
            if (TextUtils.isEmpty(bean.nickname)) {
                if (!TextUtils.isEmpty(bean.userName)) {
                    name = bean.userName;
                }
            } else {
                name = bean.nickname;
            }
        }
        // Every value of i returns the same name.
        switch (i) {
            case 0:
            default:
                return name;
        }
    }

    /**
     * 获取价格格式化
     */
    public static SpannableString formatPrice(double amount, double price, String remark) {
        // The branches compare the doubles with exact 0. Price 0 shows only the amount at two
        // decimals (amount 12.5 gives 12.50). Amount 0 shows price plus remark. When both are
        // non-zero they are joined with +. When both are 0, the first branch wins.
        String result = "";
        if (price == 0) {
            //表示只用钱
            result = "" + NumberUtils.format2Decimals(amount);
            // This toString drops the span again. The styling that survives is the one applied in
            // the return.
            result = shrinkFirstChar(result).toString();
        } else if (amount == 0) {
            //仅支持限制币
            result = NumberUtils.trimZeros(price) + remark;
        } else {
            //钱加上限制币
            result = NumberUtils.format2Decimals(amount);
            // The amount is rounded to two decimals before NumberUtils.trimZeros runs on it. Price
            // and remark follow the plus sign.
            result = "" + NumberUtils.trimZeros(result) + "+" + NumberUtils.trimZeros(price) + remark;

        }
        return shrinkFirstChar(result);
    }


    /**
     * 连接两个字符串，如一样则不连接，示例：甲 + 第二 = 甲 - 第二   甲 + 甲 = 甲
     */
    public static String joinIfDifferent(String name, String name2) {
        // TextUtils.equals treats two nulls as equal and returns null. A single null side is
        // concatenated as the text null, so null and B give null - B.
        return TextUtils.equals(name, name2) ? name : name + " - " + name2;
    }

    /**
     * 设置当前View的外边距，左上右下，布局参数不支持外边距时不设置
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views with no layout params, or with params that have no margins, are left untouched.
        // requestLayout makes the new margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * 重置刷新状态
     */
    public static void resetRefresh(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Nothing happens unless the layout is in an opening state. Both finish calls are
            // made, so whichever of refresh or load-more is active ends.
            if (refreshLayout.getState().isOpening) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 判断 {@link EditText} 是否可以滚动
     *
     * @return 可以滚动时为{@code true}
     */
    public static boolean canScroll(EditText et) {
        // The EditText must have been laid out first, because getLayout() returns null before
        // that.
        int scrollY = et.getScrollY();
        // The range is the text height minus the visible content height. A layout of 500, a view
        // of 300 and paddings of 20 and 20 leave 260 visible and a range of 240.
        int scrollRange = et.getLayout().getHeight() - (et.getHeight() - et.getCompoundPaddingTop() - et.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;
        // Any downward scroll counts, and so does not yet being within 1 px of the bottom, so
        // scrollY 0 with range 240 gives true. Shorter text gives a negative range, and at scrollY
        // 0 that gives false.
        return (scrollY > 0) || (scrollY < scrollRange - 1);
    }

    public static String truncate(String editText, int length) {
        // Null and empty give empty text. Longer text is cut to length characters plus ..., so
        // "abcdefg" with 5 gives "abcde...". Text of exactly length comes back as is.
        if (TextUtils.isEmpty(editText)) return "";
        if (editText.length() > length) return editText.substring(0, length) + "...";
        else return editText;
    }

    /**
     * 文本行缩进
     */
    public static SpannableString leadingMarginText(Context context,String text){
        SpannableString spannableString = new SpannableString(text);
        // 33 dp is converted to pixels for the current density. LeadingMarginSpan.Standard(first,
        // rest) indents only the first line of each paragraph and leaves the following lines at 0.
        int intValue = DensityUtils.dp2px(context, 33f);
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(intValue, 0);  //一个标准的缩进范围
        spannableString.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 将缩放比例调整到固定档位
     * @param scale       缩放比例
     */
    public static float snapScale(float scale ) {
        // Values above 3, below 0.5 or in the gaps between bands come back unchanged. So 0.6
        // becomes 0.75, 1.3 becomes 1.5, 1.8 becomes 2 and 2.9 becomes 3, while 1.0, 1.55 and 2.3
        // stay as they are. The 0.5 bound is inclusive; the lower bounds of the other bands are
        // exclusive.
        if (scale<=3f){
            if (scale>=0.5 &&scale<=0.75){
                scale=0.75f;
            }else if (scale>1.2&&scale<=1.5){
                scale=1.5f;
            }else if (scale>1.6&&scale<=2){
                scale=2f;
            }else if (scale>2.6&&scale<=3){
                scale=3f;
            }
        }
        return scale;
    }
}
