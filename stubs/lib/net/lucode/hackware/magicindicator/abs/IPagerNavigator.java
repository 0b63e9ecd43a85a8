// Stand-in for MagicIndicator's IPagerNavigator (library MagicIndicator, not served): what a MagicIndicator hosts.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);

    void notifyDataSetChanged();
}
