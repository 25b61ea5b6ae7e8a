/*
 * Picks and shows interstitial ads for an activity from a configured waterfall of networks: AdMob,
 * AppLovin MAX, Facebook Audience Network, Appodeal and an in-app custom ad activity. AdShowQue or
 * BackAdShowQue stores the activity, listener and counters of a request in static fields.
 * load_next_intertial then picks a slot of AllDataList.list_intertial_ads, and load_next_data
 * walks that slot's network entries in order. It shows the first ready ad, or starts a load for a
 * later request and moves to the next entry. The caller is released through
 * OnAdsListener.onAddDismissListener, either at once or from an AdMob or Appodeal callback after
 * the ad closes, and ad events are reported to AppMetrica.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.type_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.Intertial.activity.CustomIntertitialAdvertiseActivity;
import com.yandex.metrica.YandexMetrica;

import java.util.List;

/**
 * All state lives in static fields shared by every request, so a new request replaces the
 * activity, listener and counters of one still in progress, and ad callbacks act on whichever
 * request is current when they fire.
 */
@SuppressLint("StaticFieldLeak")
public class IntertialAds {

    /**
     * AppLovin MAX ad reused across requests; null until the first load, then replaced by each
     * loadApplovinInterstitialAd call, and shown only once isReady reports true.
     */
    public static MaxInterstitialAd ApplovinInterstitialAd;
    /**
     * Facebook ad reused across requests; each load creates a new instance, and load_next_data
     * shows it only when isAdLoaded is true, otherwise it loads again.
     */
    public static com.facebook.ads.InterstitialAd FbInterstitialAd;
    /**
     * request_count is the index of the next network entry inside the current slot, inter_count is
     * the slot number captured when the request arrived, and backCount is read from preferences on
     * each request.
     */
    public static int request_count = 0, inter_count = 0, forwardTemp = 0, backCount = 0, backTemp = 0;
    public static boolean is_from_forawrd = false, is_from_fun = false;
    /**
     * Holds the caller_name of the latest request; changeActivity1 finishes the calling activity
     * when it equals FAIL ignoring case, and it is set to an empty string when a network ad is
     * shown.
     */
    private static String Fail;
    /**
     * Set true only after an AdMob ad is shown, and set false each time the caller is released.
     */
    public static boolean inter_Show = false;
    static PrefManager_data prefManager_data;
    /**
     * Slots of the waterfall: each adver_p holds the ordered network entries tried for one
     * request, and AllDataList.inter_ad_counter selects the slot.
     */
    public static List<adver_p> intertial_list = null;
    /**
     * Both hold the activity of the latest request; newContext is checked with isFinishing before
     * the delayed progress dialog is shown.
     */
    static AppCompatActivity mContext;
    public static Activity newContext;
    /**
     * Shared across requests; the second of the two delayed runnables dismisses it just before the
     * AppLovin or Facebook ad is shown.
     */
    static ProgressDialog progressDialog;
    /**
     * Toggle counters: co gates the branch in load_next_intertial taken when the slot counter is
     * one past inter_count, and co1 decides in load_next_data when is_from_fun is set.
     */
    static int co = 0, co1 = 0;
    /**
     * Listener of the latest request; AdMob and Appodeal callbacks notify whichever listener is
     * stored when the ad closes or fails to show.
     */
    public static OnAdsListener mOnAdsListener;
    /**
     * Loaded AdMob ad waiting to be shown; null when none is loaded, after a dismissal or after a
     * failure to show, which makes load_next_data start a new load.
     */
    private static InterstitialAd AmInterstitialAd;

