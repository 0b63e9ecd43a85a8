// Stand-in for com.scwang.smartrefresh.header.MaterialHeader (library SmartRefreshHeader 1.x, not served):
// a header showing a spinning progress circle in the given colour while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialHeader extends InternalAbstract implements RefreshHeader {
    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        super(context, null, 0);
        setMinimumHeight(DensityUtil.dp2px(60));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = DensityUtil.dp2px(36);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progress, lp);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        // Only the first colour is used, as a fixed tint; the library's MaterialHeader cycles its
        // spinner through all the colours given.
        if (colors.length > 0) progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        return this;
    }
}
