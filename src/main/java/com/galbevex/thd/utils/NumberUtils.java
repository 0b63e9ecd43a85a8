/*
 * Decimal helpers that route doubles and objects through a BigDecimal built from their string
 * form, so values are added or rounded as written rather than by binary double arithmetic. Each
 * method is static and standalone, and the two formatters catch any exception and return an empty
 * string.
 */
package com.galbevex.thd.utils;

import java.math.BigDecimal;

/**
 * 用于处理double精度类型
 */
public class NumberUtils {
     /**
      * 提供精确地的加法运算
      * 参数：两个加数
      * 返回值：两数相加的和
      */
     public static double addDouble(double v1, double v2) {
          // Going through Double.toString keeps 0.1 and 0.2 as exactly 0.1 and 0.2, so their sum
          // is 0.3 instead of 0.30000000000000004.
          BigDecimal b1 = new BigDecimal(Double.toString(v1));
          BigDecimal b2 = new BigDecimal(Double.toString(v2));
          return b1.add(b2).doubleValue();
     }

    /**
     * 格式化数字字符串
     *
     * @param input 输入对象
     */
    public static String trimZeros(Object input) {
        try {
            String value = input.toString();
            if (value.indexOf("") > 0) {
                value = value.replaceAll("", "");
                value = value.replaceAll("", "");
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保留两位小数点，4舍5入
     *
     * @param o 输入对象
     */
    public static String format2Decimals(Object o) {
        try {
            String price = o.toString();
            // Rounds half up on the written digits, so "1.005" gives "1.01" and 3 gives "3.00".
            // Unparseable text or null returns empty text, where AppHelper.formatMoney returns
            // 0.00.
            BigDecimal bigDecimal = new BigDecimal(price);
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
