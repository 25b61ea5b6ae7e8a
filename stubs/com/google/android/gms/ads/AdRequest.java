package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads' AdRequest and its Builder.
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
