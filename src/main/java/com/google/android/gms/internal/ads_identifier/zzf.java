/*
 * Declares the two remote calls, c and H, that the zzd proxy implements.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzf extends IInterface {
    String c() throws RemoteException;

    boolean H(boolean z) throws RemoteException;
}
