package com.google.android.gms.wallet.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.b;
import com.google.android.gms.common.internal.a.c;
import com.google.android.gms.common.internal.a.d;

public class r implements Parcelable.Creator {
    static void a( i item, Parcel parcel, int i ) {
        int start = d.a( parcel );
        d.a( parcel, 1, item.a() );
        d.a( parcel, 2, item.a );
        d.a( parcel, 3, item.b );
        d.a( parcel, start );
    }

    public i a( Parcel parcel ) {
        long secondLong = 0;
        int end = b.b( parcel );
        int versionCode = 0;
        long firstLong = 0;
        while ( parcel.dataPosition() < end ) {
            int header = b.a( parcel );
            switch ( b.a( header ) ) {
                case 1:
                    versionCode = b.g( parcel, header );
                    break;
                case 2:
                    firstLong = b.i( parcel, header );
                    break;
                case 3:
                    secondLong = b.i( parcel, header );
                    break;
                default:
                    b.b( parcel, header );
                    break;
            }
        }
        if ( parcel.dataPosition() != end ) {
            throw new c( "Overread allowed size end=" + end, parcel );
        } else {
            return new i( versionCode, firstLong, secondLong );
        }
    }

    public i[] a( int i ) {
        return new i[i];
    }

    public Object createFromParcel( Parcel parcel ) {
        return a( parcel );
    }

    public Object[] newArray( int i ) {
        return a( i );
    }
}
