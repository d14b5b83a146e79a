/*
 * Decodes a RegisteredKey from a safe-parcel Parcel. Id 2 is a nested KeyHandle read in place
 * through KeyHandle.CREATOR, and ids 3 and 4 are strings. Other ids are skipped, and the loop
 * stops at the end position given by the header.
 */
package app.fido.creators;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;

public final class RegisteredKeyCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        KeyHandle keyHandle = null;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        ParcelReader.skipUnknown(readInt, parcel);
                    } else {
                        str2 = ParcelReader.readString(readInt, parcel);
                    }
                } else {
                    str = ParcelReader.readString(readInt, parcel);
                }
            } else {
                // The nested KeyHandle's own fields are consumed here, so afterwards the parcel
                // position is already past the whole nested object.
                keyHandle = ParcelReader.readParcelable(parcel, readInt, KeyHandle.CREATOR);
            }
        }
        ParcelReader.finishHeader(end, parcel);
        // Absent fields are passed as null, and id 3's string goes before id 4's.
        return new RegisteredKey(keyHandle, str, str2);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return new RegisteredKey[i];
    }
}
