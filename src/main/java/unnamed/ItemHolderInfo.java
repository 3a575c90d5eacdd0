package unnamed;

/** The callback a view info record stores for before (pre) or after (post) a layout. */
public class ItemHolderInfo {
}
