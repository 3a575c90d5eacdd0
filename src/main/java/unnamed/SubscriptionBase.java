package unnamed;

/** A subscription. */
public interface SubscriptionBase {
}