    /**
     * Entry point for a request: it advances the shared slot counter by one, so consecutive calls
     * move through the slots in turn, and stores the context, listener and starting entry index
     * before choosing an ad. Example: with three slots and inter_ad_counter at 1, the call uses
     * slot 2; the next call raises it to 3, which load_next_intertial wraps back to slot 0.
     */
    public static void AdShowQue(int request, final AppCompatActivity con, String caller_name, final OnAdsListener onAdsListener) {
        mContext = con;
        newContext = con;
        request_count = request;
        // Incremented before the connection check, so offline requests still advance the rotation.
        AllDataList.inter_ad_counter += 1;
        inter_count = AllDataList.inter_ad_counter;
        Fail = caller_name;
        prefManager_data = new PrefManager_data(mContext);
        intertial_list = AllDataList.list_intertial_ads;
        mOnAdsListener = onAdsListener;
        IntertialAds.is_from_fun = false;
        backCount = new PrefManager_data(con).getBack_Counter();
        // Offline, the caller is released without consulting any ad network.
        if (new CheckNetworkConnection(con).isConnectingToInternet()) {
            load_next_intertial();
        } else {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        }
    }

    /**
     * Same as AdShowQue, but a stored back counter of 0 releases the caller without an ad, even
     * when online.
     */
    public static void BackAdShowQue(int request, final AppCompatActivity con, String caller_name, final OnAdsListener onAdsListener) {
        mContext = con;
        newContext = con;
        request_count = request;
        AllDataList.inter_ad_counter += 1;
        inter_count = AllDataList.inter_ad_counter;
        Fail = caller_name;
        mOnAdsListener = onAdsListener;
        prefManager_data = new PrefManager_data(mContext);
        intertial_list = AllDataList.list_intertial_ads;
        IntertialAds.is_from_fun = false;
        backCount = new PrefManager_data(con).getBack_Counter();
        if (new CheckNetworkConnection(con).isConnectingToInternet()) {
            // The back counter is checked only after the slot counter has advanced, so a request
            // released here still moves the rotation on.
            if (backCount == 0) {
                inter_Show = false;
                mOnAdsListener.onAddDismissListener();
            } else {
                load_next_intertial();
            }
        } else {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        }
    }

