/*
 * Client-side binder proxy base for calls whose replies carry no data. f heads a request with the
 * constructor's descriptor, and j transacts synchronously and rethrows any remote exception.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
    private final IBinder a;
    private final String b;

    protected zaa(IBinder binder, String descriptor) {
        this.a = binder;
        this.b = descriptor;
    }

    protected final Parcel f() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.b);
        return request;
    }

    /**
     * Both parcels are recycled in finally, even when transact or readException throws, so the
     * caller must not touch the request afterwards.
     */
    protected final void j(int method, Parcel request) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            this.a.transact(method, request, response, 0);
            response.readException();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.a;
    }
}
