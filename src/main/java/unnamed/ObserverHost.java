/*
 * Observable that reports whether any observer is registered by checking the inherited observer
 * list.
 */
package unnamed;

import android.database.Observable;

public final class ObserverHost<T> extends Observable<T> {
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }
}
