/*
 * Client-side binder proxy base. f starts a request parcel headed with the descriptor in b, and j
 * sends it synchronously through the binder in a and returns the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    private final IBinder a;
    private final String b;

    protected final Parcel f() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.b);
        return request;
    }

    /**
     * The request is always recycled, and a successful reply belongs to the caller, who must
     * recycle it. readException rethrows any exception the remote side wrote.
     */
    protected final Parcel j(int method, Parcel request) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            this.a.transact(method, request, response, 0);
            response.readException();
            return response;
        } catch (RuntimeException e) {
            response.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    protected zza(IBinder binder, String descriptor) {
        this.a = binder;
        this.b = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }
}
