/*
 * Holds two nullable strings and implements Parcelable so instances can be passed between Android
 * components.
 */
package com.pridator.module.tanlu.model

import android.os.Parcel
import android.os.Parcelable

class Items(
    var url: String? = null,
    var thumbnail: String? = null
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them, url then thumbnail; changing
     * either order would swap the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Items> {
        override fun createFromParcel(parcel: Parcel): Items {
            return Items(parcel)
        }

        override fun newArray(size: Int): Array<Items?> {
            return arrayOfNulls(size)
        }
    }
}
