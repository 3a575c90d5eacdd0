/*
 * The session calls onConnected and onDisconnected with a sequence number, and either may throw
 * RemoteException; onResult reports a command's outcome by id without declaring that exception.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** A controller as its session calls it. */
public interface ResultCallback extends IInterface {
    void onConnected(int sequenceNumber, Bundle connection) throws RemoteException;

    void onDisconnected(int sequenceNumber) throws RemoteException;

    void onResult(int commandId, boolean error);
}
