/*
 * A slot's entry list that can be written to a Parcel and rebuilt from it, each entry through
 * type_p's CREATOR.
 */
package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One slot: the entries the ad classes try in order.
 */
public class adver_p implements Parcelable {
    /**
     * NativeAds walks this list by index, so the list order is the fallback order.
     */
    List<type_p> type_pList;

    public adver_p(List<type_p> type_pList) {
        this.type_pList = type_pList;
    }

    protected adver_p(Parcel in) {
        // Pairs with writeTypedList in writeToParcel; a different read call would not match the
        // written layout.
        type_pList = in.createTypedArrayList(type_p.CREATOR);
    }

    public List<type_p> getType_pList() {
        return type_pList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(type_pList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<adver_p> CREATOR = new Creator<adver_p>() {
        @Override
        public adver_p createFromParcel(Parcel in) {
            return new adver_p(in);
        }

        @Override
        public adver_p[] newArray(int size) {
            return new adver_p[size];
        }
    };
}
