/*
 * Lets a list be told which position to select; Item limits it to SelectableItem types.
 */
package widget.selection;

public interface ItemSelector<Item extends SelectableItem> {

    void setPosition(int position);
}
