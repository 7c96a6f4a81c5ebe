/*
 * Client side of a Binder interface with one call that returns a device id string. asInterface
 * hands back the local implementation when the binder belongs to this process under the
 * descriptor. Otherwise it wraps the binder in Proxy2, which marshals each call into Parcels.
 */
package app.deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL interface for IDeviceIdService
 */
public interface IDeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;

    public static abstract class Stub extends Binder implements IDeviceIdService {

        /**
         * Convert from IBinder to AIDL interface. If the IBinder is from the same process it returns directly. If not a Proxy object is returned
         */
        public static IDeviceIdService asInterface(IBinder obj) {
            // A null binder yields null.
            if ((obj == null)) {
                return null;
            }
            // Returns non-null only for a Binder object in this process registered under the same
            // descriptor.
            android.os.IInterface iin = obj.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (((iin != null) && (iin instanceof IDeviceIdService))) {
                return (IDeviceIdService) iin;
            }
            return new IDeviceIdService.Stub.Proxy2(obj);
        }

        /**
         * Implementation for the IDeviceIdService AIDL interface
         */
        public static class Proxy2 implements IDeviceIdService {
            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token lets the remote side check the descriptor. Code 1 is
                    // IBinder.FIRST_CALL_TRANSACTION, the code AIDL gives the first method.
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    mRemote.transact(1, data, reply, 0);
                    // Rethrows any exception written by the remote side before the string result
                    // is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
