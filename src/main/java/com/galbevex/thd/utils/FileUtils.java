/*
 * Reads text assets through the application context and builds time-stamped video file paths under
 * the app's external cache directory. Both methods are static and share no state.
 */
package com.galbevex.thd.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.galbevex.thd.base.App;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {



    /**
     * 读取 assets 里面的文件
     *
     * @param filename 文件名
     * @return 文件内容，失败返回空字符串
     */
    public static String readAssetFile(String filename) {
        String res = "";
        try {
            Resources resources = App.getAppContext().getResources();
            AssetManager assets = resources.getAssets();
            //打开指定资源对应的输入流
            InputStream is = assets.open(filename);
            //创建字节数组
            byte[] buffer = new byte[is.available()];
            //将输入流中的数据输入到字节数组中
            is.read(buffer);
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8; any failure is logged and the empty string returned.
            res = new String(buffer, "UTF-8");
            is.close();
        } catch (Exception e) {
            LogUtils.error("FileUtils", "错误" + e.getMessage());
        }
        return res;
    }


    /**
     * 在外部缓存目录下生成以当前时间命名的 mp4 文件路径
     */
    public static String createVideoFilePath(Context context) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // Names have one-second resolution, so two calls within the same second return the same
        // path; no file is created here.
        String timeDir = format.format(date) + ".mp4";


        String fielPath = context.getExternalCacheDir() + "/" + timeDir;


        return fielPath;
    }
}
