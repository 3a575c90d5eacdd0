/*
 * Holds one Waiter; toString prints it as WaiterEB(...), and a null waiter prints as
 * WaiterEB(null).
 */
package unnamed;

public final class WaiterEventBox
{
    public final Waiter waiter;
    
    public WaiterEventBox(final Waiter waiter) {
        this.waiter = waiter;
    }
    
    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
