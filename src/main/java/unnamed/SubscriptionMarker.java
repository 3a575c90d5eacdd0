/*
 * Marker subtype of SubscriptionBase that adds no members of its own.
 */
package unnamed;

public interface SubscriptionMarker extends SubscriptionBase {
}
