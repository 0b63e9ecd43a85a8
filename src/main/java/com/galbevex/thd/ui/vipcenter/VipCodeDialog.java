/*
 * Shows the invite card for the user returned by UserUtils.getUser(): nickname, avatar, level
 * badge, invite code and a QR code for a share link. onCreate fills the views and then requests a
 * base link from the server. When the link arrives, generateQrCode appends the user's details to
 * it to build shareUrl, encodes it into a bitmap on an io thread and shows it in qrImage. The
 * share button opens a channel picker that shares the same shareUrl, and the copy button puts the
 * invite code on the clipboard. Dismissing the dialog cancels an encode that is still running.
 */
package com.galbevex.thd.ui.vipcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.zxing.core.QRCodeEncoder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VipCodeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Read once in the constructor and never reloaded; every view and the share link use this
     * object.
     */
    private UserBean user;
    private ImageView qrImage;
    /**
     * Assigned only in generateQrCode, so it stays null until the link request succeeds; onClick
     * shares whatever it holds at the time.
     */
    private String shareUrl;
    /**
     * Holds only the QR encode subscription so dismiss can cancel it; the link request in
     * loadInviteUrl is not stored here.
     */
    private Disposable disposable;

    public VipCodeDialog(@NonNull Context context) {
        super(context,R.style.BaseDialog);
        this.context = context;
        user = UserUtils.getUser();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vipcode);
        initViews();
    }

    private void initViews(){
        ImageView backImg = findViewById(R.id.dvip_backimg);
        ImageView userImg = findViewById(R.id.dvip_userimg);
        qrImage = findViewById(R.id.dvip_codeimg);
        ImageView userLogo = findViewById(R.id.dvip_userlogo);
        TextView userType = findViewById(R.id.dvip_usertype);
        TextView userName = findViewById(R.id.dvip_username);
        TextView codeNum = findViewById(R.id.dvip_codenum);
        TextView share = findViewById(R.id.dvip_share);
        ImageView dis = findViewById(R.id.dvip_dis);
        TextView copy = findViewById(R.id.order_other_copy);

        userName.setText(UserUtils.getNicknameOrMaskedPhone(true));
        // The logo is visible when either levelLogo or partnerIdentityTypeIcon is non-empty.
        userLogo.setVisibility(!ValidationUtils.isEmpty(user.levelLogo)||!ValidationUtils.isEmpty(user.partnerIdentityTypeIcon)?View.VISIBLE:View.GONE);
        // Prefers partnerIdentityTypeIcon and falls back to levelLogo: if the partner icon is
        // empty and levelLogo is set, levelLogo is loaded.
        GlideUtils.loadDefault(userLogo,ValidationUtils.isEmpty(user.partnerIdentityTypeIcon)?user.levelLogo:user.partnerIdentityTypeIcon);
        GlideUtils.loadWithPlaceholder(userImg,UserUtils.getHeadImg(),R.drawable.default_user_head);

        // Same preference pattern: userIdentify when it is non-empty, otherwise userLevelName.
        userType.setText(ValidationUtils.isEmpty(user.userIdentify)?user.userLevelName:user.userIdentify);
        //隐藏邀请码
        if (ValidationUtils.isEmpty(user.inviteCode)) {
            codeNum.setVisibility(View.GONE);
            copy.setVisibility(View.GONE);
        } else {
            codeNum.setVisibility(View.VISIBLE);
            copy.setVisibility(View.VISIBLE);
        }
        // The text is set in both branches but is only visible when inviteCode is non-empty.
        codeNum.setText("邀请码 " + user.inviteCode);
        dis.setOnClickListener(v -> closeDialog(v));
        share.setOnClickListener(this);
        copy.setOnClickListener(v -> copyInviteCode(v));

        // Asynchronous, and runs after qrImage is assigned above, because its result is drawn into
        // qrImage.
        loadInviteUrl();
    }

    /**
     * 关闭此对话框
     */
    private void closeDialog(View v) {
        dismiss();
    }

    /**
     * 复制邀请码
     */
    private void copyInviteCode(View v) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies "0" when inviteCode is null.
        ClipData data = ClipData.newPlainText("text", user.inviteCode == null ? "0" : user.inviteCode);
        cm.setPrimaryClip(data);
        ToastUtils.showShort("复制成功");
    }
    private void loadInviteUrl() {
        // Requests the link of type 1. On success its data string becomes the QR base URL; on
        // failure the exception message is toasted and neither shareUrl nor the QR code is set.
        RetrofitManager.getInstance().getApiService().getH5UrlByType(1)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<String>>(new BasePresenter(), context, true) {
                    @Override
                    protected void onResult(BaseBean<String> baseBean) {
                        generateQrCode(baseBean.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        ToastUtils.showShortSafe(e.message);
                    }
                });
    }

    /**
     * Only the share view is registered with this listener, so every click here opens the channel
     * picker.
     */
    @Override
    public void onClick(View v) {
        //分享邀请
        BottomListDialog dialog = new BottomListDialog(context, R.layout.dialog_share, AppConstants.SHARE_CHANNELS, id -> {
            // The title is fixed and only the picked channel id varies; shareInvite casts context
            // to Activity, so the dialog must be built with an Activity context or this throws
            // ClassCastException.
            shareInvite("云溪假日", id);
        });
        dialog.show();
    }

    /**
     * 分享邀请
     */
    private void shareInvite(String title, int id) {
        //分享邀请
        ShareUtils.share((Activity) context, shareUrl, title
                , "您的好友"+UserUtils.getMaskedName()+"邀您开启精彩旅居生活"
                , "", id);
    }

    /**
     * Builds shareUrl from baseUrl plus four query parameters (for example, a masked name "A B" is
     * sent as "A%20B") and then starts the QR encode.
     */
    private void generateQrCode(String baseUrl){
        // The name, head image URL and level name are encoded with Uri.encode. The invite code is
        // appended as it is.
        shareUrl = baseUrl + "?name=" + Uri.encode(UserUtils.getMaskedName()) + "&inviteCode="+ user.inviteCode+"&headImg="+ Uri.encode(UserUtils.getHeadImg()) +"&identityName="+Uri.encode(user.userLevelName);

        // Encoding runs on an io thread and the bitmap is delivered on the main thread; the
        // subscription is kept so that dismiss can stop it.
        disposable = Observable.just(shareUrl)
                .flatMap(this::createQrBitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showQrCode,VipCodeDialog::onQrError);
    }

    /**
     * 创建二维码图片
     */
    private ObservableSource<Bitmap> createQrBitmap(String content) throws Exception {
        // The size is 170dp converted to pixels and truncated, so at density 3.0 the bitmap is 510
        // px. The encoding happens inside flatMap and therefore on the io thread.
        return Observable.just(QRCodeEncoder.encode(content, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, context.getResources().getDisplayMetrics()),context.getResources().getColor(R.color.black)));
    }

    /**
     * 显示二维码
     */
    private void showQrCode(Bitmap bitmap) throws Exception {
        // Runs on the main thread; R.drawable.img_default is the placeholder passed to GlideUtils.
        GlideUtils.loadBitmap(qrImage,bitmap,R.drawable.img_default);
    }

    /**
     * 二维码显示失败
     */
    private static void onQrError(Throwable throwable) throws Exception {
        // The throwable is not inspected, so every encode failure shows the same toast.
        ToastUtils.showShortSafe("邀请码显示失败");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // super.dismiss runs first; a still-pending encode is then cancelled so showQrCode is not
        // called for a dismissed dialog.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
