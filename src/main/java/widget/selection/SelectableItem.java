package widget.selection;

/**
 * An item a SelectableAdapter hands to its SelectionListener.
 */
public interface SelectableItem {
}
