/*
 * Shows a member's invitation card in a dialog: avatar, display name, identity name and logo,
 * invitation code, and a QR code of a share link. initViews fills the views from the given
 * CkCenterBean and from UserUtils. It then builds the share link and renders that link's QR code
 * off the main thread. The share button opens a channel picker whose choice shares that same link,
 * and dismiss cancels any QR rendering still running.
 */
package com.galbevex.thd.ui.ckcenter;

import android.app.Activity;
import android.app.Dialog;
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
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.zxing.core.QRCodeEncoder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VipCodeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private CkCenterBean cardBean;
    /**
     * Set by generateQrCode before rendering starts and read by shareInvite, so sharing still
     * works if the QR image fails.
     */
    private String shareUrl;
    /**
     * Holds the QR rendering subscription so that dismiss can cancel it.
     */
    private Disposable disposable;
    /**
     * The context is later cast to Activity for sharing, so an Activity must be passed here.
     */
    public VipCodeDialog(@NonNull Context context, CkCenterBean cardBean) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.cardBean = cardBean;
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
        ImageView codeImg = findViewById(R.id.dvip_codeimg);
        ImageView logoImg = findViewById(R.id.dvip_userlogo);
        TextView userType = findViewById(R.id.dvip_usertype);
        TextView userName = findViewById(R.id.dvip_username);
        TextView inviteCode = findViewById(R.id.dvip_codenum);
        TextView share = findViewById(R.id.dvip_share);
        ImageView dis = findViewById(R.id.dvip_dis);

        userName.setText(UserUtils.getNicknameOrMaskedPhone(true));
        // The logo view is hidden when identityLogo is empty; Glide is still asked to load into it
        // on the next line.
        logoImg.setVisibility(ValidationUtils.isEmpty(cardBean.identityLogo) ? View.GONE : View.VISIBLE);

        GlideUtils.loadDefault(logoImg,cardBean.identityLogo);
        GlideUtils.loadWithPlaceholder(userImg, UserUtils.getHeadImg(), R.drawable.default_user_head);
        userType.setText(cardBean.identityName);

        // The code line is hidden when invitationCode is empty; its text is set below either way.
        if (ValidationUtils.isEmpty(cardBean.invitationCode)){
            inviteCode.setVisibility(View.GONE);
        } else {
            inviteCode.setVisibility(View.VISIBLE);
        }

        inviteCode.setText("邀请码 " + cardBean.invitationCode);

        dis.setOnClickListener(v->dismissSelf(v));
        share.setOnClickListener(this);
        // Besides starting the QR render, this sets shareUrl, so the share button has a link once
        // the dialog is shown.
        generateQrCode(codeImg);

    }
    private void dismissSelf(View v){
        this.dismiss();
    }
    @Override
    public void onClick(View view) {
        // The picker is built from AppConstants.SHARE_CHANNELS and calls back with the chosen
        // channel as an int; the title passed on is fixed.
        BottomListDialog dialog = new BottomListDialog(context, R.layout.dialog_share, AppConstants.SHARE_CHANNELS, channel -> shareInvite("星河假日", channel));
        dialog.show();

    }
    /**
     * Shares shareUrl with a description that names the user by UserUtils.getMaskedName; the
     * channel decides where ShareUtils sends it.
     */
    private void shareInvite(String shareTitle, int channel) {
        ShareUtils.share((Activity) context, shareUrl,
                shareTitle, "您的好友"+UserUtils.getMaskedName()+"邀您开启精彩旅居生活", "", channel);
    }
    //生成二维码
    private void generateQrCode(ImageView qrImage) {

        // 生成二维码地址
        shareUrl = AppConstants.URL_HOME + "?name=" + Uri.encode(UserUtils.getMaskedName()) + "&inviteCode=" + cardBean.invitationCode + "&headImg=" +
                Uri.encode(UserUtils.getHeadImg()) + "&identityName=" + Uri.encode(cardBean.identityName);

        // 生成二维码图片, 在新的线程中进行
        disposable = Observable.just(shareUrl)
                .flatMap(this::createQrBitmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> showQrCode(qrImage, bitmap), VipCodeDialog::onQrError);
    }
    /**
     * This runs inside flatMap, so under subscribeOn(Schedulers.io()) the encoding happens on an
     * io thread and the bitmap is then observed on the main thread. The size is 170 dp converted
     * to pixels and truncated to int; at a density of 3 that is 510 px. A thrown exception ends
     * the stream in onQrError.
     */
    private ObservableSource<Bitmap> createQrBitmap(String url) throws Exception {
        // 生成二维码图片
        float mQRSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, context.getResources().getDisplayMetrics());
        return Observable.just(QRCodeEncoder.encode(url, (int) mQRSize, context.getResources().getColor(R.color.black)));
    }
    /**
     * Called on the main thread because of observeOn; img_default is passed to GlideUtils along
     * with the bitmap.
     */
    private static void showQrCode(ImageView qrImage, Bitmap bmp) throws Exception {
        // 显示二维码图片
        GlideUtils.loadBitmap(qrImage, bmp, R.drawable.img_default);
    }
    /**
     * Any failure in building the link's bitmap only shows a toast; the ImageView is left
     * untouched.
     */
    private static void onQrError(Throwable err) throws Exception {
        ToastUtils.showShortSafe( "邀请码显示失败");
    }

    /**
     * Disposing after dismissal stops a pending render from loading a bitmap into the closed
     * dialog's view. The isDisposed check lets a second dismiss pass harmlessly.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
