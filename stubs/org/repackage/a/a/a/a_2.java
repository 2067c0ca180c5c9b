package org.repackage.a.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the device vendor's id service interface (outside code, an AIDL binding): the proxy sends the
 * query over the binder it is given. This machine has no such service, so no query is answered and callers get
 * no id.
 */
public interface a_2 extends IInterface {
    String DESCRIPTOR = "org.repackage.a.a.a.a_2";

    String a(String packageName, String certDigestHex, String user) throws RemoteException;

    abstract class a_3 extends Binder implements a_2 {
        public static a_2 a(IBinder binder) {
            return binder == null ? null : new a_4(binder);
        }

        public static class a_4 implements a_2 {
            public final IBinder remote;

            public a_4(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String a(String packageName, String certDigestHex, String user) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(certDigestHex);
                    data.writeString(user);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
