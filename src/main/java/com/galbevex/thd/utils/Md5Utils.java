/*
 * Computes MD5 digests and renders them as 32-character lowercase hex strings. md5 hashes a
 * string's bytes in the platform default charset, and bytesToMd5Hex hashes raw bytes. Both catch
 * failures, returning an empty string and null respectively.
 */
package com.galbevex.thd.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * 对传入字符串进行MD5加密
     *
     * @param info 需要MD5加密的信息
     * @return 加密后的字符串
     */
    public static String md5(String info) {
        String md5Info = "";
        try {
            // 获取 MD5 摘要算法的 MessageDigest 对象
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            //使用指定的字节更新摘要
            md5.update(info.getBytes());
            //获得密文
            byte[] md5Bytes = md5.digest();
            //把密文转换成16进制的字符串形式
            for (int i = 0; i < md5Bytes.length; i++) {
                int tmp = (md5Bytes[i]) & 0xFF;
                // Values below 16 get a leading zero so each byte gives two digits, e.g. 0x0A
                // becomes "0a" instead of "a". A null info throws inside the try and yields an
                // empty string.
                if (tmp <= 0xF) {
                    md5Info += "0";
                }
                md5Info += Integer.toHexString(tmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Info;
    }


    /**
     * @param strSrc
     * @param encName 编码格式
     * @return
     */
    private static byte[] getBytesWithCharset(String strSrc, String encName) {
        // A null or empty charset name falls back to the default charset; an unknown name is
        // rethrown as an unchecked exception.
        if (encName == null || "".equals(encName)) {
            return strSrc.getBytes();
        }
        try {
            return strSrc.getBytes(encName);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:" + encName);
        }
    }


    private static final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    /**
     * 二进制转十六进制的加密算法
     *
     * @param bByte 传入数据字节
     * @return 加密字符串
     */
    public static String bytesToMd5Hex(byte[] bByte) {
        String tempStr = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bByte);
            byte[] md5Bytes = md.digest();
            char[] succStr = new char[32];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = md5Bytes[i];
                // The signed byte widens to int before shifting, and the mask keeps only the high
                // nibble. For 0xF3 (-13), the shift and mask give 15, so the output is 'f' then
                // '3'.
                succStr[k++] = hexDigits[byte0 >>> 4 & 0xf];
                succStr[k++] = hexDigits[byte0 & 0xf];
            }
            tempStr = new String(succStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempStr;
    }

}
