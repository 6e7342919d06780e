/*
 * Holds a selection listener and a position, and passes items to that listener for registration.
 */
package widget.selection;

public abstract class SelectableAdapter<Item extends SelectableItem> implements ItemSelector<Item> {

    public SelectionListener<Item> listener;
    public int position = -1;


    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public void dispatchItems(Iterable<Item> items) {
        // Does nothing unless both items and listener are set.
        if (items != null && listener != null) {
            for (Item item : items) {
                listener.registerItem(item);
            }
        }
    }

}
