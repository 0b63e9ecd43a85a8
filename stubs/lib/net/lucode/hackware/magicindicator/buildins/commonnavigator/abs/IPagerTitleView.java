// Stand-in for MagicIndicator's IPagerTitleView (library MagicIndicator, not served): a tab title told when it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
