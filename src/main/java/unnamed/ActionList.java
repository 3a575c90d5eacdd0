package unnamed;

import java.util.ArrayList;

/** The ids of a session's command buttons, in display order. */
public final class ActionList extends ArrayList<String> {
}
