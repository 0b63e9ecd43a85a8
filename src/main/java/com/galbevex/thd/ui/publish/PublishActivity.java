/*
 * Edits an article made of title, content, either up to nine images or a single video, chosen
 * products and stores, and an address, and sends it through PublishPresenter.publishArticle. The
 * publish button passes 0 and the confirmed save-to-drafts dialog passes 1. Media comes from
 * intent extras (a restored draft, or a cover image and video URL), from the image picker's
 * result, or from a later intent handled by onNewIntent. addImages compresses and uploads images,
 * and setVideo compresses videos over a size threshold. imagePaths is the list shown by
 * PublishImgAdapter, and a non-empty videoPath switches the screen to video mode. Product and
 * store choices come back from RecommendActivity as JSON and become comma-joined ids; the address
 * arrives over RxBus.
 */
package com.galbevex.thd.ui.publish;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.entity.UtilBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.StoryListBean;
import com.galbevex.thd.ui.find.RecommendActivity;
import com.galbevex.thd.ui.photo.see.PhotoActivity;
import com.galbevex.thd.ui.publish.adapter.PublishImgAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.FileSizeUtils;
import com.galbevex.thd.utils.FileUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ImageCompressUtils;
import com.galbevex.thd.utils.LogUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.videocompressor.VideoCompressor;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.dialog.LoadingDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 发布
 */
public class PublishActivity extends BaseActivity<PublishPresenter> implements PublishContract.PublishView {
    /**
     * Tells picker results apart from RecommendActivity results, which use request code 0.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1234;//选择图片的请求码
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.publish_tv_store_name)
    TextView tv_store;
    @BindView(R.id.publish_tv_address_name)
    TextView tv_address;
    @BindView(R.id.publish_tv_shop_name)
    TextView tv_shop;
    @BindView(R.id.publish_et_title)
    EditText et_title;
    @BindView(R.id.publish_et_con)
    EditText et_con;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    private PublishImgAdapter imageAdapter;
    /**
     * Shared with imageAdapter; holds uploaded image results, or exactly one entry, the video
     * path, once a video is set.
     */
    private List<String> imagePaths;
    private String addressName;
    private String articleId;
    /**
     * Both id strings stay "" while nothing is chosen and are reset to "" on each
     * RecommendActivity result before being joined again.
     */
    private String spuIds = "";    //推荐商品接口传参
    private String storeIds = "";     //推荐门店接口传参
    /**
     * Both JSON selections are passed to RecommendActivity every time it is opened and replaced
     * from its result.
     */
    private String shopListJson;   //之前选择的商品
    private String storeListJson;   //之前选择的店铺
    /**
     * Non-empty means video mode: the add cell no longer opens the picker and item taps open
     * PreviewVideoActivity.
     */
    private String videoPath;      //选择的视频路径
    /**
     * Index 0 opens ShootActivity and index 1 the image picker, see onPickOption.
     */
    private String[] pickOptions = new String[]{"拍摄", "从相册选择"};
    private String coverImage;
    /**
     * Formatted as HH:mm:ss from a millisecond count; sent with both publish and save.
     */
    private String duration;       //视频长度
    private String videoUrl;        //视频url
    private String reserved;

    /**
     * True when the screen was opened with a draft; passed to publishArticle along with articleId.
     */
    private boolean isDraft;        //草稿集

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected PublishPresenter createPresenter() {
        return newPresenter();
    }

