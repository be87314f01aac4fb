/*
 * Writes j objects to a Parcel and reads them back, acting as j's Parcelable.Creator. The writer
 * brackets field 1 (version code), field 2 and field 3 (strings) between an opening d.a(parcel)
 * and a closing d.a(parcel, start). The reader loops over headers until the end offset from b.b,
 * filling locals by field id. It builds j only if it stops exactly at that end. t uses j.CREATOR
 * to read two nested j values.
 */
package com.google.android.gms.wallet.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.b;
import com.google.android.gms.common.internal.a.c;
import com.google.android.gms.common.internal.a.d;

public class s implements Parcelable.Creator {
    static void a( j item, Parcel parcel, int i ) {
        // The returned start is needed by the closing call at the end of this method, which
        // completes the block.
        int start = d.a( parcel );
        d.a( parcel, 1, item.a() );
        d.a( parcel, 2, item.a, false );
        d.a( parcel, 3, item.b, false );
        d.a( parcel, start );
    }

    public j a( Parcel parcel ) {
        String secondString = null;
        int end = b.b( parcel );
        String firstString = null;
        int versionCode = 0;
        // Each pass reads one header, and the matching b call moves the position past that field's
        // data.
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
                default:
                    // Skipping unknown ids lets the reader ignore fields it does not handle
                    // instead of failing.
                    b.b( parcel, header );
                    break;
            }
        }
        // Overrunning the block throws c with the expected end in the message.
        if ( parcel.dataPosition() != end ) {
            throw new c( "Overread allowed size end=" + end, parcel );
        } else {
            return new j( versionCode, firstString, secondString );
        }
    }

    public j[] a( int i ) {
        return new j[i];
    }

    public Object createFromParcel( Parcel parcel ) {
        return a( parcel );
    }

    public Object[] newArray( int i ) {
        return a( i );
    }
}
