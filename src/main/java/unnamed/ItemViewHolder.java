package unnamed;

/** Holds the view that shows one list item. */
public class ItemViewHolder {
}
