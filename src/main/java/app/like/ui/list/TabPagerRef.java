/*
 * Holds a TabsFragment behind the TabsFragmentCallback type; TabSelectionForwarder casts to this
 * class to reach host.
 */
package app.like.ui.list;

public final class TabPagerRef implements TabsFragment.TabsFragmentCallback {
    public final TabsFragment host;

    public TabPagerRef(TabsFragment host) {
        this.host = host;
    }
}
