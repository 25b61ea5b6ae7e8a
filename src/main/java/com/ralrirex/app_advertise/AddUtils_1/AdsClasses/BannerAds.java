/*
 * Fills one banner slot by walking a shared, ordered list of ad groups and trying each entry's
 * network until one loads, keeping a placeholder image until then and hiding it when nothing can
 * run. The constructor moves the shared AllDataList.banner_ad_counter and calls
 * load_next_add_banner, which decides whether a walk starts or stops; load_next_data picks the
 * entry and hands its key to the Appodeal, Audience Network, AppLovin MAX, AdMob or custom loader.
 * Failure callbacks call load_next_data again, so the fallback runs across asynchronous callbacks.
 * The cursors and flags are static and shared by every instance.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.BannerView;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Banners.CustomBannerAdsClass;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns no load result of its own; the outcome shows only in the two views passed in, while the
 * static fields below carry the position in the list from one call, and one instance, to the next.
 */
public  class BannerAds {
    /**
     * Groups of entries to try, in order. The constructor points it at the same list object as
     * AllDataList.list_Banner_ads, so both names see the same contents; an empty list hides the
     * placeholder.
     */
    public static List<adver_p> banner_ads = new ArrayList<>();

    /**
     * banner_count keeps the value banner_ad_counter had right after this instance's constructor
     * bumped it. request_count is the index of the next entry to try inside the current group and
     * is raised before each dispatch, so a failure callback resumes at the following entry.
     */
    public static int banner_count, request_count;
    /**
     * Both alternate between 0 and 1: co makes every other arrival in the counter == banner_count
     * + 1 case stop without loading, and co1 counts wraps of load_next_data past the last group so
     * that is_from_fun is set from the second wrap on.
     */
    static int co = 0, co1 = 0;
    /**
     * Set by load_next_data on a wrap and read once by load_next_add_banner when the cursor is at
     * group 0, where it makes the walk either restart with banner_count cleared or stop.
     */
    public static boolean is_from_fun = false;
    /**
     * Static, but assigned only on the connected path of the constructor; every loader reads the
     * per-network enable strings from it.
     */
    public  static PrefManager_data prefManager_data;

    CheckNetworkConnection cd;
    Activity activity;
    ImageView imagebanner;
    RelativeLayout app_opti_banner_container;
    /**
     * Used only by the AppLovin path, which replaces it with each new MaxAdView.
     */
    MaxAdView adView;


    /**
     * Resets request_count so this instance starts at the first entry of a group, and bumps the
     * shared counter so consecutive banners start one group further along; for example, with the
     * counter at 0 and at least two groups, this instance records banner_count = 1 and starts at
     * group 1. Without a connection nothing is requested and the placeholder is hidden.
     */
    public BannerAds(Activity activity, ImageView imagebanner, RelativeLayout app_opti_banner_container) {
        this.imagebanner = imagebanner;
        this.activity = activity;
        request_count = 0;
        ++AllDataList.banner_ad_counter;
        banner_count = AllDataList.banner_ad_counter;
        this.app_opti_banner_container = app_opti_banner_container;

        cd = new CheckNetworkConnection(activity);
        if (cd.isConnectingToInternet()) {
            prefManager_data = new PrefManager_data(activity);
            banner_ads = AllDataList.list_Banner_ads;
            load_next_add_banner();
        } else {
            this.imagebanner.setVisibility(View.GONE);
        }

    }

