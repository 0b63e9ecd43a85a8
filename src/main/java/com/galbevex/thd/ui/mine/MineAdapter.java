/*
 * Lays out the "我的" page as a fixed list of rows: a header at 0, titles at 1 and 7, five order
 * buttons at 2–6 and seven menu buttons at 8–14. Position 15 is a base layout added only in debug
 * builds. Under a GridLayoutManager, full-width rows take 20 spans, order buttons 4 and menu
 * buttons 5. Against a span count of 20 that gives rows of five and four. setUserBean and
 * setOrderNumMsg store data and redraw the whole list. Clicks on titles and buttons all go to
 * handleItemClick by adapter position, and each header area has its own handler. Most targets open
 * only for logged-in users.
 */
package com.galbevex.thd.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.OrderNumMsg;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.aftersale.AsOrderActivity;
import com.galbevex.thd.ui.ckcenter.CkCenterActivity;
import com.galbevex.thd.ui.ckcenter.VipCodeActivity;
import com.galbevex.thd.ui.ckcenter.VipEquityActivity;
import com.galbevex.thd.ui.coupon.CouponActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.help.MyHelpActivity;
import com.galbevex.thd.ui.mine.other.FansActivity;
import com.galbevex.thd.ui.mine.other.FeedBackActivity;
import com.galbevex.thd.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.thd.ui.order.myorder.OrderActivity;
import com.galbevex.thd.ui.setting.AccountActivity;
import com.galbevex.thd.ui.wallet.IntegralActivity;
import com.galbevex.thd.ui.wallet.WalletActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

/**
 * 我的列表适配器
 */
public class MineAdapter extends RecyclerView.Adapter {

    /**
     * Values returned by getItemViewType. onCreateViewHolder and the span lookup switch on them.
     */
    public final static int TYPE_HEAD = 1;
    public final static int TYPE_TITLE = 2;
    public final static int TYPE_BUTTON = 3;
    public final static int TYPE_VIP_BUTTON = 4;
    public final static int TYPE_BASE = 5;

    private Context context;
    private LayoutInflater inflater;
    private UserBean userBean;
    private OrderNumMsg orderNumMsg;
    /**
     * Controls the sign-in button's visibility in the header. setSigned does not redraw, so a
     * change shows at the next bind.
     */
    private boolean signed;

