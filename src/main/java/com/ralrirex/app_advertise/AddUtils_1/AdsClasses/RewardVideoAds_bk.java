/*
 * Picks and shows a rewarded video from a configured list of ad networks (AdMob, AppLovin MAX,
 * Meta Audience Network and Appodeal), logging each step as an AppMetrica event. AdShowQue
 * advances a shared counter and starts a walk. load_next_intertial checks the on/off preference
 * flags and the counter bounds. load_next_data then steps through the current entry's ad list: it
 * shows an ad already cached for that network, or starts an async load and moves on. All state is
 * static, so every call shares the caches, counters and listeners. Both listeners must be
 * registered before AdShowQue: an earned reward goes to onAdsEarnedRewardClick, and a failure or
 * nothing to show goes to onAddErrorListener.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.S2SRewardedInterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ralrirex.app_advertise.AddUtils_1.AdvertiseConstant;
import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adv_data;
import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.R;
import com.yandex.metrica.YandexMetrica;

import java.util.List;

/**
 * Holds no per-instance state; every field and method is static, so a second instance or a second
 * activity shares the same cached ads and walk position.
 */
public class RewardVideoAds_bk {
     /**
      * Context used for showing ads, logging and the fallback paths. It is replaced by AdShowQue,
      * the constructor and loadApplovinRewardAd, so callbacks from an older load may run against a
      * newer activity.
      */
     static AppCompatActivity mContext;
     static PrefManager_data prefManager_data;
    /**
     * The list being walked, reassigned from AllDataList.list_reward_video_ads on each AdShowQue.
     * AllDataList.reward_ad_counter indexes its entries, and request_count indexes the ad
     * descriptors inside the current entry.
     */
    public static List<adver_p> intertial_list;
    public static CheckNetworkConnection cd;
    /**
     * request_count is the position inside the current entry's type list and is reset to 0
     * whenever the walk moves to another entry. reward_video_count holds the counter value taken
     * at the start of AdShowQue; load_next_intertial treats zero as "no extra pass left".
     */
    public static int request_count=0,reward_video_count=0;
    /**
     * Set by load_next_data when the walk wraps past the end of the list a second or later time.
     * It tells load_next_intertial to allow at most one more pass before giving up.
     */
    public static boolean is_from_fun=false;
    public static MaxRewardedAd maxRewardedAd;
    public static Activity newContext;
    /**
     * Non-null once an AppLovin rewarded ad has loaded. The AppLovin branch of load_next_data uses
     * this as its "ready to show" test instead of loading again.
     */
    private static MaxAd maxAd;
    /**
     * Two-state toggles. co alternates the middle branch of load_next_intertial between skipping
     * and loading. co1 decides whether a wrap of the list sets is_from_fun.
     */
    static int co=0,co1=0;


    /**
     * Only stores the context into the shared static field; AdShowQue overwrites it on its next
     * call.
     */
    public RewardVideoAds_bk(AppCompatActivity context) {
        this.mContext = context;
    }

