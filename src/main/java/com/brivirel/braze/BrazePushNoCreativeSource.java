package com.brivirel.braze;

import android.os.Parcel;

import com.brivirel.android.event.braze.NoCreativeSource;

import java.util.HashMap;

/**
 * Braze-specific push implementation of {@link NoCreativeSource}
 * Supports Parcelable interface
 */
public class BrazePushNoCreativeSource extends NoCreativeSource {

    public BrazePushNoCreativeSource(String url) {
        this.url = url;
        // Starts empty rather than null, since writeToParcel calls parameters.size().
        this.parameters = new HashMap<>();
    }

    /**
     * Creates instance from Parcel (Parcelable interface)
     * @param parcel - Input parcel
     */
    public BrazePushNoCreativeSource(Parcel parcel) {
        super(parcel);
    }

    /**
     * Creator implementation
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new BrazePushNoCreativeSource(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new BrazePushNoCreativeSource[size];
        }
    };
}
