/*
 * Immutable pair of an access token and a user id with value equality, built from account maps
 * before they are saved.
 */
package unnamed;

public final class Account {
    public final String token;
    public final String userId;

    public Account(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Account)) {
            return false;
        }
        final Account account = (Account)o;
        return ObjectsUtil.areEqual(token, account.token) && ObjectsUtil.areEqual(userId, account.userId);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as token * 31 + userId, in step with equals comparing both; either
        // field being null throws here.
        return userId.hashCode() + token.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return TextUtil.concat("Account(token=", token, ", userId=", userId, ")");
    }
}
