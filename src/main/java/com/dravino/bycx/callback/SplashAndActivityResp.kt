/*
 * Holds three optional strings (url, imgUrl, androidImgUrl) and lets them cross an Android Parcel;
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.dravino.bycx.callback

import android.os.Parcel
import android.os.Parcelable

data class SplashAndActivityResp(var url: String? = "", var imgUrl: String? = "", var androidImgUrl: String? = ""): Parcelable{
    /**
     * Reads the strings in the same order writeToParcel writes them; changing either order alone
     * would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(url)
        parcel?.writeString(imgUrl)
        parcel?.writeString(androidImgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SplashAndActivityResp> {
        override fun createFromParcel(parcel: Parcel): SplashAndActivityResp {
            return SplashAndActivityResp(parcel)
        }

        override fun newArray(size: Int): Array<SplashAndActivityResp?> {
            return arrayOfNulls(size)
        }
    }
}
