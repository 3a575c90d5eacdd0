package unnamed;

/** Follows an installation's state; true once the listener is done. */
public interface InstallationStateListener {
    boolean onError(Exception e);

    boolean onEvent(InstallationEntry entry);
}
