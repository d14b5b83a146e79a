/*
 * Decodes SignRequestParams from a safe-parcel Parcel with ids 2 through 8, laid out like the
 * register parameters. The difference is that id 5 is a raw byte array and id 6 is a list of
 * RegisteredKey values. Nested Uri, RegisteredKey and ChannelIdValue objects are read in place by
 * their creators, and the finished values go to the constructor in id order.
 */
package app.fido.creators;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;

import java.util.ArrayList;

public final class SignRequestParamsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // The Integer and Double are boxed so they stay null when ids 2 or 3 are missing, rather
        // than defaulting to 0.
        Integer num = null;
        Double d = null;
        Uri uri = null;
        byte[] bArr = null;
        ArrayList arrayList = null;
        ChannelIdValue channelIdValue = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header choose the case; ids outside 2 to 8, including 1, fall
            // to the skip.
            switch ((char) readInt) {
                case 2:
                    num = ParcelReader.readInteger(readInt, parcel);
                    break;
                case 3:
                    d = ParcelReader.readDouble(readInt, parcel);
                    break;
                case 4:
                    uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 5:
                    bArr = ParcelReader.readBytes(readInt, parcel);
                    break;
                case 6:
                    arrayList = ParcelReader.readList(parcel, readInt, RegisteredKey.CREATOR);
                    break;
                case 7:
                    channelIdValue = ParcelReader.readParcelable(parcel, readInt, ChannelIdValue.CREATOR);
                    break;
                case 8:
                    str = ParcelReader.readString(readInt, parcel);
                    break;
                default:
                    ParcelReader.skipUnknown(readInt, parcel);
                    break;
            }
        }
        ParcelReader.finishHeader(end, parcel);
        // The argument order matches field ids 2 through 8, so adding a field needs both a new
        // case and a constructor slot.
        return new SignRequestParams(num, d, uri, bArr, arrayList, channelIdValue, str);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return new SignRequestParams[i];
    }
}
