package unnamed;

import java.util.List;

/** The background connection settings: the current user's id, the accounts and the on switch. */
public final class ConnectionConfig {
    public final String currentId;
    public final List<Account> accounts;
    public final boolean enabled;

    public ConnectionConfig(String currentId, List<Account> accounts, boolean enabled) {
        this.currentId = currentId;
        this.accounts = accounts;
        this.enabled = enabled;
    }
}
