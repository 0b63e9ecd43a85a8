/*
 * A LoadSir state page whose whole view comes from one layout resource.
 */
package com.galbevex.thd.wheel.loadsir;

import com.galbevex.thd.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 合作人队伍为空
 */
public class PartnerTeamEmptyCallback extends Callback {

    /**
     * LoadSir inflates the returned layout id as this state's content.
     */
    @Override
    protected int onCreateView() {
        return R.layout.layout_partner_team_empty;
    }
}
