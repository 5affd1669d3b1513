package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

/**
 * Stands for zzc of play-services-ads-identifier, its parcel helper, which is not served here (the
 * project holds copies of its neighbours zza, zzd and zzf). This stand-in carries
 * the two members zzd calls, under the shortened names it calls them by. A boolean travels as an
 * int, 1 for true and 0 for false, the way Parcel writes booleans.
 */
public final class zzc {

    private zzc() {
    }

    /** Writes a boolean into the parcel. */
    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /** Reads a boolean written by a: any non-zero int is true. */
    public static boolean b(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
