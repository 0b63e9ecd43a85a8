package com.galbevex.thd.utils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 用来获取文件或目录的大小,单位为b(字节).
 */
public class FileSizeUtils {

    /**
     * These values select the divisor in convertSize; any other value makes getFileSize return 0.
     */
    public static final int UNIT_BYTE = 1;//单位为b(字节)
    public static final int UNIT_KB = 2;//单位为K(KB)
    public static final int UNIT_MB = 3;//单位为M(MB)
    public static final int UNIT_GB = 4;//单位为G(GB)
    private static final String TAG = "i";

    /**
     * 获取文件或目录的文件大小,数字
     *
     * @param path     文件或目录的路径(绝对路径)
     * @param sizeUnit 要返回的文件大小的单位(B,K,M或G)
     * @return 转换后的文件大小，失败返回 0
     */
    public static double getFileSize(String path, int sizeUnit) {
        File file = new File(path);
        long sgl = 0;
        try {
            // A failure anywhere in the scan leaves sgl at 0, so partial sums are never returned.
            // A path that does not exist is not a directory, so it goes to getFileLength, which
            // creates it.
            if (file.isDirectory()) {//是文件夹
                sgl = getDirectorySize(file);
            } else {
                //是文件
                sgl = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "获取文件大小失败");
        }
        //转换文件大小单位
        return convertSize(sgl, sizeUnit);
    }

    /**
     * 获取文件或目录的文件大小，带单位（自动处理为合适文件大小）
     *
     * @param path 文件或目录的路径(绝对路径)
     * @return 带单位的文件大小
     */
    public static String getFormattedFileSize(String path) {
        File file = new File(path);
        long sgl = 0;
        try {
            if (file.isDirectory()) {//是文件夹
                sgl = getDirectorySize(file);
            } else {
                //是文件
                sgl = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "获取文件大小失败");
        }
        return formatSize(sgl);
    }

    /**
     * 获取文件的字节数，文件不存在时创建该文件并返回 0
     *
     * @param file 文件
     * @return 字节数
     * @throws Exception 读取或创建失败
     */
    private static long getFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            // The size comes from the file channel, which returns a long.
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.getChannel().size();
            }
        } else {
            // Side effect: a missing file is created empty and counted as 0 bytes.
            file.createNewFile();
            LogUtils.error(TAG, "获取文件大小失败");
        }
        return size;
    }

    /**
     * 获取文件夹的字节数
     *
     * @param file 文件夹
     * @return 字节数
     * @throws Exception 读取失败
     */
    private static long getDirectorySize(File file) throws Exception {
        //列出所有的文件或文件夹
        File[] fl = file.listFiles();
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as 0 bytes.
        for (int i = 0; fl != null && i < fl.length; i++) {
            if (fl[i].isDirectory()) {//是文件夹
                size = size + getDirectorySize(fl[i]);
            } else {//是文件
                size = size + getFileLength(fl[i]);
            }
        }
        return size;
    }

    /**
     * 单位转换
     *
     * @param size 文件的字节数
     * @return 转换后的文件大小
     */
    private static String formatSize(long size) {
        // Thresholds are powers of 1024. The "#.00" pattern always prints two decimals: 1536 bytes
        // gives "1.50KB" and 512 bytes gives "512.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size == 0) {
            fileSizeString = "0B";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 按指定单位转换文件大小
     *
     * @param size 文件的字节数
     * @param type 目标单位
     * @return double 转换后的文件大小，未知单位返回 0
     */
    private static double convertSize(long size, int type) {
        double resultSize = 0;
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        switch (type) {
            case UNIT_BYTE:
                // Rounds to two decimals by formatting and then parsing back: 1536 bytes in
                // UNIT_KB gives 1.5.
                resultSize = Double.valueOf(df.format((double) size));
                break;
            case UNIT_KB:
                resultSize = Double.valueOf(df.format((double) size / 1024));
                break;
            case UNIT_MB:
                resultSize = Double.valueOf(df.format((double) size / 1048576));
                break;
            case UNIT_GB:
                resultSize = Double.valueOf(df.format((double) size / 1073741824));
                break;
            default:

                break;
        }
        return resultSize;
    }

}
