// Stand-in for Appodeal's banner view: an empty view, no banner ever loads into it.
package com.appodeal.ads;

import android.content.Context;
import android.view.View;

public class BannerView extends View {

    public BannerView(Context context) {
        super(context);
    }
}
