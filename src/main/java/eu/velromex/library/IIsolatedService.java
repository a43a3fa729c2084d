/*
 * The caller sends FIRST_CALL_TRANSACTION with the descriptor as interface token; onTransact
 * checks the token, runs the subclass's isRootPresent and replies with a no-exception header
 * followed by 1 for true or 0 for false.
 */
package eu.velromex.library;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the root-check service that runs in an isolated process, written the way
 * the AIDL tool writes one: the service returns a Stub, and the Stub answers isRootPresent calls.
 */
public interface IIsolatedService extends IInterface {
    boolean isRootPresent() throws RemoteException;

    abstract class Stub extends Binder implements IIsolatedService {
        private static final String DESCRIPTOR = "eu.velromex.library.IIsolatedService";
        static final int TRANSACTION_isRootPresent = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface can hand it
            // directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_isRootPresent) {
                data.enforceInterface(DESCRIPTOR);
                boolean result = isRootPresent();
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
