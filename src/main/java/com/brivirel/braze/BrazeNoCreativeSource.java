/*
 * Builds a no-creative source from a Braze object b by casting it to f, then taking its b_3 map as
 * the parameters and that map's "url" entry as the URL. Parcel handling comes from the base class,
 * and CREATOR rebuilds instances through it.
 */
package com.brivirel.braze;

import android.os.Parcel;

import com.brivirel.android.event.braze.NoCreativeSource;

import i.h.q.b;
import i.h.q.f;

/**
 * Braze-specific implementation of {@link NoCreativeSource} Supports Parcelable interface
 */
public class BrazeNoCreativeSource extends com.brivirel.android.event.braze.NoCreativeSource {

    public BrazeNoCreativeSource(b source) {
        // A source that is not an f throws ClassCastException here.
        f brazeSource = (f) source;
        url = brazeSource.b_3.get("url");
        // The map is assigned, not copied, so the source and this object share it, and the "url"
        // entry is written to a parcel both inside the map and as the URL.
        parameters = brazeSource.b_3;
    }

    /**
     * Creates instance from Parcel (Parcelable interface)
     *
     * @param parcel - Input parcel
     */
    public BrazeNoCreativeSource(Parcel parcel) {
        super(parcel);
    }

    /**
     * Creator implementation
     */
    public static final Creator CREATOR =
            new Creator() {

                @Override
                public Object createFromParcel(Parcel parcel) {
                    // Parcel reading finds this CREATOR and rebuilds the object through the base
                    // Parcel constructor.
                    return new BrazeNoCreativeSource(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    return new BrazeNoCreativeSource[size];
                }
            };
}
