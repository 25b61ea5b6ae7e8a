/*
 * A Parcelable slot entry that nests an adv_data. writeToParcel and the Parcel constructor keep
 * the same order: network, view id, then apps.
 */
package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a slot: the network, and for a house ad its view id and the app id it promotes.
 */
public class type_p implements Parcelable {
    adv_data advertise_ob;
    /**
     * LaunchSplash.slots sets "0" when the entry has no "view_id". NativeAds passes this value to
     * CustomBannerAdsClass for Cust_Native entries.
     */
    String view_id;
    /**
     * Also "0" when the entry has no "apps".
     */
    String apps;

    public type_p(adv_data advertise_ob, String view_id, String apps) {
        this.advertise_ob = advertise_ob;
        this.view_id = view_id;
        this.apps = apps;
    }

    protected type_p(Parcel in) {
        // writeParcelable in writeToParcel stores the class name before the fields; readParcelable
        // needs adv_data's class loader to resolve that name and its CREATOR.
        advertise_ob = in.readParcelable(adv_data.class.getClassLoader());
        view_id = in.readString();
        apps = in.readString();
    }

    public adv_data getAdvertise_ob() {
        return advertise_ob;
    }

    public String getView_id() {
        return view_id;
    }

    public String getApps() {
        return apps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(advertise_ob, flags);
        dest.writeString(view_id);
        dest.writeString(apps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<type_p> CREATOR = new Creator<type_p>() {
        @Override
        public type_p createFromParcel(Parcel in) {
            return new type_p(in);
        }

        @Override
        public type_p[] newArray(int size) {
            return new type_p[size];
        }
    };
}
