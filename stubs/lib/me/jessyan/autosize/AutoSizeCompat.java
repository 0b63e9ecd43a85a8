// Stand-in for me.jessyan.autosize.AutoSizeCompat (library AutoSize, not served):
// applies AutoSize's density to given resources, for screens that read them before or apart from the activity.
package me.jessyan.autosize;

import android.content.res.Resources;

public class AutoSizeCompat {

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSize.autoConvertDensity(resources);
    }
}
