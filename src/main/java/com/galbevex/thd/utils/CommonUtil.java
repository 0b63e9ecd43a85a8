package com.galbevex.thd.utils;

import android.content.Context;

/**
 * The Mine tab's helpers: AppHelper's, plus the integral names and service phone it loads.
 */
public class CommonUtil extends AppHelper {
    public static String exchangeIntegralName = "", exchangeIntegralId = "", deductionIntegralName = "", deductionIntegralId = "",
            nearCashIntegralName = "", nearCashIntegralId = "", exchangeIntegralRules = "", servicePhone = "";

    /**
     * 已登录进入activity，未登录进入登录页
     */
    public static void openActivity(Context context, Class<?> destination) {
        startActivityIfLogin(context, destination);
    }
}
