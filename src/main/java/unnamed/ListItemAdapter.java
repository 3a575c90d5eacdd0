/*
 * Abstract base for list adapters: subclasses supply the item count, view holder creation and
 * binding, while the base starts at version 1 without stable ids.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ListItemAdapter
{
    public final ObserverHost recycledViewPool;
    public boolean hasStableIds;
    public final int version;
    
    public ListItemAdapter() {
        // Each adapter gets its own ObserverHost.
        this.recycledViewPool = new ObserverHost();
        this.version = 1;
        this.hasStableIds = false;
    }
    
    /**
     * Every position gets -1 unless a subclass overrides this.
     */
    public long getItemId(final int position) {
        return -1L;
    }
    
    public abstract int getItemCount();
    
    public abstract void onBindViewHolder(final ItemViewHolder holder, final int position);
    
    public abstract ItemViewHolder onCreateViewHolder(final ViewGroup parent);
}
