package unnamed;

import com.google.android.gms.common.api.Status;

/** An API call's failure, carrying its status. */
public class re extends Exception {
    public final Status a;

    public re(Status a) {
        super(a.getStatusCode() + ": " + a.getStatusMessage());
        this.a = a;
    }
}
