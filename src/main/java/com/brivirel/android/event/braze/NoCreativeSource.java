/*
 * Holds a URL and a string-to-string parameter map, and writes them to an Android Parcel and reads
 * them back so that subclasses only need to supply a CREATOR. The Parcel layout is the pair count,
 * then each key and value, then the URL. The Parcel constructor must read in exactly that order,
 * and parameters must be non-null before writeToParcel runs.
 */
package com.brivirel.android.event.braze;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public abstract class NoCreativeSource implements Parcelable {

    public String url;
    public Map<String, String> parameters;

    /**
     * Creates new instance
     */
    public NoCreativeSource() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The count goes first so the reading constructor knows how many key and value pairs
        // follow.
        parcel.writeInt(parameters.size());
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
        parcel.writeString(url);
    }

    public NoCreativeSource(Parcel parcel) {
        int size = parcel.readInt();
        // Presized to the count that was written.
        parameters = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = parcel.readString();
            String value = parcel.readString();
            parameters.put(key, value);
        }
        // The URL is read last because writeToParcel writes it after the map.
        url = parcel.readString();
    }
}
