/*
 * Copies WalletActivity's views from a root view into its fields and attaches click handlers, so
 * the activity can use the views without looking them up itself. The constructor finds each
 * required id and casts it to the field's type. For eight clickable views it installs a debouncing
 * listener that forwards every click to target.onViewClicked. Those eight views are also kept in
 * this object's own fields, because four of them have no field on the activity, and unbind needs
 * them to detach the listeners. Create this object only once the activity's content is in place,
 * and call unbind at most once.
 */
package com.galbevex.thd.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyScrollView;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind clears it first and treats null as the sign
     * that the bindings are already gone.
     */
    private WalletActivity target;

    /**
     * These are held only so unbind can remove the listeners. Each anonymous listener captures
     * target, so a view still holding one would keep the activity reachable.
     */
    private View viewBankCard;
    private View viewCoupon;
    private View viewCard;
    private View viewFlagInviteUser;

    /**
     * The three rl_ views and ll_balance are bound for clicks only and have no activity field, so
     * these fields are the only reference to them.
     */
    private View viewNearCashIntegral;

    private View viewExchangeIntegral;

    private View viewDeductionIntegral;

    private View viewBalance;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Searches from the window's decor view, so every bound id must be in the activity's
        // current content; otherwise the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the given class. The quoted description names the field in that message.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvCurrentBalance = Utils.findRequiredViewAsType(source, R.id.tv_currentBalance, "field 'tvCurrentBalance'", TextView.class);

        target.tv_incomeBalance = Utils.findRequiredViewAsType(source, R.id.tv_incomeBalance, "field 'tv_incomeBalance'", TextView.class);

        target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bankNum, "field 'tvBankNum'", TextView.class);
        // The view is found once and reused, so the same instance is stored in llBankCard and
        // given the listener. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onViewClicked'");
        target.llBankCard = Utils.castView(view, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);

        viewBankCard = view;
        // DebouncingOnClickListener shares one enabled flag among all its instances. A click
        // disables it and posts a re-enable to the main thread, so a second tap on any of these
        // views before then is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same method, so onViewClicked must tell the views
                // apart, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_couponNum, "field 'tvCouponNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);

        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
        target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);

        viewCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvExchangeIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_exchangeIntegralName, "field 'tvExchangeIntegralName'", TextView.class);
        target.tvExchangeIntegral = Utils.findRequiredViewAsType(source, R.id.tv_exchangeIntegral, "field 'tvExchangeIntegral'", TextView.class);

        // Here a TextView, not a layout, is the clickable view, and castView checks it against
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_flagInviteUser, "field 'tvFlagInviteUser' and method 'onViewClicked'");
        target.tvFlagInviteUser = Utils.castView(view, R.id.tv_flagInviteUser, "field 'tvFlagInviteUser'", TextView.class);

        viewFlagInviteUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNearCashIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_nearCashIntegralName, "field 'tvNearCashIntegralName'", TextView.class);

        target.tvNearCashIntegral = Utils.findRequiredViewAsType(source, R.id.tv_nearCashIntegral, "field 'tvNearCashIntegral'", TextView.class);

        target.tvDeductionIntegralName = Utils.findRequiredViewAsType(source, R.id.tv_deductionIntegralName, "field 'tvDeductionIntegralName'", TextView.class);

        target.tvDeductionIntegral = Utils.findRequiredViewAsType(source, R.id.tv_deductionIntegral, "field 'tvDeductionIntegral'", TextView.class);

        target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);

        // This view is bound for its click only. The activity has no field for it, so
        // findRequiredView is used without castView.
        view = Utils.findRequiredView(source, R.id.rl_nearCashIntegral, "method 'onViewClicked'");

        viewNearCashIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exchangeIntegral, "method 'onViewClicked'");

        viewExchangeIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_deductionIntegral, "method 'onViewClicked'");

        viewDeductionIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onViewClicked'");

        viewBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls target before touching anything else, so a second call hits the guard. It then clears
     * every activity field the constructor set and removes each listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.customhead = null;
        target.scrollView = null;
        target.tvBalance = null;
        target.tvCurrentBalance = null;
        target.tv_incomeBalance = null;
        target.tvBankNum = null;
        target.llBankCard = null;
        target.tvCouponNum = null;
        target.llCoupon = null;
        target.llCard = null;
        target.tvExchangeIntegralName = null;
        target.tvExchangeIntegral = null;
        target.tvFlagInviteUser = null;
        target.tvNearCashIntegralName = null;
        target.tvNearCashIntegral = null;
        target.tvDeductionIntegralName = null;
        target.tvDeductionIntegral = null;
        target.card_num = null;
        // Setting null drops the listener and with it the captured activity reference. The view
        // field is cleared next, so this object keeps no views.
        viewBankCard.setOnClickListener(null);
        viewBankCard = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewCard.setOnClickListener(null);
        viewCard = null;
        viewFlagInviteUser.setOnClickListener(null);
        viewFlagInviteUser = null;
        viewNearCashIntegral.setOnClickListener(null);
        viewNearCashIntegral = null;
        viewExchangeIntegral.setOnClickListener(null);
        viewExchangeIntegral = null;
        viewDeductionIntegral.setOnClickListener(null);
        viewDeductionIntegral = null;
        viewBalance.setOnClickListener(null);
        viewBalance = null;
    }
}
