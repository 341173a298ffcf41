/*
 * Rebuilds a zag from a Parcel written in SafeParcelable form. It walks field headers up to the
 * end offset from the object header, reading field 1 as a list of strings and field 2 as a single
 * string.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

/**
 * Creator for {@link zag}.
 */
public final class StringListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> arrayList = null;
        String str = null;
        // A repeated field id replaces the earlier value, so the last one read is used.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Any id other than 1 or 2 goes to skipUnknownField.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    str = SafeParcelReader.createString(parcel, header);
                }
            } else {
                arrayList = SafeParcelReader.createStringList(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A field that never appeared is passed to the constructor as null.
        return new zag(arrayList, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zag[size];
    }
}
