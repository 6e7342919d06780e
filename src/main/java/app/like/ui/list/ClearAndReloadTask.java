/*
 * Runnable posted by ItemListFragment after a failed first-page load; it empties the fragment's
 * items and calls loadItems with its genreId, the same steps onRefresh takes.
 */
package app.like.ui.list;

public final class ClearAndReloadTask implements Runnable {
    public final ItemListFragment fragment;

    public ClearAndReloadTask(ItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ItemListFragment itemListFragment = fragment;
        if (itemListFragment.items != null) itemListFragment.items.clear();
        itemListFragment.loadItems(itemListFragment.genreId);
    }
}
