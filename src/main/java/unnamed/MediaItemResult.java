package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiConsumer;

/** A controller connected to a session: the custom commands it may send and how it sends them. */
public final class MediaItemResult {
    public final Set<String> customCommands = new HashSet<>();
    public final BiConsumer<String, Bundle> sender;

    public MediaItemResult(BiConsumer<String, Bundle> sender) {
        this.sender = sender;
    }

    /** Completes task with this connection. */
    public void submit(PlaybackTask task) {
        task.set(this);
    }
}
