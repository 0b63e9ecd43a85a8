/*
 * Shows the user's account details and lets them edit the avatar, nickname, gender, birth date and
 * location. initViews reads the "type" extra to pick the header and button layout, then asks
 * MinePresenter for the user info and the invitation, which come back through showUser and
 * showResult. Each edit first changes the label on screen and then sends a postRequest with an
 * action name and its values. An avatar change goes through camera or album, then crop, then
 * upload, then editHeadImg. The cropped file path lives in the static CameraUtils.croppedHeadPath,
 * which showUser prefers over the server image and onDestroy clears. A location is picked through
 * a warning dialog and then an address dialog, whose callbacks store the selected areas until the
 * confirm callback submits them.
 */
package com.galbevex.thd.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.contract.MineContract;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.presenter.MinePresenter;
import com.galbevex.thd.utils.CameraUtils;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UploadUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.wheel.AddressSelector.AddressPicker;
import com.galbevex.thd.wheel.AddressSelector.AddressSelectorDialog;
import com.galbevex.thd.wheel.AddressSelector.AddressSelectorListener;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.wheelview.picker.builder.TimePickerBuilder;
import com.galbevex.thd.wheel.wheelview.picker.view.TimePickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 账户信息
 */
public class AccountActivity extends BaseActivity implements MineContract.MineView, AddressPicker.AddressListener, AddressSelectorListener {

	// 类型
	private int pageType;

	@BindView(value = R.id.customhead)
	CustomHeadLayout customhead;

	@BindView(value = R.id.account_userimg)
	RoundedImageView iv_userimg;//头像

	@BindView(value = R.id.account_userName)
	CustomTextView tv_userName;//姓名
	@BindView(value = R.id.account_tel)
	CustomTextView tv_tel;//手机号
	@BindView(value = R.id.account_nickname)
	CustomTextView tv_nickname;//昵称
	@BindView(value = R.id.account_sex)
	CustomTextView tv_sex;//性别
	@BindView(value = R.id.account_birth)
	CustomTextView tv_birth;//出生日期
	@BindView(value = R.id.account_location)
	CustomTextView tv_location;//所在地
	@BindView(value = R.id.account_invite)
	CustomTextView tv_invite;//邀请码
	@BindView(value = R.id.account_sure)
	Button bt_sure;//确定

