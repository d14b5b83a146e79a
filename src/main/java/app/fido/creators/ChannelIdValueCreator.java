/*
 * Rebuilds a ChannelIdValue from a Parcel in safe-parcel form. The header read gives the position
 * where this object's fields end, and the loop reads tagged fields until it reaches that position.
 * Each field header's low 16 bits select the field, and unknown ids are skipped so newer writers
 * do not break this reader.
 */
package app.fido.creators;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;

public final class ChannelIdValueCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        // end is an absolute parcel position, not a length; it bounds the loop and is passed to
        // finishHeader afterwards.
        int end = ParcelReader.readHeader(parcel);
        String str = null;
        int i = 0;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits as the field id, while the whole header int
            // still goes to each read call.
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
                i = ParcelReader.readInt(readInt, parcel);
            }
        }
        ParcelReader.finishHeader(end, parcel);
        // Fields absent from the parcel keep their defaults: 0 for id 2 and null for ids 3 and 4.
        return new ChannelIdValue(i, str, str2);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return new ChannelIdValue[i];
    }
}
