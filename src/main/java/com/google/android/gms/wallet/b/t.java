/*
 * Writes k objects to a Parcel and reads them back as k's Parcelable.Creator. Field 1 is the
 * version code and fields 2 and 3 are strings. Fields 4, 5 and 6 hold a nested i and two nested j
 * objects. The reader dispatches on each header's field id until the block end. It reads the
 * nested objects through i.CREATOR and j.CREATOR, then passes all six values to k's constructor in
 * field order.
 */
package com.google.android.gms.wallet.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.b;
import com.google.android.gms.common.internal.a.c;
import com.google.android.gms.common.internal.a.d;

public class t implements Parcelable.Creator {
    static void a( k item, Parcel parcel, int i ) {
        int start = d.a( parcel );
        d.a( parcel, 1, item.a() );
        d.a( parcel, 2, item.a, false );
        d.a( parcel, 3, item.b, false );
        // The caller's flags i are passed through to each nested parcelable write.
        d.a( parcel, 4, item.c, i, false );
        d.a( parcel, 5, item.d, i, false );
        d.a( parcel, 6, item.e, i, false );
        d.a( parcel, start );
    }

    public k a( Parcel parcel ) {
        j secondStringPair = null;
        int end = b.b( parcel );
        String secondString = null;
        String firstString = null;
        i longPair = null;
        j firstStringPair = null;
        int versionCode = 0;
        // The loop order follows the parcel, not the field ids, so fields may arrive in any order.
        while ( parcel.dataPosition() < end ) {
            int header = b.a( parcel );
            switch ( b.a( header ) ) {
                case 1:
                    versionCode = b.g( parcel, header );
                    break;
                case 2:
                    firstString = b.o( parcel, header );
                    break;
                case 3:
                    secondString = b.o( parcel, header );
                    break;
                case 4:
                    // The nested object is read by its own creator, so its layout is defined by
                    // that creator; an absent field 4 leaves it null.
                    longPair = (i) b.a( parcel, header, i.CREATOR );
                    break;
                case 5:
                    firstStringPair = (j) b.a( parcel, header, j.CREATOR );
                    break;
                case 6:
                    secondStringPair = (j) b.a( parcel, header, j.CREATOR );
                    break;
                default:
                    b.b( parcel, header );
                    break;
            }
        }
        if ( parcel.dataPosition() != end ) {
            throw new c( "Overread allowed size end=" + end, parcel );
        } else {
            // The constructor arguments follow the field numbers 1 to 6.
            return new k( versionCode, firstString, secondString, longPair, firstStringPair, secondStringPair );
        }
    }

    public k[] a( int i ) {
        return new k[i];
    }

    public Object createFromParcel( Parcel parcel ) {
        return a( parcel );
    }

    public Object[] newArray( int i ) {
        return a( i );
    }
}