    protected PublishPresenter newPresenter() {
        return new PublishPresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(v -> onBackClick(v));
        imagePaths = new ArrayList<>();
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // videoPath is still null at this point; later changes reach the adapter through
        // updateImages.
        imageAdapter = new PublishImgAdapter(imagePaths, videoPath);
        recyclerview.setAdapter(imageAdapter);
        // A draft restores its saved fields; any other launch takes media from the extras.
        if (getIntent() != null) {
            isDraft = getIntent().getBooleanExtra("isDraft", false);
            if (isDraft) {
                onDelayedSuccess();
            } else {
                loadFromIntent();
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Restores a draft: imgList is a JSON array of path strings. A videoPath extra replaces those
     * images, leaving the list with the video path alone, e.g. three images plus a video end as
     * one entry.
     */
    private void onDelayedSuccess() {
        Intent data = this.getIntent();
        articleId = data.getStringExtra("articleId");
        String title = data.getStringExtra("title");
        String content = data.getStringExtra("content");
        String json = data.getStringExtra("imgList");
        String vide = data.getStringExtra("videoPath");
        List<String> list = (List<String>) GsonUtils.parseJsonArray(json, String.class);
        et_title.setText(title);
        et_con.setText(content);
        if (!ValidationUtils.isEmpty((Object) list)) {
            imagePaths.addAll(list);
            // videoPath is still unset here, so the adapter is refreshed in image mode.
            imageAdapter.updateImages(imagePaths, videoPath);
        }
        if (!ValidationUtils.isEmpty((Object) vide)) {
            videoPath = vide;
            imagePaths.clear();
            imagePaths.add(videoPath);
            imageAdapter.updateImages(imagePaths, videoPath);
        }
    }

    /**
     * Each label and its value view go to the same screen. Both RecommendActivity launches use
     * request code 0 and differ only in their extras: isFlag and title for products, position 1
     * for stores.
     */
    @OnClick({R.id.publish_tv_shop_name, R.id.publish_tv_address, R.id.publish_tv_address_name, R.id.publish_tv_shop, R.id.publish_tv_store, R.id.publish_tv_store_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_tv_address:
            case R.id.publish_tv_address_name:
                startActivity(new Intent(context, PublishAddressActivity.class));
                break;
            case R.id.publish_tv_shop:
            case R.id.publish_tv_shop_name:
                Intent shopIntent = new Intent(context, RecommendActivity.class);
                shopIntent.putExtra("isFlag", true);
                shopIntent.putExtra("title", "推荐商品");
                shopIntent.putExtra("ShopList", shopListJson);
                shopIntent.putExtra("StoryList", storeListJson);
                startActivityForResult(shopIntent, 0);
                break;
            case R.id.publish_tv_store:
            case R.id.publish_tv_store_name:
                Intent storeIntent = new Intent(context, RecommendActivity.class);
                storeIntent.putExtra("position", 1);
                storeIntent.putExtra("ShopList", shopListJson);
                storeIntent.putExtra("StoryList", storeListJson);
                startActivityForResult(storeIntent, 0);
                break;
        }
    }

    @OnClick(R.id.publish_tv_publish)
    public void publish() {
        String title = et_title.getText().toString();
        String content = et_con.getText().toString();
        // Passes 0 in the slot where the draft save passes 1; articleId is only set for a restored
        // draft.
        presenter.publishArticle(context, title, content, videoPath, imagePaths, spuIds, storeIds, addressName, duration, 0, isDraft, articleId);
    }

    @OnClick(R.id.publish_tv_save)
    public void save() {
        new HintDialog(context, "确认保存内容至草稿箱?",
                (dialog, isRight) -> onSaveConfirm(dialog, isRight)).show();

    }

    private void onSaveConfirm(Dialog dialog, boolean isRight) {
        // Nothing is saved unless the right-hand button was pressed.
        if (isRight) {
            dialog.dismiss();
            String title = et_title.getText().toString();
            String content = et_con.getText().toString();
            presenter.publishArticle(context, title, content, videoPath, imagePaths, spuIds, storeIds, addressName, duration, 1, isDraft, articleId);
        }
    }

    @Override
    protected void initListeners() {
        et_con.setOnTouchListener((view, event) -> onEditTouch(view, event));
        imageAdapter.setOnItemClickListener(position -> {
            onImageClick(position);
        });
        imageAdapter.setOnVideoRemovedListener(() -> {
            clearVideo();
        });
    }

    /**
     * While the content field can scroll, the parent is asked not to take the gesture, so the text
     * scrolls inside the field; the request is dropped on ACTION_UP. Returning false leaves normal
     * EditText handling in place.
     */
    private boolean onEditTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.publish_et_con) {
            if (AppHelper.canScroll(et_con)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private void onImageClick(int position) {
        // A position equal to the data size is the cell after the last item; it offers shoot or
        // album only when no video is set.
        if (position == imageAdapter.getData().size()) {
            if (TextUtils.isEmpty(videoPath)) {
                new BottomListDialog(context, pickOptions,
                        option -> onPickOption(option)).show();
            }
        } else if (!ValidationUtils.isEmpty((Object) imagePaths) && TextUtils.isEmpty(videoPath)) {
            // Images without a video open the photo viewer at the tapped position with the
            // adapter's list.
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("pos", position);
            intent.putStringArrayListExtra("list", (ArrayList<String>) imageAdapter.getData());
            startActivity(intent);
            overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);     //动画
        } else if (!TextUtils.isEmpty(videoPath)) {
            Intent intent = new Intent(context, PreviewVideoActivity.class);
            intent.putExtra("videoPath", videoPath);
            startActivity(intent);
            overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);     //动画
        }
    }

    private void onPickOption(int option) {
        if (option == 0) {
            Intent intent = new Intent(context, ShootActivity.class);
            // type is 0 when no media has been added yet and 1 otherwise.
            intent.putExtra("type", imageAdapter.getData().size() <= 0 ? 0 : 1);
            startActivity(intent);
            overridePendingTransition(R.anim.in_down_to_up, 0);     //动画
        } else if (option == 1) {
            // The picker is a shared singleton, so these settings are rewritten before each
            // launch. Multi-select is on only while the list is empty, and the limit is what
            // remains of nine, e.g. 4 items leave 5.
            com.lzy.imagepicker.ImagePicker.getInstance().setMultiMode(imageAdapter.getData().size() <= 0);
            com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(9 - imageAdapter.getData().size());
            Intent intent = new Intent(context, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        }
    }

    /**
     * Only resets the field; imagePaths is not changed here.
     */
    private void clearVideo() {
        videoPath = null;
    }

    private void loadFromIntent() {
        parseIntent(getIntent());
        // imgPath images are compressed and uploaded like picker results, after parseIntent has
        // handled any video or cover.
        if (!ValidationUtils.isEmpty((Object) getIntent().getStringArrayListExtra("imgPath"))) {
            addImages(getIntent().getStringArrayListExtra("imgPath"));
        }
    }

    private void parseIntent(Intent intent) {
        // Read again from the given intent because onNewIntent also calls this; the local shadows
        // the field and only gates this method.
        boolean isDraft = intent.getBooleanExtra("isDraft", false);
        if (!isDraft) {
            coverImage = intent.getStringExtra("img");
            videoUrl = intent.getStringExtra("video");
            // duration is formatted even when no video is given, e.g. the default 0 gives
            // "00:00:00".
            long time = intent.getLongExtra("duration", 0);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            // Formatting the millisecond count as a UTC time of day turns it into a length, e.g.
            // 95000 gives "00:01:35". Lengths of 24 hours or more wrap, so 90000000 gives
            // "01:00:00".
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            duration = sdf.format(time);
            // A video URL and a cover image can both be present; each is handled on its own.
            if (!TextUtils.isEmpty(videoUrl)) {
                setVideo(videoUrl);
            }
            if (!TextUtils.isEmpty(coverImage)) {
                List<String> list = new ArrayList<>();
                list.add(coverImage);
                addImages(list);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results count only with result code 1004 and a non-null Intent.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == 1004 && data != null) {
            if (data.hasExtra("extra_result_items")) {
                Serializable extra = data.getSerializableExtra("extra_result_items");
                // duration is replaced on every picker result, image picks included.
                long time = data.getLongExtra("extra_result_video_duration", 0);
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                duration = sdf.format(time);
                try {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) extra;
                    if (!ValidationUtils.isEmpty((Object) images)) {
                        // For a video pick only the first item is used; image picks send every
                        // item to addImages.
                        if (data.getBooleanExtra("extra_result_video", false)) {
                            setVideo(images.get(0).path);
                        } else {
                            addImages(images);
                        }
                    }
                } catch (Exception e) {
                    // A failed cast or an exception while starting compression is printed and the
                    // result is dropped.
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 0 && resultCode == 0 && data != null) {
            shopListJson = data.getStringExtra("ShopList");
            // the picker returns the whole selection, which replaces the earlier one
            spuIds = "";
            // With no product JSON, spuIds stays empty and tv_shop keeps its old text.
            if (!ValidationUtils.isEmpty((Object) shopListJson)) {
                List<HomeBean.ShopInfoBean> shopInfoBeans = (List<HomeBean.ShopInfoBean>) GsonUtils.parseJsonArray(shopListJson, HomeBean.ShopInfoBean.class);
                if (!ValidationUtils.isEmpty((Object) shopInfoBeans)) {
                    boolean isFirst = false;
                    // Joins ids with commas, e.g. 5 and 7 give "5,7"; isFirst turns true once the
                    // first id is written.
                    for (HomeBean.ShopInfoBean bean : shopInfoBeans) {
                        if (isFirst) {
                            spuIds = spuIds + "," + bean.spuId;
                        } else {
                            spuIds = spuIds + bean.spuId;
                            isFirst = true;
                        }
                    }
                    // One product shows its name and more show a count, e.g. three give "共选3件商品".
                    if (shopInfoBeans.size() == 1) {
                        tv_shop.setText(shopInfoBeans.get(0).spuName);
                    } else {
                        tv_shop.setText("共选" + shopInfoBeans.size() + "件商品");
                    }
                }
            }
            // storeListJson is overwritten even when the extra is absent, which makes it null.
            storeListJson = data.getStringExtra("StoryList");
            storeIds = "";
            if (!ValidationUtils.isEmpty((Object) storeListJson)) {
                List<StoryListBean.StoreBean> storeBeans = (List<StoryListBean.StoreBean>) GsonUtils.parseJsonArray(storeListJson, StoryListBean.StoreBean.class);
                if (!ValidationUtils.isEmpty((Object) storeBeans)) {
                    boolean isFirst = false;
                    // Same joining as spuIds.
                    for (StoryListBean.StoreBean bean : storeBeans) {
                        if (isFirst) {
                            storeIds = storeIds + "," + bean.storeId;
                        } else {
                            storeIds = storeIds + bean.storeId;
                            isFirst = true;
                        }
                    }
                    if (storeBeans.size() == 1) {
                        tv_store.setText(storeBeans.get(0).storeName);
                    } else {
                        tv_store.setText("共选" + storeBeans.size() + "个店铺");
                    }
                }
            }
        }
    }

    /**
     * Callers pass either path strings or picker ImageItems. Results are appended to imagePaths
     * rather than replacing it, and a failure shows a toast and leaves the list as it was. Each
     * call makes its own LoadingDialog, shown in onStart.
     */
    public <T> void addImages(List<T> datas) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        ImageCompressUtils.compressAndUpload(context, datas, false, new ImageCompressUtils.CompressCallback() {
            @Override
            public void onStart() {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSuccess(List<String> results) {
                loadingDialog.dismiss();
                imagePaths.addAll(results);
                imageAdapter.updateImages(imagePaths, videoPath);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShortSafe("图片选择失败");
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Files above 6.0 in FileSizeUtils unit 3 are compressed into a new file from FileUtils;
     * smaller ones are used as they are. Either way, a success replaces the whole list with the
     * single video path.
     */
    public void setVideo(String videoPaths) {
        LogUtils.error("hehe", "  原始大小  " + FileSizeUtils.getFileSize(videoPaths, 3));
        if (FileSizeUtils.getFileSize(videoPaths, 3) > 6.0) {
            LoadingDialog loadingDialog = new LoadingDialog(context, false);
            // videoPath points at the target file before compression ends, so video mode is
            // already on while it runs; onFailure sets it back to null without touching the list.
            videoPath = FileUtils.createVideoFilePath(context);
            VideoCompressor.startCompressType3(videoPaths, videoPath, new VideoCompressor.CompressListener() {
                @Override
                public void onStart() {
                    loadingDialog.show();
                }

                @Override
                public void onSuccess() {
                    loadingDialog.dismiss();
                    imagePaths.clear();
                    imagePaths.add(videoPath);
                    imageAdapter.updateImages(imagePaths, videoPath);
                    LogUtils.error("hehe", "  压缩后的大小  " + FileSizeUtils.getFileSize(videoPath, 3));
                }

                @Override
                public void onFailure() {
                    videoPath = null;
                    loadingDialog.dismiss();
                }

                @Override
                public void onProgress(float v) {

                }
            });
        } else {
            videoPath = videoPaths;
            imagePaths.clear();
            imagePaths.add(videoPath);
            imageAdapter.updateImages(imagePaths, videoPath);
        }
    }

    @Override
    public void onError2(ThdException error) {

    }

    @Override
    public <T> void onSuccess(T result, int action) {

    }

    @Override
    public void onError(ThdException error, int action) {
        // Every failure, whatever its action, only shows the error message.
        ToastUtils.showShortSafe(error.message);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the video and cover extras of the new intent are applied; imgPath and draft extras
        // are not read.
        parseIntent(intent);
    }

    /**
     * RxBus delivers tag "43" events on the main thread. Only type 2 carries the address, which is
     * then sent with each publish or save.
     */
    @Subscribe(tags = {
            @Tag("43"),
    }, thread = EventThread.MAIN_THREAD)
    public void result(UtilBean bean) {
        if (bean.type == 2) {
            addressName = bean.name;
            tv_address.setText(bean.name);
        }
    }

}