	@BindView(value = R.id.account_relative_location)
	RelativeLayout account_relative_location;// 地址布局
	/**
	 * The index is the gender code: editGender sends the chosen position, and showUser parses the
	 * server value back into an index, so that value must be a numeric string from 0 to 2.
	 */
	private String[] genders = {"保密", "男", "女",};// 性别集合
	//选择地址
	private AddressSelectorDialog addressSelector;
	/**
	 * Latest selection from onAreaSelected. Each stays null until the picker reports one, and
	 * onAreaConfirm submits only when all three are set.
	 */
	private CityBean province;
	private CityBean city;
	private CityBean district;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_account;
	}

	@Override
	protected IPresenter createPresenter() {
		return newPresenter();
	}

	/**
	 * Protected factory that createPresenter delegates to, so a subclass can supply another
	 * MinePresenter; the casts in this class require a MinePresenter.
	 */
	protected MinePresenter newPresenter() {
		return new MinePresenter();
	}

	@Override
	protected boolean useEventBus() {
		return true;
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setTranslucent(this);

		// A missing extra defaults to 1, so only an explicit 0 gives the mode with the right
		// header action, the visible confirm button and the extra "32" post in onBackPressed.
		pageType = getIntent().getIntExtra("type", 1);
		if (pageType == 0) {
			customhead.setLeftVis(false);
			customhead.setRightVis(true);
			bt_sure.setVisibility(View.VISIBLE);
		} else {
			customhead.setLeftVis(true);
			customhead.setRightVis(false);
			bt_sure.setVisibility(View.GONE);
		}
		// Both header actions, like the confirm button, go through onBackPressed rather than
		// finish, so its RxBus posts always run.
		customhead.setLeftClickListener(this::onLeftClick);
		customhead.setRightTextClickListener(this::onRightClick);

		// 加载用户信息
		((MinePresenter) presenter).loadUserInfo(context);
		// 加载邀请码
		((MinePresenter) presenter).loadInvitation(context);
	}

	private void onLeftClick(View view) {
		onBackPressed();
	}

	private void onRightClick(View view) {
		onBackPressed();
	}

	@OnClick(R.id.account_sure)
	public void sure() {
		onBackPressed();
	}

	@OnClick(R.id.account_userimg)
	public void head() {
		// Skips taps that ClickThrottleUtils rejects, so rapid taps do not stack several source
		// dialogs.
		if (ClickThrottleUtils.isClickAllowed()) {
			new BottomListDialog(context,
					AppConstants.PHOTO_SOURCE_LABELS,
					this::onHeadSourceSelected)
					.show();
		}
	}

	/**
	 * 选择来源
	 */
	private void onHeadSourceSelected(int position) {
		// Position 0 opens the camera and 1 the album, and any other position is ignored. Their
		// results arrive in onActivityResult as 5001 and 5002.
		if (position == 0) {
			CameraUtils.openCamera(this);
		} else if (position == 1) {
			CameraUtils.openAlbum(this);
		}
	}

	@OnClick(R.id.account_relative_nickname)
	public void name(View view) {
		// Inflated with no parent because the dialog hosts the view.
		View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_editor, null);
		BottomListDialog dialog = new BottomListDialog(context, R.style.BottomKeyboardDialog, inflate);

		EditText editor_dialog_edit = inflate.findViewById(R.id.editor_dialog_edit);
		TextView editor_dialog_dis = inflate.findViewById(R.id.editor_dialog_dis);
		TextView editor_dialog_sure = inflate.findViewById(R.id.editor_dialog_sure);

		editor_dialog_edit.setText(tv_nickname.getText());
		editor_dialog_edit.setSelection(tv_nickname.getText().length());// 将光标移至文本末尾

		editor_dialog_sure.setOnClickListener(v -> {

			// The label is set before the request, so if the request fails the new nickname stays
			// visible until onError2 redraws from the cached user.
			if (!ValidationUtils.isEmpty(editor_dialog_edit)) {

				tv_nickname.setText(ValidationUtils.getTextTrimmed(editor_dialog_edit));

				((MinePresenter) presenter).postRequest(context, "editNickname", ValidationUtils.getTextTrimmed(editor_dialog_edit));

				dialog.dismiss();
			} else {
				ToastUtils.showShortSafe("昵称不能为空");
			}
		});

		editor_dialog_dis.setOnClickListener(v -> dialog.dismiss());

		dialog.show();
	}

	@OnClick(R.id.account_relative_sex)
	public void sex() {
		if (ClickThrottleUtils.isClickAllowed()) {
			new BottomListDialog(context,
					genders,
					this::onSexSelected)
					.show();
		}
	}

	/**
	 * 选择性别
	 */
	private void onSexSelected(int position) {
		// The position is sent as a string: choosing "女" at index 2 sends "2".
		tv_sex.setText(genders[position]);
		((MinePresenter) presenter).postRequest(context, "editGender", position + "");
	}

	@OnClick(R.id.account_relative_birth)
	public void birth() {
		if (ClickThrottleUtils.isClickAllowed()) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

			// The format is captured by the callback, so the picked date is shown and sent as
			// yyyy-MM-dd.
			TimePickerView pvTime = new TimePickerBuilder(context,
					(date, v) -> onBirthSelected(format, date, v))
					.setDialogMode(true)
					.setSubmitColor(getResources().getColor(R.color.colorPrimary))
					.setCancelColor(getResources().getColor(R.color.colorPrimary))
					.build();
			// Seeds the picker with the shown birth date. If the label is empty or not in
			// yyyy-MM-dd form, parse throws ParseException, which is only printed, and the picker
			// keeps its own default date.
			try {
				DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Calendar instance = Calendar.getInstance();
				instance.setTime(sdf.parse(tv_birth.getText()
						.toString()));
				pvTime.setDate(instance);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			pvTime.show();
		}
	}

	/**
	 * 选择日期
	 */
	private void onBirthSelected(SimpleDateFormat format, Date date, View v) {//选中事件回调
		// The same formatted string, for example "1990-05-01", is both displayed and sent with
		// editBirthday.
		tv_birth.setText(format.format(date));
		((MinePresenter) presenter).postRequest(context, "editBirthday", format.format(date));
	}

	@OnClick(R.id.account_relative_location)
	public void location() {
		if (ClickThrottleUtils.isClickAllowed()) {
			// Warns that the invite code and the location cannot be changed once set, and only
			// then allows the address dialog.
			new HintDialog(context,
					"邀请码和所在地一经设置将无法更改，请确认内容填写正确。",
					this::onLocationConfirmed)
					.dismissOnSureFlag()
					.show();
		}
	}

	/**
	 * 确认
	 */
	private void onLocationConfirmed(Dialog dialog, boolean isSureFlag) {
		// Only the confirming choice opens the address dialog; any other choice does nothing.
		if (isSureFlag) {
			addressSelector = new AddressSelectorDialog(context);
			addressSelector.setAddressSelectorListener(this);
			addressSelector.setAddressListener(this);
			addressSelector.initPicker();
			addressSelector.show();
		}
	}

	@Override
	public void onAreaSelected(CityBean province, CityBean city, CityBean district, CityBean town) {
		// Overwritten on every selection change, and the town is not kept.
		this.province = province;
		this.city = city;
		this.district = district;
	}

	@Override
	public void onAreaConfirm(String text) {
		// The address is submitted only when the button text is "确认"; any other text just closes
		// the dialog below.
		if (text.equals("确认")) {

			if (province != null && city != null && district != null) {
				// Area names are joined with no separator, for example province, city and district
				// names run together in one label.
				String s = province.areaName + city.areaName + district.areaName;

				tv_location.setText(s);

				// Disables the row so the location cannot be set a second time, the same as
				// showUser does when the server already has a location.
				account_relative_location.setEnabled(false);

				// 提交地址
				((MinePresenter) presenter).postRequest(context, "editArea",
						district == null ? "" : district.areaNo,
						city == null ? "" : city.areaNo,
						province == null ? "" : province.areaNo);
			}
		}

		// Runs for both confirm and any other text, so the dialog always closes.
		if (addressSelector != null) {
			addressSelector.dismiss();
		}
	}

	@Override
	public void showUser(UserBean data) {

		// Null data leaves every view as it is.
		if (data == null) {
			return;
		}

		// 姓名
		tv_userName.setText(data.userName);

		// 手机号
		tv_tel.setText(data.phone);

		// 昵称
		tv_nickname.setText(data.nickname);
		// The hint shows only while the nickname text is empty.
		tv_nickname.setHint("没有昵称");

		// 出生日期
		tv_birth.setText(data.birthday);

		// 性别
		if (!ValidationUtils.isEmpty((Object) data.gender)) {
			tv_sex.setText(genders[Integer.parseInt(data.gender)]);
		} else {
			tv_sex.setText("");
		}

		// Prefers the locally cropped image, so an avatar just chosen stays on screen instead of
		// data.headImg.
		if (CameraUtils.croppedHeadPath != null) {
			GlideUtils.loadWithPlaceholder(iv_userimg, CameraUtils.croppedHeadPath, R.drawable.default_user_head);
		} else {
			// 头像
			GlideUtils.loadWithPlaceholder(iv_userimg, data.headImg, R.drawable.default_user_head);
		}

		// 所在地
		if (!ValidationUtils.isEmpty((Object) data.location)) {
			tv_location.setText(data.location);
			account_relative_location.setEnabled(false);
		} else {
			tv_location.setText("");
			account_relative_location.setEnabled(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static path so the next opening of this screen shows the server avatar.
		CameraUtils.croppedHeadPath = null;
	}

	@Override
	public <T> void showResult(T data, int requestCode) {

		// Request code 1 carries the invitation data; any other code is ignored.
		if (requestCode == 0x00001) {// 邀请码
			InvitationBean.InvitationInfoBean bean = (InvitationBean.InvitationInfoBean) data;
			if (!ValidationUtils.isEmpty(bean)) {
				if (bean.flagInviteUser) {
					// Each part falls back when the first field is null. A null referenceIdentity
					// with level name "VIP" and nickname "Tom" shows "VIP Tom". When
					// flagInviteUser is false the invite label is cleared.
					String level = bean.referenceIdentity == null ? bean.userLevelName : bean.referenceIdentity;
					String user = bean.nickname == null ? bean.userName : bean.nickname;

					tv_invite.setText(level + " " + user);
				} else {
					tv_invite.setText("");
				}
			}
		}
	}

	@Override
	public void onError2(ThdException e) {
		// After the toast, redraws from the cached user, which replaces labels that were changed
		// before the failed request.
		ToastUtils.showShortSafe(e.message);

		if (UserUtils.getUser() != null) {
			showUser(UserUtils.getUser());
		}
	}

	/**
	 * 头像返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera (5001) and album (5002) results both start a crop, and the crop result comes back
		// as 5003.
		switch (requestCode) {
			case 5001:// 相机拍摄
				if (resultCode == RESULT_OK && CameraUtils.cameraImageUri != null) {
					CameraUtils.cropImage(this, CameraUtils.cameraImageUri);
				}
				break;
			case 5002:// 相册选取
				if (resultCode == RESULT_OK && data.getData() != null) {
					CameraUtils.cropImage(this, data.getData());
				}
				break;
			case 5003:// 裁切照片成功
				if (resultCode == RESULT_OK & CameraUtils.croppedHeadPath != null) {
					// Shows the local crop at once, then uploads it. On success, data from the
					// upload response is sent as the editHeadImg value; on failure only a toast is
					// shown.
					GlideUtils.loadWithPlaceholder(iv_userimg, CameraUtils.croppedHeadPath, R.drawable.default_user_head);

					UploadUtils.uploadFile(CameraUtils.croppedHeadPath,// 文件路径
							"-1", "0")
							.subscribe(new ResponseObserver<BaseBean>((BasePresenter) presenter, context, true) {

								@Override
								protected void handleSuccess(BaseBean s) {
									handleHeadUploaded(s);
								}

								protected void handleHeadUploaded(BaseBean s) {
									((MinePresenter) AccountActivity.this.presenter).postRequest(AccountActivity.this.context, "editHeadImg", s.data.toString());
								}

								@Override
								protected void handleFailure(ThdException e) {
									ToastUtils.showShortSafe(e.message);
								}
							});
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// super runs first and ends the screen, then the RxBus posts follow.
		super.onBackPressed();

		// Posts the "2" tag only while SettingActivity holds no instance.
		if (SettingActivity.instance == null) {
			RxBus.get().post("2", "");
		}

		if (pageType == 0) {
			RxBus.get().post("32", "");
		}
	}
}
