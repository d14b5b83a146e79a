/*
 * Decodes a RegisterRequest from a safe-parcel Parcel. It reads the header, loops over tagged
 * fields up to the header's end position and stores each known field in a local: id 1 an int, ids
 * 2 and 4 strings and id 3 bytes. Unknown ids are skipped.
 */
package app.fido.creators;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.fido.u2f.api.common.RegisterRequest;

public final class RegisterRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        int i = 0;
        byte[] bArr = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // The nested inequality tests act as a switch on the field id: 1, 2, 3 and 4 each pick
            // a reader, and anything else falls through to the skip.
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            ParcelReader.skipUnknown(readInt, parcel);
                        } else {
                            str = ParcelReader.readString(readInt, parcel);
                        }
                    } else {
                        bArr = ParcelReader.readBytes(readInt, parcel);
                    }
                } else {
                    str2 = ParcelReader.readString(readInt, parcel);
                }
            } else {
                i = ParcelReader.readInt(readInt, parcel);
            }
        }
        ParcelReader.finishHeader(end, parcel);
        // The argument order is not the field id order: id 2's string comes before id 3's bytes
        // and id 4's string is last, so reordering these arguments would swap the two strings.
        return new RegisterRequest(i, str2, bArr, str);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return new RegisterRequest[i];
    }
}
