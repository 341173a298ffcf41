/*
 * Rebuilds a zai from a Parcel written in SafeParcelable form. It walks field headers up to the
 * end offset from the object header, reading field 1 as an int and field 2 as a zat.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

/**
 * Creator for {@link zai}.
 */
public final class TaskResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        zat payload = null;
        // A repeated field id replaces the earlier value, so the last one read is used.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Any id other than 1 or 2 goes to skipUnknownField.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    payload = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
                }
            } else {
                intValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A missing field 1 gives 0, and a missing field 2 gives a null zat.
        return new zai(intValue, payload);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zai[size];
    }
}
