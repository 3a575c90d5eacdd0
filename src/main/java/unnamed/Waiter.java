package unnamed;

/** Something waiting on an event; WaiterEventBox carries it. */
public interface Waiter {
}