    /**
     * Caches filled by async loads and consumed by load_next_data. A load started in one walk is
     * usually shown by a later AdShowQue call, because the walk itself continues synchronously
     * without waiting.
     */
    private static RewardedAd rewardedAd;
    private static RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Shared by the AppLovin and Appodeal flows and dismissed from several callbacks. Whichever
     * dialog was created last is the one they dismiss.
     */
    static ProgressDialog progressDialog;
    /**
     * Called without a null check from every reward callback, so it must be set through
     * setOnCloseListener before any ad can be shown.
     */
    public static OnCloseListener mOnPositiveListener;
    public interface OnCloseListener {
        void onAdsCloseClick();
        void onAdsEarnedRewardClick();
    }
    /**
     * Called without a null check on every failure path and when nothing can be shown, so
     * setOnFailListener must run before AdShowQue.
     */
    public static OnAdsListener mOnAdsListener;
    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();
    }
    /**
     * Entry point for each reward request. It advances AllDataList.reward_ad_counter by one first,
     * so successive requests start at successive entries of the list. When offline, it only shows
     * a dialog, and neither listener is called.
     */
    public static void AdShowQue(AppCompatActivity context) {
        mContext=context;
        request_count=0;
        // Example: with the counter at 0, this request starts at entry 1 and reward_video_count
        // becomes 1. If the list has one entry, load_next_intertial resets both values to 0 and
        // starts at entry 0.
        AllDataList.reward_ad_counter++;
        reward_video_count=AllDataList.reward_ad_counter;
        prefManager_data=new PrefManager_data(mContext);
        intertial_list=AllDataList.list_reward_video_ads;
        is_from_fun=false;
        cd = new CheckNetworkConnection(context);
        // The network check happens before any state other than the counters and list is used. An
        // offline request still consumes a counter step.
        if (cd.isConnectingToInternet()) {
            prefManager_data=new PrefManager_data(context);
            intertial_list=AllDataList.list_reward_video_ads;
            load_next_intertial();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(context.getResources().getString(R.string.unable_to_load)); // AlertDialog Title
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.fail_reward)); // AlertDialog Description
            alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            });
            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }
    /**
     * Decides whether to start or resume the walk at the current counter. With every network flag
     * "false" or an empty list, it reports failure straight away. A counter past the end is reset
     * to 0 and the method recurses once with clean state.
     */
    public static void load_next_intertial() {
        // Appodeal entries are gated by getApp_Startup_Reward_Video_ads, so that flag counts here
        // as the fourth network.
        if (prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("false") &&
                prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("false")) {
            changeActivity(mContext);
        } else {
            if (intertial_list.size()==0){
                changeActivity(mContext);
            }else {
                if (AllDataList.reward_ad_counter < intertial_list.size()) {
                    // Counter 0 is where a wrapped walk re-enters. is_from_fun distinguishes a
                    // fresh start from a repeat pass made by load_next_data.
                    if (AllDataList.reward_ad_counter == 0) {
                        if (is_from_fun) {
                            // A repeat pass is allowed only while reward_video_count is non-zero;
                            // zeroing it means the next repeat ends in onAddErrorListener.
                            // is_from_fun is cleared only after the nested walk returns, so a wrap
                            // inside that walk still sees its own value.
                            if (reward_video_count!=0){
                                reward_video_count=0;
                                load_next_data();
                            }else {
                                changeActivity(mContext);
                            }
                            is_from_fun=false;
                        } else {
                            load_next_data();
                        }
                    } else if (AllDataList.reward_ad_counter == reward_video_count+1) {
                        // When the counter is one past reward_video_count, calls alternate: one
                        // skips (clearing is_from_fun, with no load and no listener call), and the
                        // next runs load_next_data.
                        if (co==1){
                            co=0;
                            is_from_fun=false;
                        }else {
                            co++;
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else {
                    // The counter ran past the list, for example when the counter was 2 on a
                    // two-entry list. Resetting everything to 0 and recursing restarts from entry
                    // 0 as a fresh walk.
                    AllDataList.reward_ad_counter=0;
                    reward_video_count=0;
                    request_count=0;
                    is_from_fun=false;
                    load_next_intertial();
                }
            }
        }
    }

    /**
     * Recursive walk over ad descriptors. Each branch increments request_count before acting, so a
     * recursive call always looks at the next descriptor. Example with two entries, entry 1
     * holding [Admob, Fb] and nothing cached: Admob starts a load (request_count 1), Fb starts a
     * load (2), end of entry gives counter 2, past the list the counter becomes 0, and the walk
     * continues in load_next_intertial.
     */
    public static void load_next_data() {
        if (AllDataList.reward_ad_counter < intertial_list.size()) {
            // When the current entry is exhausted, the else branch at the bottom moves to the next
            // entry.
            if (request_count < intertial_list.get(AllDataList.reward_ad_counter).getType_pList().size()) {
                adv_data advertise_ob = intertial_list.get(AllDataList.reward_ad_counter).getType_pList().get(request_count).getAdvertise_ob();
                // Network names are matched case-insensitively against AdvertiseConstant values.
                // Names that match none are skipped by the final else branch.
                if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Reward_Video)) {
                    request_count++;
                    if (prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("true")) {
                        // "NO KEY" marks a descriptor with no ad unit; it is skipped like a
                        // disabled network.
                        if (advertise_ob.getAd_key().equals("NO KEY")) {
                            load_next_data();
                        } else {
                            // A cached AdMob ad ends the walk here. No further descriptor is
                            // tried, and the result arrives through the ad callbacks.
                            if(rewardedAd != null){
                                // The ad is taken out of rewardedAd as it is shown, so a later
                                // request loads a new one even when this one is closed early.
                                final RewardedAd shownAd = rewardedAd;
                                rewardedAd = null;
                                shownAd.show(mContext, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName()+" -> Admob_RewardAd_UserEarnedReward");
                                        // This callback is built and attached inside
                                        // onUserEarnedReward. Dismissal therefore reaches
                                        // onAdsEarnedRewardClick through it only after the reward
                                        // has been earned.
                                        FullScreenContentCallback fullScreenContentCallback =
                                                new FullScreenContentCallback() {
                                                    @Override
                                                    public void onAdShowedFullScreenContent() {
                                                        YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName()+" -> Admob_RewardAd_ShowedFullScreenContent");
                                                        rewardedAd = null;
                                                    }

                                                    @Override
                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                        YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName()+" -> Admob_RewardAd_FailedToShowFullScreenContent -");
                                                        // Called when ad fails to show.
                                                    }

                                                    @Override
                                                    public void onAdDismissedFullScreenContent() {
                                                        YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName()+" -> Admob_RewardAd_DismissedFullScreenContent");
                                                        mOnPositiveListener.onAdsEarnedRewardClick();
                                                        rewardedAd = null;
                                                    }
                                                };
                                        shownAd.setFullScreenContentCallback(fullScreenContentCallback);
                                    }
                                });
                            } else {
                                // Starts an async load into rewardedAd and keeps walking. A later
                                // request finds the cached ad in the branch above.
                                displayAdmobInter(mContext,advertise_ob.getAd_key());
                                load_next_data();
                            }
                        }
                    }else{
                        load_next_data();
                    }
                }else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Reward_Video)) {
                    request_count++;
                    if (prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (advertise_ob.getAd_key().equals("NO KEY")){
                            load_next_data();
                        }else {
                            // maxAd is assigned in the onAdLoaded listeners of loadApplovinRewardAd
                            // and displayApplovinInter, and cleared when that ad is done with.
                            if(maxAd != null){
                                // Dismisses a dialog left by displayApplovinInter or the Appodeal
                                // branch before the full-screen ad appears.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // The walk stops here even if isReady is false. In that case,
                                // nothing is shown and neither listener is called.
                                if (maxRewardedAd.isReady()) {
                                    maxRewardedAd.showAd();
                                }
                            } else {
                                // Loads for a later request, which shows it through the branch
                                // above.
                                loadApplovinRewardAd(mContext,advertise_ob.getAd_key());
                                load_next_data();
                            }
                        }
                    }else{
                        load_next_data();
                    }
                }else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Reward_Video)) {
                    request_count++;
                    if (prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (advertise_ob.getAd_key().equals("NO KEY")){
                            load_next_data();
                        }else {
                            // Audience Network is initialized on every visit to this branch,
                            // before the loaded check.
                            AudienceNetworkAds.initialize(mContext);
                            // Only a fully loaded ad is shown and ends the walk. A pending or
                            // failed one is dropped and a new load started, so repeated walks
                            // restart the load each time.
                            if (rewardedInterstitialAd != null && rewardedInterstitialAd.isAdLoaded()) {
                                rewardedInterstitialAd.show();
                            } else {
                                rewardedInterstitialAd = null;
                                load_fb(mContext,advertise_ob.getAd_key());
                                load_next_data();
                            }
                        }
                    }else{
                        load_next_data();
                    }
                }else if (advertise_ob.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Appodeal_Reward_Video)) {
                    request_count++;
                    if (prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("true")) {
                        // With "NO KEY" the walk moves on to the next entry.
                        if (advertise_ob.getAd_key().equals("NO KEY")) {
                            load_next_data();
                        } else {
                            // Unlike the other networks, Appodeal is loaded and shown within the
                            // same request. The walk ends here, and the outcome comes only through
                            // the callbacks below.
                            String ad_key = advertise_ob.getAd_key();
                            // The dialog cannot be cancelled by the user and is dismissed when the
                            // video loads or fails to load.
                            progressDialog = new ProgressDialog(mContext);
                            progressDialog.setMessage("Showing Ad2...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            // Callbacks are registered right after initialize. Their load, fail
                            // and finish events drive the dialog and both listeners.
                            Appodeal.initialize(mContext, ad_key, Appodeal.REWARDED_VIDEO, true);
                            Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                @Override
                                public void onRewardedVideoLoaded(boolean b) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName()+" -> Appodeal_RewardAd_RewardedVideoLoaded");
                                    // Shows as soon as it loads, so the user sees the video for
                                    // this same request.
                                    progressDialog.dismiss();

                                    //To SHow Ad -
                                    Appodeal.show(mContext, Appodeal.REWARDED_VIDEO);
                                }

                                @Override
                                public void onRewardedVideoFailedToLoad() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName()+" -> Appodeal_RewardAd_RewardedVideoFailedToLoad");
                                    progressDialog.dismiss();
                                    // A failed Appodeal load ends the request with
                                    // onAddErrorListener. The walk does not fall back to another
                                    // descriptor.
                                    mOnAdsListener.onAddErrorListener();

                                }

                                @Override
                                public void onRewardedVideoShown() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName()+" -> Appodeal_RewardAd_RewardedVideoShown");
                                }

                                @Override
                                public void onRewardedVideoShowFailed() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName()+" -> Appodeal_RewardAd_RewardedVideoShowFailed");
                                }

                                @Override
                                public void onRewardedVideoFinished(double v, String s) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName()+" -> Appodeal_RewardAd_RewardedVideoFinished");
                                    // The reward is reported when the video finishes; closing the
                                    // video does not call either listener.
                                    mOnPositiveListener.onAdsEarnedRewardClick();
                                }

                                @Override
                                public void onRewardedVideoClosed(boolean b) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName()+" -> Appodeal_RewardAd_RewardedVideoClosed");
                                }

                                @Override
                                public void onRewardedVideoExpired() {
                                }

                                @Override
                                public void onRewardedVideoClicked() {
                                }
                            });
                        }
                    }else{
                        load_next_data();
                    }
                } else{
                    // Unknown network names are stepped over so the walk can reach later
                    // descriptors.
                    request_count++;
                    load_next_data();
                }
            } else {
                // End of the current entry: move to the next entry and restart at its first
                // descriptor.
                request_count = 0;
                AllDataList.reward_ad_counter++;
                load_next_data();
            }
        } else {
            // Wrap past the end of the list. With co1 starting at 0, the first wrap only sets co1
            // to 1. Every later wrap sets is_from_fun and leaves co1 at 1 again.
            // load_next_intertial then either zeroes reward_video_count for one more pass or, if
            // it is already zero, ends with onAddErrorListener, which bounds the recursion.
            AllDataList.reward_ad_counter=0;
            request_count=0;
            if (co1==1){
                co1=0;
                is_from_fun=true;
            }
            co1++;
            load_next_intertial();
        }
    }

    /**
     * Builds and starts an Audience Network rewarded interstitial load into
     * rewardedInterstitialAd. The Fb branch of load_next_data shows it once isAdLoaded is true.
     */
    private static void load_fb(AppCompatActivity context, String ad_key) {
        // Replaces any earlier instance, so only the latest load can be shown.
        rewardedInterstitialAd = new RewardedInterstitialAd(context, ad_key);
        RewardedInterstitialAd.RewardedInterstitialLoadAdConfig loadAdConfig = rewardedInterstitialAd.buildLoadAdConfig()
                .withAdListener(new S2SRewardedInterstitialAdListener() {
                    @Override
                    public void onRewardedInterstitialCompleted() {
                    }

                    @Override
                    public void onRewardServerSuccess() {
                    }

                    @Override
                    public void onRewardServerFailed() {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    // A load error clears the cache so the next visit starts a new load, and it
                    // reports failure to the caller.
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        YandexMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent(context.getClass().getSimpleName()+" -> Fb_RewardAd_Fail -> " + adError.getErrorMessage());
                        rewardedInterstitialAd = null;
                        mOnAdsListener.onAddErrorListener();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        YandexMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent(context.getClass().getSimpleName()+" -> Fb_Reward_Loaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        YandexMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent(context.getClass().getSimpleName()+" -> Fb_Reward_AdClicked -> ");
                    }

                    // The reward is reported when the ad is closed, with no check that it was
                    // completed; the completion and server-reward callbacks do nothing.
                    @Override
                    public void onRewardedInterstitialClosed() {
                        mOnPositiveListener.onAdsEarnedRewardClick();
                    }
                })
                .withFailOnCacheFailureEnabled(true)
                .withRewardData(
                        new RewardData(
                                "YOUR_USER_ID", "YOUR_REWARD", 10))
                .build();
        // The load is async; load_fb returns at once and load_next_data carries on with the next
        // descriptor.
        rewardedInterstitialAd.loadAd(loadAdConfig);
    }

    /**
     * Despite the name, this only reports failure through the shared listener; the context
     * argument is not used.
     */
    private static void changeActivity(AppCompatActivity context) {
        mOnAdsListener.onAddErrorListener();
    }

    public static void setOnCloseListener(OnCloseListener mListener) {
        mOnPositiveListener = mListener;
    }

    public static void setOnFailListener(OnAdsListener mListener1) {
        mOnAdsListener = mListener1;
    }

    /**
     * Loads an AdMob rewarded ad into rewardedAd for load_next_data to show later. Both outcomes
     * dismiss progressDialog without a null check, so a dialog must already exist when a result
     * arrives.
     */
    public static void loadAdmobRewardAd(AppCompatActivity context, String rewardAdId) {
        RewardedAd.load(context, rewardAdId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        super.onAdFailedToLoad(loadAdError);
                        // Event names are prefixed with the calling activity's simple class name,
                        // so events from different screens can be told apart.
                        YandexMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent(context.getClass().getSimpleName()+" -> Admob_RewardAd_Fail -> " + loadAdError.getMessage());
                        rewardedAd = null;
                        progressDialog.dismiss();
                        mOnAdsListener.onAddErrorListener();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // Caching the ad lets the AdMob branch of load_next_data show it on the
                        // next request.
                        rewardedAd = ad;
                        progressDialog.dismiss();
                        FullScreenContentCallback fullScreenContentCallback =
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        YandexMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent(context.getClass().getSimpleName()+" -> Admob_RewardAd_ShowedFullScreenContent");
                                        rewardedAd = null;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        YandexMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent(context.getClass().getSimpleName()+" -> Admob_RewardAd_FailedToShowFullScreenContent -");
                                        // Called when ad fails to show.
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        YandexMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent(context.getClass().getSimpleName()+" -> Admob_RewardAd_DismissedFullScreenContent");
                                        mOnPositiveListener.onAdsEarnedRewardClick();
                                        rewardedAd = null;
                                    }
                                };
                    }
                });
    }

    /**
     * Despite the name, this only loads the ad into rewardedAd; load_next_data shows it. A failed
     * load dismisses progressDialog, if one was shown, and reports the failure.
     */
    public static void displayAdmobInter(AppCompatActivity activity, String ad_key) {
        RewardedAd.load(activity, ad_key, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing rewardedAd means the next visit to the AdMob branch starts a new load
                // instead of showing a stale ad.
                super.onAdFailedToLoad(loadAdError);
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Admob_RewardAd_Fail -> " + loadAdError.getMessage());
                rewardedAd = null;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                mOnAdsListener.onAddErrorListener();
            }

            @Override
            public void onAdLoaded(RewardedAd newAd) {
                // Only caches the ad; nothing is shown until a walk reaches an AdMob descriptor
                // again.
                rewardedAd = newAd;
            }
        });
    }

    /**
     * Loads an AppLovin MAX rewarded ad for the given unit and keeps it loaded. Each hide clears
     * maxAd and starts a new load through this same method. It also records the activity as
     * mContext for that reload.
     */
    public static void loadApplovinRewardAd(AppCompatActivity activity, String adUnitId) {
        mContext=activity;
        AudienceNetworkAds.initialize(activity);
        // MAX keeps one rewarded instance per unit ID. The shared maxRewardedAd is switched to
        // this unit, which is the one the AppLovin branch of load_next_data shows.
        maxRewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        maxRewardedAd.loadAd();
        maxRewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_InterstitialAd_Loaded");
                // Setting maxAd makes the next AppLovin descriptor visit show instead of load.
                maxAd = ad;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_InterstitialAd_Displayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // mContext is read when the hide happens, so the reload uses the latest stored
                // context rather than activity. The hidden ad is not shown again.
                maxAd = null;
                loadApplovinRewardAd(mContext,adUnitId);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_InterstitialAd_AdClicked -> " );
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                // A failed load is only logged; maxAd keeps its previous value and no listener is
                // called.
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_InterstitialAd_LoadFail -> " + maxError.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_InterstitialAd_DisplayFailed -> " + maxError.getMessage());
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // The reward goes to the close listener as soon as MAX grants it, before the ad is
                // hidden.
                mOnPositiveListener.onAdsEarnedRewardClick();
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }
        });
    }

    /**
     * Initializes the AppLovin SDK with MAX mediation and then loads a rewarded ad for ad_key. A
     * user-cancellable progress dialog stays up until a failure dismisses it or load_next_data
     * dismisses it before showing.
     */
    public static void displayApplovinInter(AppCompatActivity activity, String ad_key) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Showing Ad1...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        // The mediation provider is set before initializeSdk so the SDK starts in MAX mode.
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // Created only after the SDK reports initialization, because the MAX instance and
                // its load depend on the initialized SDK.
                maxRewardedAd = MaxRewardedAd.getInstance(ad_key, activity);
                maxRewardedAd.setListener(new MaxRewardedAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_RewardAd_AdLoaded");
                        maxAd = ad;
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_RewardAd_AdDisplayed");
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_RewardAd_Fail -> " + error.getMessage());
                        // Load or display failure clears the cache, closes the dialog and ends the
                        // request through onAddErrorListener.
                        maxAd=null;
                        progressDialog.dismiss();
                        mOnAdsListener.onAddErrorListener();
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_RewardAd_DisplayFailed -> " + error.getMessage());
                        maxAd=null;
                        progressDialog.dismiss();
                        mOnAdsListener.onAddErrorListener();
                    }

                    @Override
                    public void onUserRewarded(MaxAd ad, MaxReward reward) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_RewardAd_UserRewarded");
                        // The reward is reported and the cache cleared, so this ad counts as used
                        // and the next visit loads a new one.
                        mOnPositiveListener.onAdsEarnedRewardClick();
                        maxAd=null;
                    }

                    @Override
                    public void onRewardedVideoStarted(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_RewardAd_RewardedVideoStarted" );
                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd ad) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName()+" -> Applovin_RewardAd_RewardedVideoCompleted");
                        // Completion also clears maxAd, so an ad that finished without a reward
                        // callback is not shown again.
                        maxAd=null;
                    }
                });
                // The load is started after the listener is attached, so the onAdLoaded and
                // failure events for this load reach the listener above.
                maxRewardedAd.loadAd();
            }
        });
    }
}
