/*
 * Proxy that calls the service named in zza over its binder. c sends code 1 with no arguments and
 * reads a string. H sends code 2 with one argument written by zzc.a and reads a boolean with
 * zzc.b. Each method recycles the reply that j hands over.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzd extends zza implements zzf {
    zzd(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean H(boolean z) throws RemoteException {
        Parcel obtainRequestParcel = f();
        zzc.a(obtainRequestParcel, true);
        Parcel transactAndRead = j(2, obtainRequestParcel);
        boolean b = zzc.b(transactAndRead);
        transactAndRead.recycle();
        return b;
    }

    @Override
    public final String c() throws RemoteException {
        Parcel transactAndRead = j(1, f());
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }
}
