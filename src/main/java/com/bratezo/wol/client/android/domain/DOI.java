/*
 * Immutable wrapper around a DOI string that can travel in an Android Parcel and serve as a map or
 * set key. The Parcel form is only the string: writeToParcel writes it and CREATOR reads it back.
 * equals and hashCode treat a null value as an ordinary value, so two DOIs holding null are equal.
 * The two derived-name methods turn the string into file-name fragments.
 */
package com.bratezo.wol.client.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Digital Object Identifier, an immutable value.
 */
public final class DOI implements Parcelable {

    public static final Parcelable.Creator<DOI> CREATOR = new Parcelable.Creator<DOI>() {
        @Override
        public DOI createFromParcel(final Parcel in) {
            return new DOI(in.readString());
        }

        @Override
        public DOI[] newArray(final int size) {
            return new DOI[size];
        }
    };

    private final String value;

    public DOI(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Usable as a file/folder name: '/' becomes '_'. */
    public String getAssetCompatibleValue() {
        return value == null ? "" : value.replace('/', '_');
    }

    /** Part of the name of an article zip: every char but letters and digits becomes '_'. */
    public String getArticleZipCompatibleValue() {
        // For "ab/c.d" this gives "ab_c_d", while getAssetCompatibleValue gives "ab_c.d".
        return value == null ? "" : value.replaceAll("[^A-Za-z0-9]", "_");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(value);
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof DOI && (value == null ? ((DOI) o).value == null : value.equals(((DOI) o).value));
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        // Returns null when the wrapped value is null.
        return value;
    }
}
