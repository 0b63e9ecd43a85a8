/*
 * Assigns each WalletDetailActivity view field from the layout by id, casting it to the field's
 * type, and clears them all again in unbind. It sets no listeners, so unbinding only nulls fields.
 * Create it once the activity's content is in place, and call unbind at most once.
 */
package com.galbevex.thd.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class WalletDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses that to reject a second call.
     */
    private WalletDetailActivity target;

    @UiThread
    public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
        // Uses the window's decor view as the search root, so every id must be in the activity's
        // current content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view is not of the
        // stated class, and the quoted text names the field in that message. A failure stops
        // binding partway, leaving the later fields unset.
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.wallect_d_name, "field 'tv_name'", TextView.class);

        target.tv_sym = Utils.findRequiredViewAsType(source, R.id.wallect_d_sym, "field 'tv_sym'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.wallect_d_money, "field 'tv_money'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.wallect_d_unit, "field 'tv_unit'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.wallect_d_type, "field 'tv_type'", TextView.class);
        target.tv_paytype = Utils.findRequiredViewAsType(source, R.id.wallect_d_paytype, "field 'tv_paytype'", TextView.class);
        target.tv_jyname = Utils.findRequiredViewAsType(source, R.id.wallect_d_jyname, "field 'tv_jyname'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.wallect_d_remark, "field 'tv_remark'", TextView.class);
        target.tv_creattime = Utils.findRequiredViewAsType(source, R.id.wallect_d_creattime, "field 'tv_creattime'", TextView.class);
        target.tv_orderno = Utils.findRequiredViewAsType(source, R.id.wallect_d_orderno, "field 'tv_orderno'", TextView.class);
        target.tv_jyno = Utils.findRequiredViewAsType(source, R.id.wallect_d_jyno, "field 'tv_jyno'", TextView.class);
        target.tv_suretime = Utils.findRequiredViewAsType(source, R.id.wallect_d_suretime, "field 'tv_suretime'", TextView.class);
        target.tv_future = Utils.findRequiredViewAsType(source, R.id.wallect_d_future, "field 'tv_future'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.wallect_d_account, "field 'tv_account'", TextView.class);
        // The view must be a RelativeLayout in the layout, since the cast is checked against that
        // class.
        target.relative_orderno = Utils.findRequiredViewAsType(source, R.id.wallect_d_relative_orderno, "field 'relative_orderno'", RelativeLayout.class);
        target.rlWallectDFuture = Utils.findRequiredViewAsType(source, R.id.rl_wallect_d_future, "field 'rlWallectDFuture'", RelativeLayout.class);
        target.rlWallectDAccount = Utils.findRequiredViewAsType(source, R.id.rl_wallect_d_account, "field 'rlWallectDAccount'", RelativeLayout.class);
        target.rlWallectDSuretime = Utils.findRequiredViewAsType(source, R.id.rl_wallect_d_suretime, "field 'rlWallectDSuretime'", RelativeLayout.class);
        target.rl_orderDetail = Utils.findRequiredViewAsType(source, R.id.rl_orderDetail, "field 'rl_orderDetail'", RelativeLayout.class);
        target.orderDetail = Utils.findRequiredViewAsType(source, R.id.orderDetail, "field 'orderDetail'", TextView.class);
        // Bound like the others, though the activity declares this field apart from the rest.
        target.tv_patType = Utils.findRequiredViewAsType(source, R.id.tv_patType, "field 'tv_patType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is nulled, so the clearing below still reaches the
        // activity once this.target is null.
        WalletDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor set, dropping the activity's references to the views;
        // there are no listeners to remove here.
        target.customhead = null;
        target.tv_name = null;
        target.tv_sym = null;
        target.tv_money = null;
        target.tv_unit = null;
        target.tv_type = null;
        target.tv_paytype = null;
        target.tv_jyname = null;
        target.tv_remark = null;
        target.tv_creattime = null;
        target.tv_orderno = null;
        target.tv_jyno = null;
        target.tv_suretime = null;
        target.tv_future = null;
        target.tv_account = null;
        target.relative_orderno = null;
        target.rlWallectDFuture = null;
        target.rlWallectDAccount = null;
        target.rlWallectDSuretime = null;
        target.rl_orderDetail = null;
        target.orderDetail = null;
        target.tv_patType = null;
    }
}