    /**
     * Chooses the slot for the current request and hands off to load_next_data. A slot counter at
     * or past the list size is wrapped to 0 together with inter_count and request_count, and the
     * method calls itself once more; since the list is non-empty at that point, the second call
     * finds counter 0 below the size and does not wrap again.
     */
    public static void load_next_intertial() {

        // Releases the caller when the AdMob, AppLovin, Facebook and Appodeal flags all read
        // false; the custom ad flag is not part of this check.
        if (prefManager_data.getApp_Admb_Inter_ads().equalsIgnoreCase("false") && prefManager_data.getApp_Applovin_Inter_ads().equalsIgnoreCase("false") && prefManager_data.getApp_Fb_Inter_ads().equalsIgnoreCase("false") && prefManager_data.getApp_Startup_Inter_ads().equalsIgnoreCase("false")) {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        } else if (intertial_list.size() != 0) {
            if (AllDataList.inter_ad_counter < intertial_list.size()) {
                if (AllDataList.inter_ad_counter != 0) {
                    if (AllDataList.inter_ad_counter == inter_count + 1) {
                        if (co == 1) {
                            is_from_fun = false;
                            co = 0;
                        } else {
                            co++;
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else {
                    // At slot 0, is_from_fun decides: a nonzero inter_count is reset and slot 0 is
                    // tried, while an inter_count already at 0 releases the caller without trying
                    // it; is_from_fun is cleared either way.
                    if (is_from_fun) {
                        if (inter_count != 0) {
                            inter_count = 0;
                            load_next_data();
                        } else {
                            inter_Show = false;
                            mOnAdsListener.onAddDismissListener();
                        }
                        is_from_fun = false;
                    } else {
                        load_next_data();
                    }
                }
            } else {
                // Example: with two slots and the counter raised to 2 by AdShowQue, everything
                // resets to 0 and the recursive call serves slot 0 from its first entry, ignoring
                // the request value the caller passed.
                AllDataList.inter_ad_counter = 0;
                inter_count = 0;
                request_count = 0;
                is_from_fun = false;
                load_next_intertial();
            }
        } else {
            inter_Show = false;
            mOnAdsListener.onAddDismissListener();
        }
    }

    // Walks the networks of the current slot: shows the first ready ad, otherwise starts a load and moves on.
    public static void load_next_data() {
        // Each network branch below increments request_count before anything else, so every
        // recursive call inspects the next entry, and the recursion ends at the latest when
        // request_count reaches the slot's entry count.
        if (AllDataList.inter_ad_counter < intertial_list.size()) {
            if (request_count < intertial_list.get(AllDataList.inter_ad_counter).getType_pList().size()) {
                String ad_key = "";
                // Defaults for entries that are not custom ads; view_id and apps are read from the
                // entry only for the custom network.
                String view_id = "0";
                String apps = "0";

                adv_data advertise_ob = intertial_list.get(AllDataList.inter_ad_counter).getType_pList().get(request_count).getAdvertise_ob();

                if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Cust_Inter)) {
                    view_id = intertial_list.get(AllDataList.inter_ad_counter).getType_pList().get(request_count).getView_id();
                    apps = intertial_list.get(AllDataList.inter_ad_counter).getType_pList().get(request_count).getApps();
                }

                // AdMob: a loaded ad is shown at once; otherwise a load is started and the next
                // entry is tried.
                if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Inter)) {
                    request_count++;
                    if (prefManager_data.getApp_Admb_Inter_ads().equalsIgnoreCase("true")) {
                        // An entry whose key is NO KEY has no ad unit and is skipped.
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            if (AmInterstitialAd != null) {
                                // inter_Show stays true until onAdDismissedFullScreenContent or
                                // onAdFailedToShowFullScreenContent calls the listener. This
                                // branch does not notify the caller itself.
                                AmInterstitialAd.show(mContext);
                                inter_Show = true;
                                Fail = "";
                            } else {
                                // The load completes asynchronously, so this request moves on to
                                // the next entry and the loaded ad is left for a later request.
                                ad_key = advertise_ob.getAd_key();
                                displayAdmobInter(mContext, ad_key);
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Inter)) {
                    request_count++;
                    if (prefManager_data.getApp_Applovin_Inter_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            if (ApplovinInterstitialAd != null) {
                                // A ready ad is handed off: the caller is released first, then
                                // after 500 ms a non-cancelable Showing Ad dialog appears if the
                                // activity is still alive, and after another 500 ms the dialog is
                                // dismissed and the ad shown, about one second after the release.
                                if (ApplovinInterstitialAd.isReady()) {
                                    inter_Show = false;
                                    mOnAdsListener.onAddDismissListener();
                                    // new Handler() binds to the calling thread's Looper, so both
                                    // delayed runnables run on the thread that made the request.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!newContext.isFinishing()) {
                                                progressDialog = new ProgressDialog(newContext);
                                                progressDialog.setMessage("Showing Ad...");
                                                progressDialog.setCancelable(false);
                                                progressDialog.show();
                                            }
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The null and isShowing check covers the case where
                                                    // the activity was finishing and no dialog was
                                                    // shown; the ad is shown either way.
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                    ApplovinInterstitialAd.showAd();
                                                }
                                            }, 500);
                                            Fail = "";
                                        }
                                    }, 500);
                                } else {
                                    // A MAX ad that exists but is not ready, for example after a
                                    // failed load, is replaced by a fresh load.
                                    ad_key = advertise_ob.getAd_key();
                                    loadApplovinInterstitialAd(mContext, ad_key);
                                    load_next_data();
                                }
                            } else {
                                ad_key = advertise_ob.getAd_key();
                                loadApplovinInterstitialAd(mContext, ad_key);
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Inter)) {
                    request_count++;
                    if (prefManager_data.getApp_Fb_Inter_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            if (FbInterstitialAd != null) {
                                // Same hand-off as the AppLovin branch: release, dialog after 500
                                // ms, show after a further 500 ms.
                                if (FbInterstitialAd.isAdLoaded()) {
                                    inter_Show = false;
                                    mOnAdsListener.onAddDismissListener();
                                    Fail = "";
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!newContext.isFinishing()) {
                                                progressDialog = new ProgressDialog(newContext);
                                                progressDialog.setMessage("Showing Ad...");
                                                progressDialog.setCancelable(false);
                                                progressDialog.show();
                                            }
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                    }
                                                    FbInterstitialAd.show();
                                                }
                                            }, 500);
                                            Fail = "";
                                        }
                                    }, 500);
                                } else {
                                    // An ad that is still loading or failed with onError is
                                    // replaced by a new instance and load.
                                    ad_key = advertise_ob.getAd_key();
                                    loadFbInterstitialAd(mContext, ad_key);
                                    load_next_data();
                                }
                            } else {
                                ad_key = advertise_ob.getAd_key();
                                loadFbInterstitialAd(mContext, ad_key);
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Cust_Inter)) {
                    // Keeps this entry's index before the increment, so the apps comparison below
                    // reads this same entry.
                    int finalRequest_count = request_count;
                    request_count++;
                    if (prefManager_data.getApp_Cust_Inter_ads().equalsIgnoreCase("true")) {
                        if (view_id != null && apps != null) {
                            // A view_id of 1 launches the custom ad at once, without the app id
                            // comparison or the web flag.
                            if (view_id.equals("1")) {
                                inter_Show = false;
                                mOnAdsListener.onAddDismissListener();
                                YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Custom_InterstitialAd_Loaded");
                                changeActivity1(mContext, CustomIntertitialAdvertiseActivity.class, view_id);
                            } else {
                                PrefManager_data pref = new PrefManager_data(mContext);
                                // Entries whose apps value equals this app's own id are skipped
                                // here, so this branch does not show the app an ad for itself.
                                if (intertial_list.get(AllDataList.inter_ad_counter).getType_pList().get(finalRequest_count).getApps().equals(pref.getApp_id())) {
                                    load_next_data();
                                } else {
                                    // With the web flag on, the custom ad is launched only while
                                    // online; offline the next entry is tried.
                                    if (prefManager_data.getApp_web_inter().equalsIgnoreCase("true")) {
                                        if (new CheckNetworkConnection(mContext).isConnectingToInternet()) {
                                            inter_Show = false;
                                            mOnAdsListener.onAddDismissListener();
                                            changeActivity1(mContext, CustomIntertitialAdvertiseActivity.class, view_id);
                                        } else {
                                            load_next_data();
                                        }
                                    } else if (prefManager_data.getApp_Cust_Inter_ads().equalsIgnoreCase("true")) {
                                        inter_Show = false;
                                        mOnAdsListener.onAddDismissListener();
                                        YandexMetrica.getReporter(mContext, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Custom_InterstitialAd_Loaded");
                                        changeActivity1(mContext, CustomIntertitialAdvertiseActivity.class, view_id);
                                    } else {
                                        load_next_data();
                                    }
                                }
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Startup_Inter)) {
                    request_count++;
                    if (prefManager_data.getApp_Startup_Inter_ads().equalsIgnoreCase("true")) {
                        if (!advertise_ob.getAd_key().equals("NO KEY")) {
                            ad_key = advertise_ob.getAd_key();

                            // The caller is notified from onInterstitialClosed or
                            // onInterstitialShowFailed, not here. For this
                            // network ad_key is passed as the Appodeal app key.
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                Appodeal.show(mContext, Appodeal.INTERSTITIAL);
                            } else {
                                // loadAppodeal_ads initializes Appodeal and caches one
                                // interstitial; until that finishes, this request goes on to the
                                // next entry.
                                loadAppodeal_ads(mContext, ad_key);
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else {
                    // An entry with an unknown network name is skipped.
                    request_count++;

                    load_next_data();

                }

            } else {
                // Every entry of the slot was tried without a show or hand-off, so the index is
                // reset for the next request and the caller released.
                request_count = 0;
                inter_Show = false;
                mOnAdsListener.onAddDismissListener();
            }

        } else {
            // Reached when the slot counter is not below the list size. Trace of co1: the first
            // pass only raises it from 0 to 1; each later pass finds 1, sets is_from_fun, resets
            // co1 to 0 and raises it back to 1, so from the second pass on is_from_fun is set
            // every time before load_next_intertial runs.
            AllDataList.inter_ad_counter = 0;
            request_count = 0;
            if (co1 == 1) {
                is_from_fun = true;
                co1 = 0;
            }
            co1++;
            load_next_intertial();
        }
    }

    /**
     * Creates a new Facebook interstitial for the placement id, stores it in FbInterstitialAd in
     * place of any previous one, and starts an asynchronous load that load_next_data later checks
     * with isAdLoaded. Every callback reports an event to AppMetrica, and only the dismissal
     * starts a reload.
     */
    public static void loadFbInterstitialAd(final AppCompatActivity context, final String fbInter) {
        mContext = context;
        FbInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, fbInter);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb onInterstitialDismissed");
                // Reloading the same placement after a dismissal prepares the next ad; the caller
                // was released before the show, so no listener is called here.
                loadFbInterstitialAd(mContext, fbInter);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load errors are only reported; FbInterstitialAd stays set but unloaded, so the
                // next request loads again.
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb Inter onError" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb Inter onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb Inter onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                YandexMetrica.getReporter(context, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(context.getClass().getSimpleName() + " ->Fb Inter onLoggingImpression");
            }
        };
        FbInterstitialAd.loadAd(FbInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Opens the custom ad activity with an ACTION_SEND intent whose plain-text extra is this app's
     * id and the view id joined by a comma, so app id A and view id 3 give A,3. An empty view id
     * launches nothing, although the caller has already been released by then. The activity is
     * started from mContext, and the passed context is finished only when the request's
     * caller_name was FAIL, ignoring case.
     */
    private static void changeActivity1(Activity context, Class c, String activity_id) {
        String extraText = "";
        if (activity_id.length() > 0) {
            PrefManager_data pref = new PrefManager_data(mContext);
            Intent in = new Intent(context, c);
            extraText = pref.getApp_id() + "," + activity_id;
            in.setAction(Intent.ACTION_SEND);
            in.putExtra(Intent.EXTRA_TEXT, extraText);
            in.setType("text/plain");
            mContext.startActivity(in);
            if (Fail.equalsIgnoreCase("FAIL")) {
                context.finish();
            }
        }

    }

    /**
     * Creates a new MaxInterstitialAd on every call and stores it in ApplovinInterstitialAd,
     * replacing the previous one. The listener is attached after loadAd is called.
     */
    public static void loadApplovinInterstitialAd(final AppCompatActivity activity, final String interstitial_id) {
        mContext = activity;
        AudienceNetworkAds.initialize(activity);
        ApplovinInterstitialAd = new MaxInterstitialAd(interstitial_id, activity);
        ApplovinInterstitialAd.loadAd();
        ApplovinInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_Loaded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_Displayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Reloads once the ad is hidden, so ApplovinInterstitialAd is ready for the next
                // request. The listener is not notified here; the caller was already released
                // before showing.
                loadApplovinInterstitialAd(mContext, interstitial_id);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_AdClicked -> ");
            }

            // Failures are only reported; ApplovinInterstitialAd stays set but not ready, so the
            // next request's isReady check fails and a new load starts.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_LoadFail -> " + error.getMessage());
            }

            // Only reported; the caller was released before the show, so nothing waits on this
            // event.
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_InterstitialAd_DisplayFailed -> " + error.getMessage());
            }
        });
    }

    /**
     * Starts an asynchronous AdMob load for the unit id. On success the ad is kept in
     * AmInterstitialAd with a full-screen callback that releases the caller of the current request
     * and loads a replacement after a dismissal. A failed load stores nothing, so AmInterstitialAd
     * keeps its value and load_next_data tries again on a later request.
     */
    public static void displayAdmobInter(final AppCompatActivity activity, String ad_key) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, ad_key, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_InterstitialAd_Loaded");
                        // Stored only now, so load_next_data shows it on a later request rather
                        // than the one that started the load.
                        AmInterstitialAd = interstitialAd;
                        AmInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_InterstitialAd_FailedToShowFullScreenContent");
                                // Clearing the reference makes the next request start a new load
                                // instead of showing this ad again. The caller is released, as on
                                // a dismissal.
                                AmInterstitialAd = null;
                                if (mOnAdsListener != null) {
                                    inter_Show = false;
                                    mOnAdsListener.onAddDismissListener();
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_InterstitialAd_ShowedFullScreenContent");

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_InterstitialAd_DismissedFullScreenContent");
                                // Releases the caller of the latest request, which may differ from
                                // the one that loaded this ad. The shown ad is dropped and a new
                                // load for the same unit follows.
                                AmInterstitialAd = null;
                                if (mOnAdsListener != null) {
                                    inter_Show = false;
                                    mOnAdsListener.onAddDismissListener();
                                }
                                displayAdmobInter(activity,ad_key);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Only reported; no retry is scheduled here.
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_InterstitialAd_Fail -> " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Initializes Appodeal for interstitials with the key from the waterfall entry, then, once
     * initialization finishes, turns off automatic caching and caches one interstitial by hand.
     * load_next_data shows it on a later request when Appodeal.isLoaded reports true. The context
     * must be an AppCompatActivity, because it is cast to one for initialize and a different type
     * throws ClassCastException.
     */
    public static void loadAppodeal_ads(final Context activity, final String Ads_app_key) {
        Appodeal.initialize((AppCompatActivity) activity, Ads_app_key, Appodeal.INTERSTITIAL, new ApdInitializationCallback() {
            @Override
            public void onInitializationFinished(@Nullable List<ApdInitializationError> errors) {
                // With auto-caching off, a new interstitial is fetched only by the explicit cache
                // call below, which runs again after each close through the re-initialization.
                Appodeal.setAutoCache(Appodeal.INTERSTITIAL, false);
                Appodeal.cache((Activity) activity, Appodeal.INTERSTITIAL);
                Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                    @Override
                    public void onInterstitialLoaded(boolean isPrecache) {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_InterstitialAd_Loaded");

                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_InterstitialAd_InterstitialFailedToLoad");
                    }

                    @Override
                    public void onInterstitialShown() {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_InterstitialAd_InterstitialShown");

                    }

                    @Override
                    public void onInterstitialShowFailed() {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_InterstitialAd_InterstitialShowFailed");
                        // Nothing was shown, so the caller is released as on a close.
                        if (mOnAdsListener != null) {
                            inter_Show = false;
                            mOnAdsListener.onAddDismissListener();
                        }
                    }

                    @Override
                    public void onInterstitialClicked() {

                    }

                    @Override
                    public void onInterstitialClosed() {
                        YandexMetrica.getReporter(activity, "YOUR_YANDEX_METRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Appodeal_InterstitialAd_InterstitialClosed");
                        if (mOnAdsListener != null) {
                            inter_Show = false;
                            mOnAdsListener.onAddDismissListener();
                        }
                        // Initializing again repeats the setup above, which caches the next
                        // interstitial and installs new callbacks.
                        loadAppodeal_ads(activity, Ads_app_key);
                    }

                    @Override
                    public void onInterstitialExpired() {

                    }
                });
            }
        });
    }

    /**
     * Called when the caller may continue: no ad could be shown, the ad was handed off for delayed
     * display, or a shown ad was closed or failed to show.
     */
    public interface OnAdsListener {
        /**
         * May be called before the ad appears (AppLovin, Facebook, custom) or after it closes
         * (AdMob, Appodeal), so implementations cannot assume the ad is gone.
         */
        void onAddDismissListener();
    }

}
