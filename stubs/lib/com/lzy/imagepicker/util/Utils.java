// Stand-in for lzy ImagePicker's Utils (library lzy ImagePicker, not served): dp to pixel conversion.
package com.lzy.imagepicker.util;

import android.content.Context;

public class Utils {
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
