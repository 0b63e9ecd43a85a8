/*
 * Builds multipart upload requests from file paths and returns the API service's Observable of
 * BaseBean. Each file is wrapped as a multipart/form-data body. Only uploadFile applies the shared
 * scheduler transformer, so callers of the other two methods choose their own threads.
 */
package com.galbevex.thd.utils;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadUtils {

    /**
     * 简单文件上传
     */

    public static Observable<BaseBean> uploadFileSimple(String filePath) {

        File file = new File(filePath);

        // The path must name a readable file, since no check is made here; its name becomes both
        // the part filename and the separate file-name argument.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Unlike uploadFile, the result is returned without RxSchedulers.schedulersTransformer(), so the
        // caller chooses the threads.
        Observable<BaseBean> call = RetrofitManager.getInstance()
                .createApiService()
                .uploadVideo("APP", "-1", file.getName(), "0", body);

        return  call;
    }

    /**
     * 单文件上传
     */

    public static Observable<BaseBean> uploadFile(String filePath, String fileType, String bucketName) {

        File file = new File(filePath);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Observable<BaseBean> call = RetrofitManager.getInstance()
                .createApiService()
                .uploadImages("APP", fileType, file.getName(), bucketName, body)
                .compose(RxSchedulers.schedulersTransformer());

        return  call;
    }

    /**
     *  多文件上传
     */
    public static Observable<BaseBean> uploadFiles(List<String> listPath, String fileType, String bucketName) {

        Map<String, RequestBody> fileMap = new HashMap<>();
        StringBuilder fileNames = new StringBuilder();
        // File names are joined with commas in list order, e.g. /x/a.jpg and /y/b.png give
        // "a.jpg,b.png". An empty list gives an empty string and an empty map.
        for (int i = 0; i < listPath.size(); i++) {

            File file = new File(listPath.get(i));
            fileNames.append(file.getName());
            if (i != listPath.size() - 1) {
                fileNames.append(",");
            }

            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The key puts the filename after the files field name, so for a.jpg it reads
            // files";filename="a.jpg. Because this is a HashMap key, two paths with the same file
            // name keep only the last body, while fileNames still lists both.
            fileMap.put("files\";filename=\"" + file.getName(), requestFile);
        }

        Observable<BaseBean> call = RetrofitManager.getInstance()
                .createApiService()
                .batchUploadImages("APP", fileType, fileNames.toString(), bucketName, fileMap);

        return  call;
    }

}
