/*
 * Delayed retry for a failed page load: calls loadMoreItems with page + 1 and offset unchanged.
 * LoadMoreCallback passes its attempt as page and its page as offset, so the retry counter rises
 * by one each round while the chain counter stays. As page is then at least 1, no second
 * placeholder row is added.
 */
package app.like.ui.list;

public final class LoadMoreRetry implements Runnable {
    public final LoadMoreCallback owner;
    public final int page;
    public final int offset;

    public LoadMoreRetry(LoadMoreCallback owner, int page, int offset) {
        this.owner = owner;
        this.page = page;
        this.offset = offset;
    }

    @Override
    public final void run() {
        final int page2 = page;
        int offset = this.offset;
        ItemListFragment itemListFragment = owner.host;
        ItemListFragment.loadMoreItems(itemListFragment, page2 + 1, offset);
    }
}
