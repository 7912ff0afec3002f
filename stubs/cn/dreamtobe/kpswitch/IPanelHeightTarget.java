// Stand-in for JKeyboardPanelSwitch (cn.dreamtobe.kpswitch, not served by any registry): a panel that
// takes the height of the soft keyboard, so that switching between the two does not move the layout.
package cn.dreamtobe.kpswitch;

public interface IPanelHeightTarget {
    void refreshHeight(int panelHeight);
}
