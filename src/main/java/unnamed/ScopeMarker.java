/*
 * Marker interface that adds no members to ScopeElement; implementing it only tags a type.
 */
package unnamed;

public interface ScopeMarker extends ScopeElement
{
}
