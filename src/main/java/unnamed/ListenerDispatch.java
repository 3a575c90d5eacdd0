package unnamed;

import java.util.List;

/** Work a session hands to one controller with its player. */
public interface ListenerDispatch {
    void dispatch(SessionSettings player, ControllerInfo controller, List items);
}
