/*
 * Server-side binder base that registers itself as the local interface for its descriptor.
 * onTransact hands codes above LAST_CALL_TRANSACTION to Binder first. Other codes must carry the
 * matching interface token, or enforceInterface throws. Any call not handled reaches f0, whose
 * base version throws NullPointerException.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
    protected zab(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int method, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        if (method > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(method, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (handled) {
            return true;
        }
        return f0(method, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean f0(int method, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
