/*
 * Sums the sizes of the app's internal and external cache directories in megabytes, and deletes
 * everything inside both directories while keeping the directories themselves.
 */
package com.galbevex.thd.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存(内部与外部缓存目录)的大小与清除
 */
public class CacheUtils {

    /**
     * 如 "1.5M", "0.0M" when empty
     */
    public static String getCacheSize(Context context) {
        double size = FileSizeUtils.getFileSize(context.getCacheDir().getPath(), FileSizeUtils.UNIT_MB);
        // The external cache directory can be null, so it is added only when present.
        if (context.getExternalCacheDir() != null)
            size += FileSizeUtils.getFileSize(context.getExternalCacheDir().getPath(), FileSizeUtils.UNIT_MB);
        // Rounds to one decimal place: 1.46 MB gives round(14.6) = 15, which becomes 1.5.
        return Math.round(size * 10) / 10.0 + "M";
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Works depth first; a null dir, or a plain file whose listFiles returns null, ends the
     * recursion.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteContents(file);
            // Runs after the recursion so each directory is already empty when it is deleted.
            file.delete();
        }
    }
}
