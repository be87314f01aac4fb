/*
 * Turns h objects into Parcel data and back again, for use as h's Parcelable.Creator. The static
 * writer opens a block with d.a(parcel) and writes field 1 (the version code from item.a()) and
 * fields 2 and 3 (the two strings). It then closes the block with the saved start position. The
 * reader gets the block end from b.b and reads one header at a time until it reaches that end,
 * dispatching on the field id. createFromParcel and newArray delegate to the typed a overloads.
 */
package com.google.android.gms.wallet.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.b;
import com.google.android.gms.common.internal.a.c;
import com.google.android.gms.common.internal.a.d;

public class q implements Parcelable.Creator {
    static void a( h item, Parcel parcel, int i ) {
        // The start position returned here must be handed to the closing d.a call; the field
        // writes in between must keep the ids 1 to 3 that the reader's switch expects.
        int start = d.a( parcel );
        d.a( parcel, 1, item.a() );
        d.a( parcel, 2, item.a, false );
        d.a( parcel, 3, item.b, false );
        d.a( parcel, start );
    }

    public h a( Parcel parcel ) {
        String secondString = null;
        // The end offset bounds the loop, so reading stops at this object's block and not at the
        // end of the whole parcel.
        int end = b.b( parcel );
        String firstString = null;
        // Fields never seen in the parcel keep these defaults, so a block with no field 2 yields a
        // null first string and a version code of 0.
        int versionCode = 0;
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
                    // Unknown field ids are skipped, so data written with extra fields still
                    // reads.
                    b.b( parcel, header );
                    break;
            }
        }
        // Landing past the end means a field ran over the block, and c is thrown rather than
        // returning a partly read object.
        if ( parcel.dataPosition() != end ) {
            throw new c( "Overread allowed size end=" + end, parcel );
        } else {
            return new h( versionCode, firstString, secondString );
        }
    }

    public h[] a( int i ) {
        return new h[i];
    }

    public Object createFromParcel( Parcel parcel ) {
        return a( parcel );
    }

    public Object[] newArray( int i ) {
        return a( i );
    }
}
