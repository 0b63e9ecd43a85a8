/*
 * Compresses images with the Luban library and can upload each compressed file through
 * UploadUtils.uploadFile, reporting through CompressCallback. Each finished file adds one entry to
 * a result list. In compressImages and compressAndUpload, onSuccess fires once the list size
 * equals the input count, so it receives all results in one call. compressImages and
 * compressAndUploadSingle share the static compressedPaths list, while compressAndUpload keeps a
 * new list per call. toBase64 is a separate helper that turns a Bitmap into Base64 PNG text.
 */
package com.galbevex.thd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.lzy.imagepicker.bean.ImageItem;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片压缩工具类
 */
public class ImageCompressUtils {
    private static String TAG = "CompressUtils";
    /**
     * Results of compressImages and compressAndUploadSingle collect in this single static list,
     * which is replaced at the start of each of those calls.
     */
    private static ArrayList<String> compressedPaths;

    /*
     * 压缩图片
     * 回调方式
     * */
    public static void compressImages(Context activity, final List<String> paths, final CompressCallback callback) {
        // Replaced before launch so entries from an earlier call are not counted toward this one.
        compressedPaths = new ArrayList<>();

        Luban.with(activity)
                .load(paths)
                .ignoreBy(188)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        LogUtils.error(TAG, "图片压缩成功 " + file);
                        // Counts toward completion, e.g. with 3 paths the list reaches sizes 1, 2
                        // and 3, and onSuccess fires on the third. This method never calls
                        // callback.onStart.
                        compressedPaths.add(file.getPath());

                        if (compressedPaths.size() == paths.size()) {
                            callback.onSuccess(compressedPaths);
                        }

                    }

