/*
 * Bottom-sheet dialog that shows coupon lists in a tabbed pager, configured from an arguments
 * bundle filled by one of two factory methods. onCreate sets the bottom animation and reads type,
 * coupon id, goods type and the giveInfoList JSON back from the arguments. bindView then picks one
 * of four layouts by type, creating the child fragments and tab titles for the pager. In the two
 * selection layouts the usable-coupon fragment is kept in a field, so the confirm button can
 * dismiss the dialog and post that fragment's coupon list as JSON on RxBus; the close button only
 * dismisses.
 */
package com.galbevex.thd.ui.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFPagerAdapter;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.view.NSViewPager;
import com.galbevex.thd.wheel.dialog.BaseDialogFragment;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.ArrayList;

/**
 * @describe 优惠券弹框
 */

public class CouponDialog extends BaseDialogFragment {


 /**
  * type 1领取 type 2选择类型
  */
 private int type;
 /**
  * These are the type values bindView handles. Any other value, such as 4, leaves the pager
  * without an adapter and the tabs unbound.
  */
 private static final int TYPE_CLAIM = 1;
 private static final int TYPE_ORDER = 2;
 private static final int TYPE_CLAIM_PLATFORM = 3;
 //权益券
 private static final int TYPE_EQUITY = 5;

 /**
  * Both are passed on to the child fragments. goodsType stays null when the dialog came from
  * newInstance, since only newInstanceWithGoodsType stores it.
  */
 private String couponId, goodsType;

 /**
  * Raw JSON string. It is handed to the child fragments, and for the order and equity types it is
  * also parsed as SureOrderCouponBean to build the tab titles.
  */
 private String giveInfoList;

 /**
  * Set only for TYPE_ORDER and TYPE_EQUITY and null otherwise, so confirming in the claim layouts
  * posts nothing.
  */
 private UsableFragment usableFragment;

 /**
  * The bundle keys written here must match those read in onCreate.
  */
 public static CouponDialog newInstance(int type, String id, String giveInfoList) {
  CouponDialog dialog = new CouponDialog();
  Bundle bundle = new Bundle();
  bundle.putInt("type", type);
  bundle.putString("id", id);
  bundle.putString("giveInfoList", giveInfoList);
  dialog.setArguments(bundle);
  return dialog;
 }

 public static CouponDialog newInstanceWithGoodsType(int type, String id, String goodsType, String giveInfoList) {
  CouponDialog dialog = new CouponDialog();
  Bundle bundle = new Bundle();
  bundle.putInt("type", type);
  bundle.putString("id", id);
  bundle.putString("goodsType", goodsType);
  bundle.putString("giveInfoList", giveInfoList);
  dialog.setArguments(bundle);
  return dialog;
 }

 @Override
 public void onCreate(@Nullable Bundle savedInstanceState) {
  setAnimStyle(R.style.AnimBottom).setShowBottom(true);
  super.onCreate(savedInstanceState);
  // Without arguments every field keeps its default, so type is 0 and bindView builds no pages.
  if (getArguments() != null) {
   type = getArguments().getInt("type");
   couponId = getArguments().getString("id");
   goodsType = getArguments().getString("goodsType");
   giveInfoList = getArguments().getString("giveInfoList");
  }
 }

 @Override
 public void bindView(BaseViewHolder holder, BaseDialogFragment dialog) {
  TextView tvDis = holder.findView(R.id.dialog_dis);
  NSViewPager vp = holder.findView(R.id.dialog_viewpager);
  SlidingTabLayout tabLayout = holder.findView(R.id.dialog_sliding);
  DensityUtils.setViewHeightScale(context, vp, 0.62f);
  holder.setChildOnClickListener(R.id.dialog_dis, view -> onConfirmClick(view));
  holder.setChildOnClickListener(R.id.dialog_iv_dis, view -> onCloseClick(view));
  ArrayList<Fragment> fragments = new ArrayList<>();
  switch (type) {
   case TYPE_CLAIM:
    // Single-page claim list: the tab strip is hidden but still bound to the pager with one title,
    // so titles and fragments stay the same length.
    tabLayout.setVisibility(View.GONE);
    String[] titles = new String[]{"可领优惠券"};
    fragments.add(UsableFragment.newInstance(0, couponId, goodsType, giveInfoList));
    vp.setAdapter(new BaseFPagerAdapter(getChildFragmentManager(), fragments));
    tabLayout.setViewPager(vp, titles);
    break;

   case TYPE_ORDER:
    tvDis.setText("确定");
    String[] title = new String[]{"可用优惠券", "不可用优惠券"};
    // When fromJson returns null the plain titles without counts remain. With 3 usable and 1
    // unusable coupon the tabs read 可用优惠券(3) and 不可用优惠券(1).
    SureOrderCouponBean bean = GsonUtils.fromJson(giveInfoList, SureOrderCouponBean.class);
    if (bean != null) {
     int usableNum = bean.userUsableCouponNum;
     int unusableNum = bean.userDisableCouponNum;
     title = new String[]{"可用优惠券(" + usableNum + ")", "不可用优惠券(" + unusableNum + ")"};
    }
    // Kept in the field so onConfirmClick can read the chosen coupons from it.
    usableFragment = UsableFragment.newInstanceWithGiveInfo(-1, couponId, giveInfoList);
    fragments.add(usableFragment);
    fragments.add(UnusableFragment.newInstance(2, couponId, giveInfoList));
    vp.setAdapter(new BaseFPagerAdapter(getChildFragmentManager(), fragments));
    tabLayout.setViewPager(vp, title);
    break;

   case TYPE_CLAIM_PLATFORM:
    tabLayout.setVisibility(View.GONE);
    String[] titles2 = new String[]{"可领优惠券"};
    // Same single-page layout as TYPE_CLAIM, but this fragment gets the giveInfoList and a first
    // argument of 6, where the claim layout passes the goods type and 0.
    fragments.add(UsableFragment.newInstanceWithGiveInfo(6, couponId, giveInfoList));
    vp.setAdapter(new BaseFPagerAdapter(getChildFragmentManager(), fragments));
    tabLayout.setViewPager(vp, titles2);
    break;

   case TYPE_EQUITY:
    String[] title2 = new String[]{"可用权益券"};
    tvDis.setText("确定");
    SureOrderCouponBean bean2 = GsonUtils.fromJson(giveInfoList, SureOrderCouponBean.class);
    if (bean2 != null) {
     // The count is the size of the parsed userUsableCouponVos list; two entries give 可用权益券(2).
     title2 = new String[]{"可用权益券" + "(" + bean2.userUsableCouponVos.size() + ")"};
    }
    usableFragment = UsableFragment.newInstanceWithGiveInfo(5, couponId, giveInfoList);
    fragments.add(usableFragment);
    vp.setAdapter(new BaseFPagerAdapter(getChildFragmentManager(), fragments));
    tabLayout.setViewPager(vp, title2);
    break;
  }
 }

 /**
  * Dismisses first, then posts getCouponList() of the usable fragment as JSON on RxBus under the
  * tag "39", where subscribers to that tag receive the selection.
  */
 private void onConfirmClick(View view) {
  dismiss();
  if (usableFragment != null) {
   RxBus.get().post("39", GsonUtils.toJson(usableFragment.getCouponList()));
  }
 }

 private void onCloseClick(View view) {
  dismiss();
 }

 @Override
 public void onDestroy() {
  super.onDestroy();
 }

 @Override
 public int getLayoutId() {
  return R.layout.dialog_coupon;
 }


}
