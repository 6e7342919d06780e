/*
 * Receives each item a selectable list registers, typed to one SelectableItem subtype.
 */
package widget.selection;

public interface SelectionListener<Item extends SelectableItem> {

    void registerItem(Item item);
}
