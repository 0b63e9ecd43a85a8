/*
 * Builds a web-link share through the Umeng share library and sends it to one of three platforms.
 * A shared listener shows a toast for each outcome and, on success, asks the running MainActivity
 * for a share reward. The class also keeps one static Bitmap, which cacheBitmap fills
 * asynchronously through Glide and clearBitmapCache drops.
 */
package com.galbevex.thd.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.ui.mian.MainActivity;

public class ShareUtils {


    /**
     * 分享
     * shareWhat,分享标题，字符串或字符串资源id
     */
    public static void share(Activity context, String url, String text, Object shareWhat, String imageUrl, int platformChoice) {
        // A String is used as the title directly and an Integer is read as a string resource id;
        // any other type, including null, leaves the title empty.
        String title = "";
        if (shareWhat instanceof String) {
            title = (String) shareWhat;
        } else if (shareWhat instanceof Integer) {
            title = context.getResources().getString((Integer) shareWhat);
        }

        //封面
        UMImage image;
        // isEmpty treats null and "" alike, so both fall back to the bundled app logo.
        if (!ValidationUtils.isEmpty(imageUrl)) {
            image = new UMImage(context, imageUrl);//网络图片
        } else {
            int resId = com.galbevex.thd.R.mipmap.app_logo;
            image = new UMImage(context, resId);//本地资源
        }
        com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(url);
        web.setDescription(text);//描述
        web.setThumb(image);//缩略图
        web.setTitle(title);//标题


        // 0 shares to SHARE_MEDIA.WEIXIN, 1 to WEIXIN_CIRCLE and 2 to QQ. Any other value builds
        // the media but shares nothing.
        switch (platformChoice) {
            case 0://微信
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(shareListener).share();
                // The flag is set right after share() is launched, before any callback arrives. It
                // is set only for the first two platforms and only when the host is a
                // BaseActivity.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).shareCompleted = true;
                }
                break;
            case 1://朋友圈
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .setCallback(shareListener).share();
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).shareCompleted = true;
                }
                break;
            case 2://qq
                new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
                break;
            default:
                break;
        }

    }

    /**
     * Holds the last bitmap delivered to cacheBitmap; it stays null until Glide finishes loading.
     */
    private static Bitmap cachedBitmap;


    public static void cacheBitmap(String url) {
        // Only checks whether a bitmap has already arrived, so several calls made before the first
        // load completes each start a load, and the last one to finish is kept.
        if (cachedBitmap == null) {
            Glide.with(App.getAppContext()).asBitmap().load(url)
                    .into(new SimpleTarget<Bitmap>(120, 120) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            cachedBitmap = resource;
                        }
                    });
        }
    }

    public static void clearBitmapCache() {
        if (cachedBitmap != null) {
            cachedBitmap = null;
        }
    }


    /**
     * One listener is shared by every share call, and its onStart does nothing.
     */
    private static UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShortSafe("分享成功");
            // The reward goes to the MainActivity tracked by App, and only if that activity exists
            // and is not finishing.
            Activity activity = App.getInstance().getActivity(MainActivity.class);
            if(activity != null && !activity.isFinishing()){
                ((MainActivity)activity).sendShareReward();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            ToastUtils.showShortSafe("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShortSafe("分享取消");
        }
    };
}
