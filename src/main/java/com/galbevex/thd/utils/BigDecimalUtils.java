/*
 * Performs double arithmetic through BigDecimal built from Double.toString text, so decimal inputs
 * keep their short decimal form. For example, add2(0.1, 0.2) returns 0.3, where plain double
 * addition gives 0.30000000000000004. The methods differ in how they fail: add2, add3 and
 * multiply2 print the stack trace and return 0.0, while the rest let exceptions propagate.
 * multiply3 and divide3 round half up, multiply3 through roundTo.
 */
package com.galbevex.thd.utils;

import java.math.BigDecimal;

/**
 * 精确计算工具类
 */
public class BigDecimalUtils {
    //除法的默认精度
    private static final int DEFAULT_SCALE = 10;

    /**
     * 这个类不能实例化
     */
    private BigDecimalUtils() {
    }


    /**
     * 加法
     */
    public static double add2(double value1, double value2) {
        try {
            // Double.toString of NaN or an infinity is not valid BigDecimal text; the resulting
            // NumberFormatException is caught and 0.0 returned.
            BigDecimal b1 = new BigDecimal(Double.toString(value1));
            BigDecimal b2 = new BigDecimal(Double.toString(value2));
            return b1.add(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0d;
    }

    /**
     * A null b1 or unparsable value2 ends in the catch and returns 0.0.
     */
    public static double add3(BigDecimal b1, String value2) {
        try {
            BigDecimal b2 = new BigDecimal(value2);
            return b1.add(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0d;
    }

    /**
     * 减法运算
     */
    public static double subtract2(double value1, double value2) {
        // There is no catch here, so NaN or infinite input throws NumberFormatException to the
        // caller.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 减法运算
     */
    public static BigDecimal subtract3(BigDecimal b1, String value2) {
        BigDecimal b2 = new BigDecimal(value2);
        return b1.subtract(b2);
    }


    /**
     * 乘法运算
     */
    public static double multiply2(double value1, BigDecimal b2) {
        try {
            BigDecimal b1 = new BigDecimal(Double.toString(value1));
            return b1.multiply(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0d;
    }

    /**
     * 乘法运算，结果保留两位小数
     */
    public static double multiply3(String value1, BigDecimal b2) {
        BigDecimal b1 = new BigDecimal(value1);
        // The product is rounded half up to two places through roundTo, e.g. "2.5" times 1.005 =
        // 2.5125, which becomes 2.51.
        double data = b1.multiply(b2).doubleValue();
        data = roundTo(data, 2);

        return data;
    }


    /**
     * 提供(相对)精确的除法运算。
     * 当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入。
     *
     * @param value1 被除数
     * @param value2 除数
     * @return 两个参数的商
     */
    public static double divide2(double value1, double value2) {
        // Uses 10 places, e.g. divide2(1, 3) returns 0.3333333333.
        return divide3(value1, value2, DEFAULT_SCALE);
    }

    /**
     * 提供(相对)精确的除法运算。
     * 当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param value1 被除数
     * @param value2 除数
     * @param scale  表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide3(double value1, double value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        // A zero divisor makes BigDecimal.divide throw ArithmeticException, which is not caught.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double roundTo(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        // Rounds by dividing by one at the requested scale with HALF_UP. Through Double.toString,
        // 2.345 stays "2.345" and rounds to 2.35.
        BigDecimal b1 = new BigDecimal(Double.toString(value));
        BigDecimal b2 = new BigDecimal("1");
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
