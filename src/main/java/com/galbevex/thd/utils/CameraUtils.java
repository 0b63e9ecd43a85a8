/*
 * Starts the camera, gallery and crop activities for a result. The output paths for the camera and
 * crop requests are kept in static fields so the caller's onActivityResult can read them for codes
 * 5001 and 5003. The gallery result carries its own Uri. Each call overwrites these fields, so
 * only the latest request's paths are kept.
 */
package com.galbevex.thd.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照(5001)、相册(5002)、裁剪头像(5003): the screens read the results back in onActivityResult.
 * Files go to the external cache and are shared through the FileProvider
 * "<package>.fileprovider".
 */
public class CameraUtils {
    /**
     * currentPhotoPath and photoPath are always set together to the same path.
     */
    public static String currentPhotoPath, photoPath, croppedHeadPath;
    public static Uri cameraImageUri;

    private static Uri newImageUri(Activity activity, File file) {
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    /**
     * 拍照, the photo is written to photoPath (currentPhotoPath, cameraImageUri)
     */
    public static void openCamera(Activity activity) {
        // The file is named by the current time in milliseconds, so successive photos get distinct
        // files.
        File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        currentPhotoPath = photoPath = file.getPath();
        cameraImageUri = newImageUri(activity, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        // The write grant lets the camera app write into the content Uri.
        activity.startActivityForResult(intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 5001);
    }

    public static void openAlbum(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5002);
    }

    /**
     * 裁剪成正方形头像, written to croppedHeadPath
     */
    public static void cropImage(Activity activity, Uri uri) {
        File file = new File(activity.getExternalCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        croppedHeadPath = file.getPath();
        // aspectX and aspectY of 1 ask for a square crop. The read grant lets the crop app open
        // the source, and the write grant lets it fill the output Uri.
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra(MediaStore.EXTRA_OUTPUT, newImageUri(activity, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 5003);
    }
}
