package unnamed;

import android.view.View;

/** Holds the view that shows one list item. */
public class ItemViewHolder {
    public final View itemView;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
