/*
 * Decodes a KeyHandle from a Parcel of safe-parcel fields. Id 1 is an int, id 2 a byte array and
 * id 3 a string. Id 4 is a list of Transport values, each built through Transport.CREATOR. Any
 * other id is skipped, so the loop moves past fields it does not know and stops at the end
 * position from the header.
 */
package app.fido.creators;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;

import java.util.ArrayList;

public final class KeyHandleCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        byte[] bArr = null;
        ArrayList arrayList = null;
        int i = 0;
        String str = null;
        // Fields may come in any order; if an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                i = ParcelReader.readInt(readInt, parcel);
            } else if (c == 2) {
                bArr = ParcelReader.readBytes(readInt, parcel);
            } else if (c == 3) {
                str = ParcelReader.readString(readInt, parcel);
            } else if (c != 4) {
                ParcelReader.skipUnknown(readInt, parcel);
            } else {
                arrayList = ParcelReader.readList(parcel, readInt, Transport.CREATOR);
            }
        }
        ParcelReader.finishHeader(end, parcel);
        // A missing field stays 0 or null, so a parcel without id 4 passes a null list to the
        // constructor.
        return new KeyHandle(i, bArr, str, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return new KeyHandle[i];
    }
}