    /**
     * Decides whether a walk starts. With every network disabled, or an empty list, the
     * placeholder is hidden and nothing loads; a counter at or past the list end is reset to 0
     * together with the other state and the method runs again.
     */
    public  void load_next_add_banner() {
        // Only the string "false", in any case, counts as disabled here, while load_next_data
        // needs "true" to use a network, so any other value passes this check yet loads nothing
        // for that network.
        if (prefManager_data.getApp_Startup_Banner_ads().equalsIgnoreCase("false") && prefManager_data.getApp_Admb_Banner_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_fb_banner_ads().equalsIgnoreCase("false") && prefManager_data.getApp_Cust_Banner_ads().equalsIgnoreCase("false")
                && prefManager_data.getApp_Applovin_banner_ads().equalsIgnoreCase("false")) {
            imagebanner.setVisibility(View.GONE);
        } else {
            if (banner_ads.size() != 0) {
                if (AllDataList.banner_ad_counter < banner_ads.size()) {
                    if (AllDataList.banner_ad_counter != 0) {
                        // Reached when the shared counter sits one past this instance's recorded
                        // start; co alternates so that one such arrival loads and the next only
                        // clears is_from_fun, without loading.
                        if (AllDataList.banner_ad_counter == banner_count + 1) {
                            if (co == 1) {

                                is_from_fun = false;
                                co = 0;
                            } else {
                                co = co + 1;
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        // is_from_fun set means load_next_data has wrapped at least twice. If
                        // banner_count is still non-zero it is cleared and one more pass runs; if
                        // it is already 0 the walk stops here, so a list where every entry fails
                        // does not cycle forever.
                        if (is_from_fun) {
                            if (banner_count != 0) {
                                banner_count = 0;
                                load_next_data();
                            }
                            is_from_fun = false;
                        } else {
                            load_next_data();
                        }
                    }

                } else {
                    AllDataList.banner_ad_counter = 0;
                    banner_count = 0;
                    request_count = 0;
                    is_from_fun = false;
                    // The repeated call sees counter 0 and is_from_fun false, so it goes straight
                    // to load_next_data from group 0.
                    load_next_add_banner();
                }

            } else {
                imagebanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tries the entry at group banner_ad_counter, position request_count. The entry's adv_data
     * name selects the loader; a disabled network, a "NO KEY" key inside the loader, or an unknown
     * name moves synchronously to the next entry, while an enabled loader returns and relies on
     * its failure callback to call back in. A spent group moves on to the next group, and running
     * past the last group wraps to 0.
     */
    public  void load_next_data() {
        if (AllDataList.banner_ad_counter < banner_ads.size()) {
            if (request_count < banner_ads.get(AllDataList.banner_ad_counter).getType_pList().size()) {
                adv_data advertise_ob = banner_ads.get(AllDataList.banner_ad_counter).getType_pList().get(request_count).getAdvertise_ob();
                String view_id = banner_ads.get(AllDataList.banner_ad_counter).getType_pList().get(request_count).getView_id();
                String apps = banner_ads.get(AllDataList.banner_ad_counter).getType_pList().get(request_count).getApps();

                if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Cust_Banner)) {
                    // Raised before the network is tried so that every path, including a later
                    // failure callback, continues from the next entry of the same group.
                    request_count++;

                    if (prefManager_data.getApp_Cust_Banner_ads().equalsIgnoreCase("true")) {
                        // The event is reported before the view_id and apps check, so it is also
                        // sent when the entry is then skipped.
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Custom_BannerAd_Loaded");
                        if (view_id != null && apps != null) {
                            // No further entry is tried from this method once showDialog has been
                            // called.
                            new CustomBannerAdsClass().showDialog((AppCompatActivity) activity, imagebanner, app_opti_banner_container, view_id);
                        } else {
                            load_next_data();
                        }

                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Banner)) {
                    request_count++;
                    if (prefManager_data.getApp_Applovin_banner_ads().equalsIgnoreCase("true")) {
                        Banner_Applovin(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Banner)) {
                    request_count++;
                    if (prefManager_data.getApp_Admb_Banner_ads().equalsIgnoreCase("true")) {
                        BannerCommon_admob(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Banner)) {
                    request_count++;
                    if (prefManager_data.getApp_fb_banner_ads().equalsIgnoreCase("true")) {
                        Banner_Fb(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Startup_Banner)) {
                    request_count++;
                    if (prefManager_data.getApp_Startup_Banner_ads().equalsIgnoreCase("true")) {
                        Appodeal_Banner(advertise_ob.getAd_key());
                    } else {
                        load_next_data();
                    }
                } else {
                    // Entries whose name matches no known network are skipped.
                    request_count++;
                    load_next_data();
                }
            } else {
                // For example, a group with three entries leaves request_count at 3 here, so the
                // cursor moves to the next group and restarts at its first entry.
                request_count = 0;
                AllDataList.banner_ad_counter++;

                load_next_data();

            }
        } else {
            // Past the last group: both cursors are reset before load_next_add_banner decides
            // whether another pass runs.
            AllDataList.banner_ad_counter = 0;
            request_count = 0;
            // Traced with co1 at 0, is_from_fun false, banner_count 1 and every entry failing: the
            // first wrap only sets co1 to 1 and reloads from group 0; the second sets is_from_fun,
            // so load_next_add_banner clears banner_count and runs one more pass; the third finds
            // banner_count 0 and stops. Since co1 stays 1 afterwards, later wraps set is_from_fun
            // at once.
            if (co1 == 1) {
                is_from_fun = true;
                co1 = 0;
            }
            co1 = co1 + 1;
            load_next_add_banner();

        }
    }

    /**
     * Initializes Appodeal for banners and, once initialization finishes, places its banner view
     * in the emptied container and hides the placeholder before any load result is known. Only
     * onBannerFailedToLoad continues the walk; the other callbacks only report events.
     */
    private  void Appodeal_Banner(String key) {
        if (key.equals("NO KEY")) {
            load_next_data();
        } else {
            Appodeal.initialize(activity, key, Appodeal.BANNER_VIEW, new ApdInitializationCallback() {
                @Override
                public void onInitializationFinished(List<ApdInitializationError> list) {
                    BannerView bannerView = Appodeal.getBannerView(activity);
                    Appodeal.show(activity, Appodeal.BANNER_VIEW);
                    app_opti_banner_container.removeAllViews();
                    imagebanner.setVisibility(View.GONE);
                    app_opti_banner_container.setGravity(Gravity.CENTER);
                    app_opti_banner_container.addView(bannerView);
                    Appodeal.setBannerCallbacks(new BannerCallbacks() {
                        @Override
                        public void onBannerLoaded(int i, boolean b) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Loaded");
                        }

                        @Override
                        public void onBannerFailedToLoad() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Fail -> ");
                            load_next_data();
                        }

                        @Override
                        public void onBannerShown() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Shown -> ");
                        }

                        @Override
                        public void onBannerShowFailed() {
                            // A show failure is reported but does not move to the next entry.
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Shown Fail -> ");

                        }

                        @Override
                        public void onBannerClicked() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Shown Click -> ");
                        }

                        @Override
                        public void onBannerExpired() {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_BannerAd_Shown Expired -> ");
                        }
                    });
                }
            });
        }
    }

    /**
     * Adds the Audience Network view to the container at once, without clearing it, and hides the
     * placeholder only when onAdLoaded fires; onError moves to the next entry. The height is the
     * SDK's fixed 50 dp banner size.
     */
    private  void Banner_Fb(String key) {
        if (key.equals("NO KEY")) {
            load_next_data();
        } else {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, key, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            app_opti_banner_container.addView(adView);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb onError" + adError.getErrorMessage());
                    load_next_data();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    imagebanner.setVisibility(View.GONE);
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb banner onAdLoaded");

                }

                @Override
                public void onAdClicked(Ad ad) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb banner onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb banner onLoggingImpression");

                }
            };

            // Request an ad
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }

    /**
     * Initializes Audience Network and the AppLovin SDK with the MAX mediation provider, then
     * builds a MaxAdView for the key inside the initialization callback. Only onAdLoadFailed
     * continues the walk; a display failure is reported and nothing else.
     */
    public  void Banner_Applovin(String key) {
        if (key.equals("NO KEY")) {
            load_next_data();
        } else {
            AudienceNetworkAds.initialize(activity);
            AppLovinSdk.getInstance(activity).setMediationProvider("max");

            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    // Overwrites the adView field, so only the newest AppLovin view is reachable
                    // from this instance.
                    adView = new MaxAdView(key, activity);
                    adView.setListener(new MaxAdViewAdListener() {
                        @Override
                        public void onAdExpanded(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_BannerAd_onAdExpanded");

                        }

                        @Override
                        public void onAdCollapsed(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_BannerAd_onAdCollapsed");

                        }

                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_BannerAd_Loaded");

                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_BannerAd_Displayed");

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_BannerAd_onAdHidden");

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_BannerAd_onAdClicked");

                        }

                        @Override
                        public void onAdLoadFailed(String s, MaxError maxError) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_BannerAd_Fail -> " + maxError.getMessage());
                            load_next_data();

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                            YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_BannerAd_DisplayFailed -> " + maxError.getMessage());


                        }
                    });

                    // Stretch to the width of the screen
                    int width = ViewGroup.LayoutParams.MATCH_PARENT;

                    // 90 dp converted to pixels for the screen density; at density 3, for example,
                    // this is 270 px.
                    int heightPx = AppLovinSdkUtils.dpToPx(activity, 90);

                    adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx, Gravity.BOTTOM));
                    // The container is emptied and the placeholder hidden before loadAd, so the
                    // slot holds the MAX view even while its ad is still loading.
                    app_opti_banner_container.removeAllViews();
                    imagebanner.setVisibility(View.GONE);
                    app_opti_banner_container.setGravity(Gravity.CENTER);
                    app_opti_banner_container.addView(adView);
                    adView.loadAd();
                }
            });

        }
    }

    /**
     * Returns an anchored adaptive AdMob size for the current orientation whose width, in dp, is
     * the container width, or the full display width when the container has no width yet. For
     * example, a 1080 px container at density 2.75 gives 392.7, cut to 392 dp.
     */
    private  com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = app_opti_banner_container.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so the width is rounded down to whole dp.
        int adWidth = (int) (adWidthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Requests an AdMob banner sized by getAdSize and attaches it only in onAdLoaded, where it
     * replaces whatever the container held and hides the placeholder; onAdFailedToLoad moves to
     * the next entry, and the other callbacks only report events.
     */
    public  void BannerCommon_admob(String key) {
        if (key.equals("NO KEY")) {
            load_next_data();
        } else {
            com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(activity);
            bannerView.setAdUnitId(key);
            bannerView.setAdSize(getAdSize());
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            bannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_BannerAd_onAdClosed");

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_BannerAd_Fail -> " + adError.getMessage());
                    load_next_data();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_BannerAd_onAdOpened");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_BannerAd_Loaded");

                    app_opti_banner_container.removeAllViews();
                    app_opti_banner_container.setGravity(Gravity.CENTER);
                    app_opti_banner_container.addView(bannerView);
                    imagebanner.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_BannerAd_onAdClicked");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_BannerAd_onAdImpression");

                }
            });
        }
    }


}
