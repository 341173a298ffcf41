/*
 * Rebuilds a zak from a Parcel written in SafeParcelable form. It reads the object header to get
 * the end offset, then walks field headers, reading field 1 as an int, field 2 as a
 * ConnectionResult and field 3 as a zav. A field missing from the parcel keeps its default of 0 or
 * null.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

/**
 * Creator for {@link zak}.
 */
public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult connectionResult = null;
        zav payload = null;
        int intValue = 0;
        // A field id that appears again overwrites the earlier value, so the last one read is
        // used.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Any id other than 1, 2 or 3 goes to skipUnknownField.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        payload = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
                    }
                } else {
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                }
            } else {
                intValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that the reads ended exactly at the end offset taken from the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zak(intValue, connectionResult, payload);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zak[size];
    }
}
