package unnamed;

import com.google.android.gms.common.api.Status;

/** An API call's failure, carrying its status. */
public class ApiException extends Exception {
    public final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.mStatus = status;
    }
}
