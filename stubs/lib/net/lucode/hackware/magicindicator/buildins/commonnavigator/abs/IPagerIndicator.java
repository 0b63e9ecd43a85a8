// Stand-in for MagicIndicator's IPagerIndicator (library MagicIndicator, not served): draws under the selected title, given the titles' bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<Rect> dataList);

    void onPageSelected(int position);
}
