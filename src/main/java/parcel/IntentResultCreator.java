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
    /**
     * Reads fields by id until the end offset, so they may arrive in any order. Ids 1 and 2 are
     * ints and id 3 is an Intent. Absent fields stay 0 or null.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        int firstValue = 0;
        Intent intent = null;
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.X(parcel);
            int fieldId = SafeParcelReader.O(header);
            // Any id other than 1, 2 or 3 goes to h0.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.h0(parcel, header);
                    } else {
                        intent = SafeParcelReader.C(parcel, header, Intent.CREATOR);
                    }
                } else {
                    secondValue = SafeParcelReader.Z(parcel, header);
                }
            } else {
                firstValue = SafeParcelReader.Z(parcel, header);
            }
        }
        // This uses the same end value taken before the loop.
        SafeParcelReader.N(parcel, end);
        return new zaa(firstValue, secondValue, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
