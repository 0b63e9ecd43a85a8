/*
 * Declares response codes as string constants, so code that checks them must compare strings with
 * equals rather than test numbers; the values are plain decimal digits.
 */
package com.galbevex.thd.config;

/**
 * Description: 返回码
 */
public interface CodeConstants {
    /**
     * Each name's suffix matches its string value. The declarations are not in numeric order, and
     * there are no constants for 3, 4, 20, 21 or 37.
     */
    String CODE_31 = "31";
    String CODE_32 = "32";
    String CODE_33 = "33";
    String CODE_34 = "34";
    String CODE_35 = "35";
    String CODE_36 = "36";
    String CODE_38 = "38";
    String CODE_39 = "39";
    String CODE_40 = "40";
    String CODE_41 = "41";
    String CODE_42 = "42";
    String CODE_43 = "43";
    String CODE_44 = "44";
    String CODE_45 = "45";
    String CODE_46 = "46";
    String CODE_47 = "47";
    String CODE_48 = "48";
    String CODE_49 = "49";
    String CODE_50 = "50";
    String CODE_51 = "51";
    String CODE_52 = "52";
    String CODE_53 = "53";
    String CODE_54 = "54";
    String CODE_55 = "55";
    String CODE_1 = "1";
    String CODE_2 = "2";
    String CODE_5 = "5";
    String CODE_6 = "6";
    String CODE_7 = "7";
    String CODE_8 = "8";
    String CODE_9 = "9";
    String CODE_10 = "10";
    String CODE_11 = "11";
    String CODE_12 = "12";
    String CODE_13 = "13";
    String CODE_14 = "14";
    String CODE_15 = "15";
    String CODE_16 = "16";
    String CODE_17 = "17";
    String CODE_18 = "18";
    String CODE_19 = "19";
    String CODE_22 = "22";
    String CODE_23 = "23";
    String CODE_24 = "24";
    String CODE_25 = "25";
    String CODE_26 = "26";
    String CODE_27 = "27";
    String CODE_28 = "28";
    String CODE_29 = "29";
    String CODE_30 = "30";
}
