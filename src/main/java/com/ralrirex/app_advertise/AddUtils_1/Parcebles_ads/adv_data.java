/*
 * A network name and key that can be written to and rebuilt from a Parcel. The Parcel constructor
 * and writeToParcel must keep the same field order.
 */
package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One network of a slot entry: its name (an AdvertiseConstant) and its ad unit key.
 */
public class adv_data implements Parcelable {
    String adv_name;
    /**
     * LaunchSplash.slots stores "NO KEY" here when an entry has no "ad_key". NativeAds skips
     * Facebook entries that carry this value.
     */
    String ad_key;

    public adv_data(String adv_name, String ad_key) {
        this.adv_name = adv_name;
        this.ad_key = ad_key;
    }

    /**
     * Reads the name first and then the key, as writeToParcel writes them; swapping either side
     * would exchange the two strings.
     */
    protected adv_data(Parcel in) {
        adv_name = in.readString();
        ad_key = in.readString();
    }

    public String getAdv_name() {
        return adv_name;
    }

    public String getAd_key() {
        return ad_key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adv_name);
        dest.writeString(ad_key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<adv_data> CREATOR = new Creator<adv_data>() {
        @Override
        public adv_data createFromParcel(Parcel in) {
            return new adv_data(in);
        }

        @Override
        public adv_data[] newArray(int size) {
            return new adv_data[size];
        }
    };
}
