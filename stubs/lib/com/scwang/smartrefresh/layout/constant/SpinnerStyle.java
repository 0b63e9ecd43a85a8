// Stand-in for com.scwang.smartrefresh.layout.constant.SpinnerStyle (library SmartRefreshLayout 1.x, not served):
// how a header or footer moves with the content, with its index in values.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(0);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(1);
    public static final SpinnerStyle FixedFront = new SpinnerStyle(2);
    public static final SpinnerStyle MatchLayout = new SpinnerStyle(3);
    public static final SpinnerStyle Scale = new SpinnerStyle(4);
    public static final SpinnerStyle[] values = {Translate, FixedBehind, FixedFront, MatchLayout, Scale};

    public final int ordinal;

    protected SpinnerStyle(int ordinal) {
        this.ordinal = ordinal;
    }
}
