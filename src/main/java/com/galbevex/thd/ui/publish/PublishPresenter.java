/*
 * Turns a draft from the publish screen into an article request, choosing an audio, image-list or
 * text-only path by which inputs are present, and uploads local files before publishing where
 * needed. Every path builds an Rx chain on the repository or UploadUtils, applies the shared
 * schedulers transformer, and reports through a ResponseObserver. On failure the observer
 * dismisses the loading dialog and toasts the error; on success it dismisses the dialog, calls
 * onPublishResult and posts the "48" event with "1" on RxBus. The same presenter also loads places
 * and the find list and deletes articles, tagging view callbacks 0, 1 and 2. baseUrl is the only
 * field that changes between calls.
 */
package com.galbevex.thd.ui.publish;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.base.App;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.FindListBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UploadUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.LoadingDialog;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PublishPresenter extends BasePresenter<PublishContract.PublishView> {
    /**
     * Repository behind every network request here; the build helpers call its nine-argument
     * publishArticle, while direct publishes call the form that also takes topcilId.
     */
    PublishModelImpl repository = new PublishModelImpl();

    /**
     * Share link prefix chosen by onPublishResult. It starts empty, and because it is a field, a
     * result whose articleType is not 1, 2 or 3 keeps whatever prefix an earlier result set.
     */
    private String baseUrl = "";

    /**
     * @param context
     * @param type    0 发布 1保存
     */
    public void publishArticle(Context context, String title, String content, String cover, List<String> images,
                               String address, String lon, String lat, String videoLong, int type, boolean needUpload,String topcilId) {
        // The dialog is created first but shown only after validation, so a rejected publish
        // returns without any dialog appearing. Type 0 publishes and requires a non-empty title
        // and content; any other type saves and skips both checks.
        LoadingDialog loadingDialog = new LoadingDialog(context, type == 0 ? "正在发布..." : "正在保存...");
        if (type == 0) {
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShortSafe("标题不能为空");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShortSafe("内容不能为空");
                return;
            }
        }
        loadingDialog.show();
        // A non-empty cover selects the audio path, which takes priority over images, so the
        // images list is ignored when both are given. With needUpload, a local path is measured
        // and uploaded and an "http" cover is published as is; without needUpload the cover is
        // always measured and uploaded.
        if (!ValidationUtils.isEmpty(cover)) {//发布音频
            if (needUpload) {
                // A cover starting with "http" is treated as already uploaded; anything else is
                // read as a local path that must be measured and uploaded first.
                if (!cover.startsWith("http")) {
                    //获取音频时长
                    String times = null;
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(cover);
                        // prepare() here is the blocking call, so getDuration is valid on the next
                        // line; release in finally frees the player whether or not preparation
                        // succeeded.
                        mediaPlayer.prepare();
                        //返回当前Mediaplayer对应的音频文件总时长
                        int totalTime = mediaPlayer.getDuration();
                        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                        //这里面的毫秒数需要从totalTime中取出
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                        // With the zone fixed at GMT, the millisecond count is formatted as
                        // elapsed time rather than local clock time: for example, 125000 ms gives
                        // "02:05".
                        times = formatter.format(totalTime);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mediaPlayer.release();
                    }

                    // Effectively final copy, so the lambda below can capture the duration.
                    String finalTimes = times;
                    // The upload and the flatMap that issues the publish request both run on the
                    // io scheduler. flatMap receives the upload result, and buildAudioArticle
                    // sends its data string as the cover and finalTimes in place of the caller's
                    // videoLong.
                    UploadUtils.uploadFileSimple(cover)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.schedulers.Schedulers.io())
                            .flatMap(stringBaseBean -> buildAudioArticle(title, content, address, lon, lat, finalTimes, type, stringBaseBean))
                            .compose(RxSchedulers.schedulersTransformer())
                            .subscribe(new ResponseObserver<BaseBean<FindBean>>(this, context) {
                                @Override
                                protected void handleSuccess(BaseBean<FindBean> response) {
                                    loadingDialog.dismiss();
                                    onPublishResult(context, response.data, type);
                                    // Posted only after a successful publish or save; the failure
                                    // branch posts nothing.
                                    RxBus.get().post("48","1");
                                }

                                @Override
                                protected void handleFailure(ThdException e) {
                                    loadingDialog.dismiss();
                                    ToastUtils.showShortSafe(e.message);
                                }
                            });
                } else {
                    // A remote cover goes straight to the repository with the caller's videoLong
                    // and topcilId and no images.
                    repository.publishArticle(title, content, cover, null, address, lon, lat, videoLong, type,topcilId)
                            .compose(RxSchedulers.schedulersTransformer())
                            .subscribe(new ResponseObserver<BaseBean<FindBean>>(this, context) {
                                @Override
                                protected void handleSuccess(BaseBean<FindBean> response) {
                                    loadingDialog.dismiss();
                                    onPublishResult(context, response.data, type);
                                    RxBus.get().post("48","1");
                                }

                                @Override
                                protected void handleFailure(ThdException e) {
                                    loadingDialog.dismiss();
                                    ToastUtils.showShortSafe(e.message);
                                }
                            });
                }
            } else {
                // Same duration probe as the needUpload branch, but here the cover is uploaded
                // whether or not it already starts with "http".
                String times = null;
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(cover);
                    mediaPlayer.prepare();
                    //返回当前Mediaplayer对应的音频文件总时长
                    int totalTime = mediaPlayer.getDuration();
                    SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                    //这里面的毫秒数需要从totalTime中取出
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    times = formatter.format(totalTime);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mediaPlayer.release();
                }
                String finalTimes = times;
                UploadUtils.uploadFileSimple(cover)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .flatMap(stringBaseBean -> buildArticle(title, content, address, lon, lat, finalTimes, type, stringBaseBean))
                        .compose(RxSchedulers.schedulersTransformer())
                        .subscribe(new ResponseObserver<BaseBean<FindBean>>(this, context) {
                            @Override
                            protected void handleSuccess(BaseBean<FindBean> response) {
                                loadingDialog.dismiss();
                                onPublishResult(context, response.data, type);
                                RxBus.get().post("48","1");
                            }

                            @Override
                            protected void handleFailure(ThdException e) {
                                loadingDialog.dismiss();
                                ToastUtils.showShortSafe(e.message);
                            }
                        });
            }
        } else if (!ValidationUtils.isEmpty(images)) {//发布图片或者视频
            if (needUpload) {
                // Splits the list by the "http" prefix: local paths go into localImage and are
                // then removed from images, which mutates the caller's list and leaves only remote
                // entries there.
                List<String> localImage = new ArrayList<>();
                for (String s : images) {
                    if (!s.startsWith("http")) {
                        localImage.add(s);
                    }
                }
                images.removeAll(localImage);
                // Example: with a remote entry R and local paths L1 and L2, localImage is [L1, L2]
                // and images becomes [R]. After the upload, buildImageArticle appends the two
                // returned URLs, giving [R, U1, U2], so remote entries come first.
                if (localImage.size() > 0) {
                    // Uploads only the local paths; the remote entries are not sent again.
                    UploadUtils.uploadFiles(localImage,"-1","0")
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.schedulers.Schedulers.io())
                            .flatMap(stringBaseBean -> buildImageArticle(images, title, content, cover, address, lon, lat, videoLong, type, stringBaseBean)
                            )
                            .compose(RxSchedulers.schedulersTransformer())
                            .subscribe(new ResponseObserver<BaseBean<FindBean>>(this, context) {
                                @Override
                                protected void handleSuccess(BaseBean<FindBean> response) {
                                    loadingDialog.dismiss();
                                    onPublishResult(context, response.data, type);
                                    RxBus.get().post("48","1");
                                }

                                @Override
                                protected void handleFailure(ThdException e) {
                                    loadingDialog.dismiss();
                                    ToastUtils.showShortSafe(e.message);
                                }
                            });
                } else {
                    // Every entry is already remote, so the list is joined with
                    // ValidationUtils.listToString and published directly with topcilId and no
                    // cover.
                    repository.publishArticle(title, content, null, ValidationUtils.listToString(images), address, lon, lat, videoLong, type,topcilId)
                            .compose(RxSchedulers.schedulersTransformer())
                            .subscribe(new ResponseObserver<BaseBean<FindBean>>(this, context) {
                                @Override
                                protected void handleSuccess(BaseBean<FindBean> response) {
                                    loadingDialog.dismiss();
                                    onPublishResult(context, response.data, type);
                                    RxBus.get().post("48","1");
                                }

                                @Override
                                protected void handleFailure(ThdException e) {
                                    loadingDialog.dismiss();
                                    ToastUtils.showShortSafe(e.message);
                                }
                            });
                }
            } else {
                // Without needUpload, every entry is uploaded whatever its prefix, and
                // buildVideoArticle publishes the returned list together with the caller's cover
                // and videoLong.
                UploadUtils.uploadFiles(images,"-1","0")
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .flatMap(stringBaseBean -> buildVideoArticle(title, content, cover, address, lon, lat, videoLong, type, stringBaseBean)
                        )
                        .compose(RxSchedulers.schedulersTransformer())
                        .subscribe(new ResponseObserver<BaseBean<FindBean>>(this, context) {
                            @Override
                            protected void handleSuccess(BaseBean<FindBean> response) {
                                loadingDialog.dismiss();
                                onPublishResult(context, response.data, type);
                                RxBus.get().post("48","1");
                            }

                            @Override
                            protected void handleFailure(ThdException e) {
                                loadingDialog.dismiss();
                                ToastUtils.showShortSafe(e.message);
                            }
                        });
            }
        } else {//发布文字
            // Text-only publish: neither a cover nor an image string is sent.
            repository.publishArticle(title, content, null, null, address, lon, lat, videoLong, type, topcilId)
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseBean<FindBean>>(this, context) {
                        @Override
                        protected void handleSuccess(BaseBean<FindBean> findBeanBaseBean) {
                            loadingDialog.dismiss();
                            onPublishResult(context, findBeanBaseBean.data, type);
                            RxBus.get().post("48","1");
                        }

                        @Override
                        protected void handleFailure(ThdException e) {
                            loadingDialog.dismiss();
                            ToastUtils.showShortSafe(e.message);
                        }
                    });
        }
    }

    /**
     * Runs only on success: it toasts according to type, finishes the publish screen and then, if
     * the response carries an article, may open a share sheet for it. Sharing needs both a
     * non-empty baseUrl and a non-null cover, and the context must be an Activity because it is
     * cast for ShareUtils.
     */
    private void onPublishResult(Context context, FindBean bean, int type) {
        ToastUtils.showShortSafe(type == 0 ? "发布成功" : "保存成功");
        App.getInstance().finishActivity(PublishActivity.class);
        if (bean != null) {

            // articleType 1, 2 and 3 all select the same article URL prefix.
            if (bean.articleType == 1 || bean.articleType == 2) {
                baseUrl = AppConstants.URL_ARTICLE;
            } else if (bean.articleType == 3) {
                baseUrl = AppConstants.URL_ARTICLE;
            }
            if (!TextUtils.isEmpty(baseUrl) && bean.cover != null) {
                // Stores share type 2 and the article id in AppHelper's static pending fields
                // before ShareUtils.share is called.
                AppHelper.pendingShareType = 2;
                AppHelper.pendingShareTargetId = bean.articleId;
                // The link is baseUrl followed by the article id and query parameters for the user
                // id, the URL-encoded display name and the URL-encoded invite code. The
                // description is the content truncated to 40 via AppHelper.truncate, and the image
                // is the first comma-separated cover entry.
                ShareUtils.share((Activity) context,
                        baseUrl + bean.articleId + "&h5AppuserId=" + UserUtils.getUserId() + "&name=" + Uri.encode(UserUtils.getDisplayName()) + "&inviteCode=" + Uri.encode(UserUtils.getInviteCode()),
                        bean.title, AppHelper.truncate(bean.content, 40), bean.cover.split(",")[0], 0);
            }
        }
    }

    /**
     * flatMap target for the non-needUpload cover path: the uploaded file's URL in
     * stringBaseBean.data becomes the cover, no images are sent, and videoLong carries the
     * measured duration, which may be null.
     */
    private io.reactivex.ObservableSource buildArticle(String title, String content, String address, String lon, String lat, String videoLong, int type, BaseBean<String> stringBaseBean) throws Exception {
        return repository.publishArticle(title, content, stringBaseBean.data, null, address, lon, lat, videoLong, type);
    }

    /**
     * Same request as buildArticle, used by the needUpload path for a local cover.
     */
    private io.reactivex.ObservableSource buildAudioArticle(String title, String content, String address, String lon, String lat, String videoLong, int type, BaseBean<String> stringBaseBean) throws Exception {
        return repository.publishArticle(title, content, stringBaseBean.data, null, address, lon, lat, videoLong, type);
    }

    /**
     * Mutates the images list captured by the caller, appending the uploaded URLs after the
     * remaining remote entries before joining them into one string.
     */
    private io.reactivex.ObservableSource buildImageArticle(List<String> images, String title, String content, String cover, String address, String lon, String lat, String videoLong, int type, BaseBean<List<String>> stringBaseBean) throws Exception {
        images.addAll(stringBaseBean.data);
        return repository.publishArticle(title, content, cover, ValidationUtils.listToString(images), address, lon, lat, videoLong, type);
    }

    /**
     * Uses only the uploaded URLs from the response, in the order returned, as the image string;
     * the cover is passed through unchanged.
     */
    private io.reactivex.ObservableSource buildVideoArticle(String title, String content, String cover, String address, String lon, String lat, String videoLong, int type, BaseBean<List<String>> stringBaseBean) throws Exception {
        List<String> list = stringBaseBean.data;
        return repository.publishArticle(title, content, cover, ValidationUtils.listToString(list), address, lon, lat, videoLong, type);
    }

    /**
     * Fetches places for position and reports to the view with tag 0 on both success and error, so
     * the view can tell this response from the others.
     */
    public void loadPlaces(Context context, int position) {
        repository.getPlaces(position)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<PlaceBeans>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<PlaceBeans> response) {
                        getView().onSuccess(response.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 0);
                    }
                });
    }

    /**
     * Same pattern with tag 1, for the find list.
     */
    public void loadFindList(Context context, int position) {
        repository.getFindList(position)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<FindListBean>>(this, context) {
                    @Override
                    protected void handleSuccess(BaseBean<FindListBean> response) {
                        getView().onSuccess(response.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 1);
                    }
                });
    }

    /**
     * Deletes by articleId and reports with tag 2; the success payload is whatever data the raw
     * BaseBean carries.
     */
    public void deleteArticle(Context context, String articleId) {
        repository.deleteArticle(articleId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean>(this, context,true) {
                    @Override
                    protected void handleSuccess(BaseBean response) {
                        getView().onSuccess(response.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 2);
                    }
                });
    }
}