                    @Override
                    public void onStart() {
                        LogUtils.error(TAG, "开始压缩 图片 ---->");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failure reports the error but adds nothing, so the count can no longer
                        // reach paths.size() and onSuccess is not called for that batch.
                        callback.onError(throwable);
                        LogUtils.error(TAG, "图片压缩失败 " + throwable.getMessage());
                    }
                })
                .launch();
    }

    public static void compressImage(Context activity, String path, final CompressCallback callback) {
        // Wraps the single path and passes upload = true, so the callback receives the uploaded
        // result rather than a local file path.
        List<String> list = Arrays.asList(path);
        compressAndUpload(activity, list,
                true, callback);
    }

    public static <T> void compressAndUpload(Context activity, final List<T> paths,
                                             final boolean upload, final CompressCallback callback) {
        // When ValidationUtils.isEmpty reports the list empty, onSuccess(null) is called at once
        // and onStart is not.
        if (!ValidationUtils.isEmpty(paths)) {
            final List<String> finalPaths = new ArrayList<>();
            // Only String and ImageItem elements are kept. Completion is compared against the size
            // of the original paths, so every element must be one of these two types for onSuccess
            // to fire.
            for (T item : paths) {
                if (item instanceof String) {
                    finalPaths.add((String) item);
                } else if (item instanceof ImageItem) {
                    finalPaths.add(((ImageItem) item).path);
                }
            }

            // This local list hides the static field, so separate calls of this method each
            // collect into their own list.
            final ArrayList<String> compressedPaths = new ArrayList<>();
            // Called once before compression starts, not once per file.
            callback.onStart();
            Luban.with(activity)
                    .load(finalPaths)
                    .ignoreBy(300)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            // Each compressed file is uploaded on its own, and entries are added
                            // in the order upload responses arrive.
                            if (upload) {
                                final String imgPath = file.getPath();
                                UploadUtils.uploadFile(imgPath, "-1", "0")
                                        .subscribe(new ResponseObserver<BaseBean>(new BasePresenter(), activity) {
                                            @Override
                                            protected void handleSuccess(BaseBean rDatas) {
                                                // Delegates to onUploaded, which holds the
                                                // add-and-check step.
                                                onUploaded(rDatas);
                                            }

                                            protected void onUploaded(BaseBean rDatas) {
                                                LogUtils.error(TAG, "图片压缩并-上传成功  " + rDatas.data);
                                                // Stores the server's returned data as text, not the
                                                // local path.
                                                compressedPaths.add(rDatas.data.toString());

                                                if (compressedPaths.size() == paths.size()) {
                                                    callback.onSuccess(compressedPaths);
                                                }
                                            }

                                            @Override
                                            protected void handleFailure(ThdException e) {
                                                // An upload failure adds no entry, so the count
                                                // stays short of paths.size() and only onError
                                                // reaches the caller.
                                                callback.onError(e);
                                                LogUtils.error(TAG, "图片上传失败 " + e.getMessage());
                                            }
                                        });
                            } else {
                                LogUtils.error(TAG, "图片压缩成功  " + file.getPath());
                                // Without upload the entry is the compressed file's local path.
                                compressedPaths.add(file.getPath());

                                if (compressedPaths.size() == paths.size()) {
                                    callback.onSuccess(compressedPaths);
                                }
                            }

                        }

                        @Override
                        public void onStart() {
                            LogUtils.error(TAG, "开始压缩 图片 ---->");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            callback.onError(throwable);
                            LogUtils.error(TAG, "图片压缩失败 " + throwable.getMessage());
                        }
                    })
                    .launch();
        } else {
            callback.onSuccess(null);
        }
    }


    /**
     * 图片压缩或上传的回调接口,返回压缩后或上传后的图片路径
     */
    public interface CompressCallback {

        /**
         * 在图片开始压缩前回调
         */
        void onStart();

        /**
         * 图片压缩或上传失败时回调
         *
         * @param throwable 异常信息
         */
        void onError(Throwable throwable);

        /**
         * 图片压缩或上传成功后回调
         *
         * @param list 压缩后的本地路径或上传成功后的远程路径
         */
        void onSuccess(List<String> list);

    }

    /*
     * 压缩并上传单张图片
     * 回调方式
     * */
    public static void compressAndUploadSingle(Context activity, String paths, final CompressCallback callback) {
        // A null path calls onSuccess(null) right away without onStart.
        if (paths != null) {
            // Replaces the shared static list; the upload response below adds to whichever list
            // the field holds when it arrives.
            compressedPaths = new ArrayList<>();
            callback.onStart();

            Luban.with(activity)
                    .load(paths)
                    .ignoreBy(300)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            LogUtils.error(TAG, "图片压缩成功  " + file.getName() + "  --  " + file.getAbsolutePath());

                            String imgPath = file.getPath();
                            UploadUtils.uploadFile(imgPath, "-1", "0")
                                    .subscribe(new ResponseObserver<BaseBean>(new BasePresenter(), activity) {
                                        @Override
                                        protected void handleSuccess(BaseBean rDatas) {
                                            onUploaded(rDatas);
                                        }

                                        protected void onUploaded(BaseBean rDatas) {
                                            LogUtils.error(TAG, "图片压缩并-上传成功  " + rDatas.data);
                                            compressedPaths.add(rDatas.data.toString());
                                            // Fires after this one upload with no size check, so
                                            // the list holds a single entry.
                                            callback.onSuccess(compressedPaths);
                                        }

                                        @Override
                                        protected void handleFailure(ThdException e) {
                                            callback.onError(e);
                                            LogUtils.error(TAG, "图片上传失败 " + e.getMessage());
                                        }
                                    });
                        }


                        @Override
                        public void onStart() {
                            LogUtils.error(TAG, "开始压缩 图片 ---->");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            callback.onError(throwable);
                            LogUtils.error(TAG, "图片压缩失败 " + throwable.getMessage());
                        }
                    })
                    .launch();
        } else {
            callback.onSuccess(null);
        }
    }

    /**
     * 图片转成Base64字符串
     */
    public static String toBase64(Bitmap bitmap) {
        // PNG is lossless, so the quality 100 has no effect. Base64.DEFAULT output contains line
        // breaks, which Base64Utils.decode would drop as whitespace.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}
