/*
 * Rebuilds a zaa from a Parcel written in SafeParcelable form by walking field headers up to the
 * end offset from the object header. Field 1 and field 2 are ints and field 3 is an Intent, and
 * they reach the constructor in that order.
 */
package parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zaa;

/**
 * Creator for {@link zaa}.
 */
public final class IntentResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstValue = 0;
        Intent intent = null;
        int secondValue = 0;
        // A repeated field id overwrites the earlier value, so the last one read is used.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Any id other than 1, 2 or 3 goes to skipUnknownField.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                } else {
                    secondValue = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                firstValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A field that never appeared reaches the constructor as 0, or as null for the Intent.
        return new zaa(firstValue, secondValue, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