    public MineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Both setters call notifyDataSetChanged, which rebinds every row, including the header that
     * reads userBean.
     */
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
        notifyDataSetChanged();
    }

    public void setOrderNumMsg(OrderNumMsg msg) {
        this.orderNumMsg = msg;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 15 rows cover positions 0–14. The debug extra is position 15, which getItemViewType maps
        // to TYPE_BASE.
        return AppHelper.isDebug ? 16 : 15;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case TYPE_BUTTON:
                            return 4;
                        case TYPE_VIP_BUTTON:
                            return 5;
                        default:
                            return 20;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ranges are checked in order. For example, position 9 falls past the title and button
        // checks into 8–14, giving TYPE_VIP_BUTTON.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == 1 || position == 7) {
            return TYPE_TITLE;
        } else if (position >= 2 && position <= 6) {
            return TYPE_BUTTON;
        } else if (position >= 8 && position < 15) {
            return TYPE_VIP_BUTTON;
        } else {
            return TYPE_BASE;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEAD:
                View headView = inflater.inflate(R.layout.item_mine_head, parent, false);
                return new HeadHolder(headView);
            case TYPE_TITLE:
                View titleView = inflater.inflate(R.layout.item_mine_title, parent, false);
                return new TitleHolder(titleView);
            case TYPE_BUTTON:
                View orderButtonView = inflater.inflate(R.layout.item_mine_button, parent, false);
                return new ButtonHolder(orderButtonView);
            case TYPE_VIP_BUTTON:
                View vipView = inflater.inflate(R.layout.item_mine_button, parent, false);
                return new VipButtonHolder(vipView);
            case TYPE_BASE:
                View baseView = inflater.inflate(R.layout.layout_base, parent, false);
                return new BaseLayoutHolder(baseView);
            default:
                // Not reached, because getItemViewType only returns the five types above.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // The position is stored as the row's tag. The click lambdas below capture pos directly
        // instead.
        baseViewHolder.itemView.setTag(pos);
        if (holder instanceof HeadHolder) {
            bindHeadHolder((HeadHolder) baseViewHolder);
        } else if (holder instanceof TitleHolder) {
            if (pos == 1) {
                baseViewHolder.setTextIfValid(R.id.mine_title, "我的订单");
                baseViewHolder.setVisible(R.id.mine_allorder, true);
            } else {
                baseViewHolder.setTextIfValid(R.id.mine_title, "我的服务");
                baseViewHolder.setVisible(R.id.mine_allorder, false);
            }
            baseViewHolder.setOnClickListener(v -> onTitleClick(pos, v));
        } else if (holder instanceof ButtonHolder) {
            // Positions 2–6 become indices 0–4. The same index picks the label, the icon and the
            // order count, so the two arrays need at least five entries.
            int subPosition = pos - 2;
            ButtonHolder buttonHolder = (ButtonHolder) baseViewHolder;
            bindOrderPoint(buttonHolder, subPosition);

            baseViewHolder.setTextIfValid(R.id.mine_bt_name, AppConstants.ORDER_STATUS_LABELS[subPosition]);
            baseViewHolder.setImageResource(R.id.mine_bt_icon, AppConstants.ORDER_STATUS_ICONS[subPosition]);
            baseViewHolder.setOnClickListener(v -> onOrderButtonClick(pos, v));
        } else if (holder instanceof VipButtonHolder) {
            // Positions 8–14 become indices 0–6, so both menu arrays need at least seven entries.
            int subPosition = pos - 8;
            baseViewHolder.setTextIfValid(R.id.mine_bt_name, AppConstants.MINE_MENU_LABELS[subPosition]);
            baseViewHolder.setImageResource(R.id.mine_bt_icon, AppConstants.MINE_MENU_ICONS[subPosition]);
            baseViewHolder.setOnClickListener(v -> onVipButtonClick(pos, v));
        }
    }

    private void onVipButtonClick(int pos, View v) {
        handleItemClick(pos);
    }

    private void onOrderButtonClick(int pos, View v) {
        handleItemClick(pos);
    }

    private void onTitleClick(int pos, View v) {
        handleItemClick(pos);
    }

    /**
     * Reused across clicks and rebuilt on each order click.
     */
    private Intent orderIntent;

    /**
     * Positions 7 and 15 have no case, so clicking the "我的服务" title or the debug row does nothing.
     */
    private void handleItemClick(int pos) {
        switch (pos) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (UserUtils.isLogin()) {
                    orderIntent = new Intent(context, OrderActivity.class);
                    // The title at 1 opens tab 0, and buttons 2–5 open tabs 1–4. For example,
                    // position 3 gives index 2. Button 6 goes to after-sale instead.
                    orderIntent.putExtra("index", pos - 1);
                    context.startActivity(orderIntent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case 6: //售后
                AppHelper.startActivityIfLogin(context, AsOrderActivity.class);
                break;
            case 8: // vip中心
                // Members are sent to CkCenterActivity and others to VipEquityActivity. Both still
                // pass through the login check.
                if (UserUtils.isMember()) {
                    AppHelper.startActivityIfLogin(context, CkCenterActivity.class);
                } else {
                    AppHelper.startActivityIfLogin(context, VipEquityActivity.class);
                }
                break;
            case 9: //粉丝
                AppHelper.startActivityIfLogin(context, FansActivity.class);
                break;
            case 10:
                AppHelper.startActivityIfLogin(context, VipCodeActivity.class);
                break;
            case 11: // 收藏
                AppHelper.startActivityIfLogin(context, CollectActivity.class);
                break;
            case 12:
                // When already logged in, this button does nothing.
                if (!UserUtils.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case 13:
                AppHelper.startActivityIfLogin(context, MyHelpActivity.class);
                break;
            case 14:    // 意见反馈
                AppHelper.startActivityIfLogin(context, FeedBackActivity.class);
                break;
        }
    }


    /**
     * Any failure, such as orderNumMsg still unset before setOrderNumMsg or a position outside
     * 0–4, falls back to a count of 0.
     */
    private void bindOrderPoint(ButtonHolder buttonHolder, int position) {
        try {
            int[] counts = {
                    orderNumMsg.orderState1,
                    orderNumMsg.orderState2,
                    orderNumMsg.orderState3,
                    orderNumMsg.orderState4,
                    orderNumMsg.orderState5
            };
            buttonHolder.setCountOrHide(R.id.mine_tv_point, counts[position]);
        } catch (Exception e) {
            buttonHolder.setCountOrHide(R.id.mine_tv_point, 0);
            e.printStackTrace();
        }
    }

    private void bindHeadHolder(HeadHolder headHolder) {
        // When logged in, the avatar, name and member texts come from userBean. The name falls
        // back to the masked phone if the nickname is empty.
        if (UserUtils.isLogin()) {
            headHolder.loadImageWithPlaceholder(R.id.mine_userimg,userBean.headImg,R.drawable.default_user_head);
            if (TextUtils.isEmpty(userBean.nickname)) {
                headHolder.setTextIfValid(R.id.mine_username, ValidationUtils.maskPhone(userBean.phone));
            } else {
                headHolder.setTextIfValid(R.id.mine_username, userBean.nickname);
            }
            if (userBean.isMember) {
                headHolder.setTextIfValid(R.id.mine_ckcenter, "创客中心");
                headHolder.setTextIfValid(R.id.mine_ckcentermsg, "星河湾" + userBean.identityName);
            } else {
                headHolder.setTextIfValid(R.id.mine_ckcenter, "立即开通");
                headHolder.setTextIfValid(R.id.mine_ckcentermsg, "开通会员 立享4大权益");
            }

            headHolder.setVisible(R.id.mine_unlogin, false);
            headHolder.setVisible(R.id.mine_username, true);
        } else {

            headHolder.setTextIfValid(R.id.mine_ckcenter, "立即开通");
            headHolder.setTextIfValid(R.id.mine_ckcentermsg, "开通会员 立享4大权益");
            headHolder.setImageResource(R.id.mine_userimg, R.drawable.default_user_head);
            headHolder.setVisible(R.id.mine_unlogin, true);
            headHolder.setVisible(R.id.mine_username, false);
            // Logged-out users have the flag forced off, and it is read a few lines below, so they
            // never see the sign-in button.
            setSigned(false);
        }
        // Coupon count, points and balance come from UserUtils, not from userBean, and are set for
        // logged-out users too.
        headHolder.setTextIfValid(R.id.mine_tv_card, UserUtils.getCouponNum() + "");
        headHolder.setTextIfValid(R.id.mine_tv_integralname, AppHelper.exchangeIntegralName);
        headHolder.setTextIfValid(R.id.mine_tv_integral, UserUtils.getExchangeIntegral());
        headHolder.setMoneyView(R.id.mine_tv_money, UserUtils.getBalance());
        headHolder.setChildOnClickListener(R.id.mine_unlogin, this::openLogin);
        headHolder.setVisible(R.id.mine_signin, signed);
        // Sign-in only posts tag "33" with an empty payload. Nothing in this adapter changes
        // signed afterwards.
        headHolder.setChildOnClickListener(R.id.mine_signin, MineAdapter::postSignIn);
        headHolder.setChildOnClickListener(R.id.mine_relative_head, this::openAccount);
        headHolder.setChildOnClickListener(R.id.mine_relative_balance, this::openWallet);
        headHolder.setChildOnClickListener(R.id.mine_relative_integral, this::openIntegral);
        headHolder.setChildOnClickListener(R.id.mine_relative_redPacket, this::openCoupon);
        // The holder is passed along so the handler can read the label that was just bound.
        headHolder.setChildOnClickListener(R.id.mine_ckcenter, (View v) -> openCkCenter(headHolder, v));
    }

    private void openLogin(View view) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    private static void postSignIn(View view) {
        RxBus.get().post("33", "");
    }

    private void openAccount(View view) {
        AppHelper.startActivityIfLogin(context, AccountActivity.class);
    }

    private void openWallet(View view) {
        AppHelper.startActivityIfLogin(context, WalletActivity.class);
    }

    private void openIntegral(View view) {
        AppHelper.startActivityIfLogin(context, IntegralActivity.class);
    }

    private void openCoupon(View view) {
        AppHelper.startActivityIfLogin(context, CouponActivity.class);
    }
    private void openCkCenter(HeadHolder headHolder, View view) {
        // Chooses by the visible label. "立即开通" is shown to non-members and logged-out users, who
        // go to VipEquityActivity, while anyone else goes to CkCenterActivity.
        if("立即开通".equals(headHolder.getText(R.id.mine_ckcenter))){
            AppHelper.startActivityIfLogin(context, VipEquityActivity.class);
        }else {
            AppHelper.startActivityIfLogin(context, CkCenterActivity.class);
        }
    }

    /**
     * These empty subclasses exist only to let onBindViewHolder tell rows apart with instanceof.
     */
    private class HeadHolder extends BaseViewHolder {
        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    private class TitleHolder extends BaseViewHolder {
        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    private class ButtonHolder extends BaseViewHolder {
        public ButtonHolder(View itemView) {
            super(itemView);
        }
    }

    private class VipButtonHolder extends BaseViewHolder {
        public VipButtonHolder(View itemView) {
            super(itemView);
        }
    }

    private class BaseLayoutHolder extends BaseViewHolder {
        public BaseLayoutHolder(View itemView) {
            super(itemView);
            // Pushes the base layout's root 66 dp down, converted to pixels for this context.
            super.setMargins(R.id.base_root, 0, DensityUtils.dp2px(context, 66), 0, 0);
        }
    }

    /**
     * Read only in bindHeadHolder. Callers must trigger a redraw, for example through setUserBean,
     * before the change becomes visible.
     */
    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
