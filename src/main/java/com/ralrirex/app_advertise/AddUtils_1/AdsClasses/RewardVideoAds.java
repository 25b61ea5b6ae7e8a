/*
 * Shows one rewarded video ad per request by walking a configured list of ad placements across
 * AdMob, AppLovin MAX, Audience Network and Appodeal, with all state held in static fields.
 * AdShowQue advances a shared rotation counter and checks connectivity. load_next_intertial then
 * rejects the request if every network is switched off or the list is empty, and otherwise hands
 * off to load_next_data. load_next_data steps through the placements using reward_ad_counter
 * (which list entry) and request_count (which placement inside it). A placement whose ad is
 * already cached is shown and the walk stops; otherwise its load is started and the walk moves on,
 * so a later request can show it. When nothing can be shown, the walk ends in onAddErrorListener,
 * which shows a dialog and on every fourth call grants the reward through the static
 * OnCloseListener instead.
 */
package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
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
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;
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
 * Every field and method is static, so all instances and callers share one rotation position, one
 * cached ad per network, one context and one reward listener.
 */
public class RewardVideoAds {
    /**
     * Activity used to show ads and dialogs and to report events; the constructor, AdShowQue and
     * loadApplovinRewardAd all overwrite it, so it is whichever activity was stored last.
     */
    static AppCompatActivity mContext;
    /**
     * Receives onAdsEarnedRewardClick for each earned reward and for each forced reward from
     * onAddErrorListener; it is dereferenced with no null check, so setOnCloseListener must run
     * before any ad finishes or fails.
     */
    public static OnCloseListener mOnPositiveListener;
    /**
     * Filled by the AdMob load callbacks and cleared when shown or when a load fails; a non-null
     * value makes the next AdMob placement show instead of load.
     */
    private static RewardedAd rewardedAd;

    public static MaxRewardedAd maxRewardedAd;
    /**
     * Non-null only between an AppLovin onAdLoaded and the following reward, completion or
     * failure; load_next_data uses it to decide whether to try showing maxRewardedAd or to start a
     * load.
     */
    private static MaxAd maxAd;

    /**
     * Counts onAddErrorListener calls since the last forced reward; it is not reset when an ad
     * succeeds.
     */
    public static int fail_request_count = 0;
    /**
     * Wait dialog shown only for Appodeal; it is also dismissed on an AppLovin display failure if
     * one is still set.
     */
    static ProgressDialog progressDialog;

    /**
     * Index into the current entry's type_pList; reset to 0 at the start of each request and
     * whenever the walk moves to another entry.
     */
    public static int request_count = 0;
    /**
     * The reward video list from AllDataList; each entry holds a type_pList of placements, each
     * wrapping an adv_data with a network name and key.
     */
    public static List<adver_p> intertial_list;
    static PrefManager_data prefManager_data;
    public static CheckNetworkConnection cd;
    /**
     * Snapshot of reward_ad_counter taken when the request starts; load_next_intertial compares
     * against it and sets it to 0 once an extra pass over the list has been allowed.
     */
    public static int reward_video_count = 0;
    public static Activity newContext;
    private static RewardedInterstitialAd rewardedInterstitialAd;

    /**
     * Raised by load_next_data on a wrap when co1 is 1, telling load_next_intertial that a full
     * pass has already failed.
     */
    public static boolean is_from_fun = false;
    /**
     * Alternation flag for the case reward_ad_counter == reward_video_count + 1: one match walks
     * the list, the next match resets it and does nothing.
     */
    static int co = 0;
    /**
     * Never reset by AdShowQue, so it carries over between requests; it is 1 after every wrap, and
     * a wrap that finds it at 1 raises is_from_fun.
     */
    static int co1 = 0;


    /**
     * Stores only the static context; the static methods work without creating an instance.
     */
    public RewardVideoAds(AppCompatActivity context) {
        mContext = context;
    }

    /**
     * Entry point for one rewarded ad request. Example: with reward_ad_counter at 2, it becomes 3
     * and reward_video_count becomes 3, so this request starts from the fourth list entry at its
     * first placement. When the device is offline, only a dialog is shown: fail_request_count is
     * untouched and no reward is granted.
     */
    public static void AdShowQue(AppCompatActivity context) {
        mContext = context;
        request_count = 0;
        // The counter is advanced before the connectivity check, so an offline request still moves
        // the rotation on by one entry.
        AllDataList.reward_ad_counter = AllDataList.reward_ad_counter + 1;
        reward_video_count = AllDataList.reward_ad_counter;
        prefManager_data = new PrefManager_data(mContext);
        intertial_list = AllDataList.list_reward_video_ads;

        is_from_fun = false;
        cd = new CheckNetworkConnection(context);
        if (cd.isConnectingToInternet()) {
            prefManager_data = new PrefManager_data(context);
            intertial_list = AllDataList.list_reward_video_ads;
            // The whole walk runs synchronously from here through recursive calls; only the ad SDK
            // callbacks arrive later.
            load_next_intertial();

        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(context.getResources().getString(R.string.unable_to_load));
            alertDialogBuilder
                    .setMessage(context.getResources().getString(R.string.fail_reward))
                    .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        }
    }

    public static void load_next_intertial() {
        // A network counts as switched off only when its flag equals "false", ignoring case; the
        // Appodeal placement is governed by the Startup flag.
        if (prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("false") && prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("false") && prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("false") && prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("false")) {
            onAddErrorListener();

        } else {
            if (intertial_list.size() != 0) {
                if (AllDataList.reward_ad_counter < intertial_list.size()) {

                    // Index 0 is reached either at the true start of the list or after a wrap.
                    // When is_from_fun is set, one more pass is allowed only while
                    // reward_video_count is non-zero. That pass zeroes it, so the next wrap
                    // reaching here ends in onAddErrorListener.
                    if (AllDataList.reward_ad_counter == 0) {

                        if (is_from_fun) {
                            if (reward_video_count != 0) {
                                reward_video_count = 0;
                                load_next_data();
                            } else {
                                onAddErrorListener();
                            }
                            // Cleared only after the synchronous walk started above has returned.
                            is_from_fun = false;
                        } else {
                            load_next_data();
                        }

                    } else {
                        // Example: reward_video_count 1 and counter 2 with co 0 set co to 1 and
                        // walk the list; the next such call finds co 1, resets it and loads
                        // nothing.
                        if (AllDataList.reward_ad_counter == reward_video_count + 1) {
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

                    }
                } else {
                    // Counter past the end, for example a list of 3 with the counter raised from 2
                    // to 3 by AdShowQue. All position state is reset and the recursion runs once,
                    // because index 0 is then below the size, which is known to be non-zero here.
                    AllDataList.reward_ad_counter = 0;
                    reward_video_count = 0;
                    request_count = 0;
                    is_from_fun = false;
                    load_next_intertial();
                }

            } else {
                onAddErrorListener();
            }
        }

    }

    /**
     * Consumes one placement per call and recurses for the next. The walk stops when an ad is
     * shown or handed to its SDK, or on any Appodeal placement. At the end of the list it hands
     * back to load_next_intertial. Recursion depth grows with the total number of placements
     * skipped.
     */
    public static void load_next_data() {
        if (AllDataList.reward_ad_counter < intertial_list.size()) {
            // Example: an entry with two placements is tried at request_count 0 and 1; at 2 the
            // else branch moves to the next entry.
            if (request_count < intertial_list.get(AllDataList.reward_ad_counter).getType_pList().size()) {
                adv_data add = intertial_list.get(AllDataList.reward_ad_counter).getType_pList().get(request_count).getAdvertise_ob();
                if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Admb_Reward_Video)) {
                    // Each known branch advances request_count before anything else, so every
                    // recursive call inside the branch sees the following placement.
                    request_count = request_count + 1;
                    if (prefManager_data.getApp_Admb_Reward_Video_ads().equalsIgnoreCase("true")) {

                        // A key equal to "NO KEY" marks a placement to skip without loading.
                        if (!add.getAd_key().equals("NO KEY")) {
                            if (rewardedAd != null) {
                                // The content callback is attached only inside onUserEarnedReward.
                                // The dismiss handler that grants the reward therefore exists only
                                // for views that earned one. The ad is taken out of rewardedAd as
                                // it is shown, so a later request loads a new one even when this
                                // one is closed early.
                                final RewardedAd shownAd = rewardedAd;
                                rewardedAd = null;
                                // Showing ends the walk; the reward arrives through the dismiss
                                // callback attached in onUserEarnedReward.
                                shownAd.show(mContext, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_UserEarnedReward");

                                        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_ShowedFullScreenContent");
                                                // Called when ad is shown.

                                                rewardedAd = null;


                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_FailedToShowFullScreenContent -");

                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Admob_RewardAd_DismissedFullScreenContent");

                                                // The reward is granted when the ad is closed, not
                                                // at the moment it is earned.
                                                mOnPositiveListener.onAdsEarnedRewardClick();

                                                rewardedAd = null;

                                            }
                                        };
                                        shownAd.setFullScreenContentCallback(fullScreenContentCallback);


                                    }
                                });


                            } else {
                                // The walk continues first, and this load starts only after every
                                // deeper recursive call has returned; the loaded ad is kept for a
                                // later request.
                                load_next_data();
                                loadAdmobRewardAd(mContext, add.getAd_key());

                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Applovin_Reward_Video)) {
                    request_count = request_count + 1;
                    if (prefManager_data.getApp_Applovin_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (!add.getAd_key().equals("NO KEY")) {

                            if (maxAd != null) {

                                // When maxAd is set but the ad is not ready, nothing is shown and
                                // nothing else is tried, so the request ends without an error
                                // dialog.
                                if (maxRewardedAd.isReady()) {
                                    maxRewardedAd.showAd();
                                    // Replaces the listener installed by loadApplovinRewardAd;
                                    // from now on, closing the ad starts a fresh load with the
                                    // same key.
                                    maxRewardedAd.setListener(new MaxRewardedAdListener() {
                                        @Override
                                        public void onAdLoaded(MaxAd maxAd) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_AdLoaded");

                                            RewardVideoAds.maxAd = maxAd;
                                        }

                                        @Override
                                        public void onAdHidden(MaxAd maxAd) {
                                            // Reloads after the ad is closed, so the next request
                                            // can find maxAd set again.
                                            loadApplovinRewardAd(mContext, add.getAd_key());
                                        }

                                        @Override
                                        public void onAdLoadFailed(String s, MaxError maxError) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_Fail -> " + maxError.getMessage());


                                            maxAd = null;

                                            onAddErrorListener();

                                        }

                                        @Override
                                        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_DisplayFailed -> " + maxError.getMessage());


                                            RewardVideoAds.maxAd = null;
                                            // The dialog may still be open from an earlier
                                            // Appodeal placement, so it is dismissed only when
                                            // present.
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                            onAddErrorListener();                                        }

                                        @Override
                                        public void onAdDisplayed(MaxAd maxAd) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_AdDisplayed");
                                        }

                                        @Override
                                        public void onAdClicked(MaxAd maxAd) {

                                        }

                                        @Override
                                        public void onRewardedVideoStarted(MaxAd maxAd) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoStarted");

                                        }

                                        @Override
                                        public void onRewardedVideoCompleted(MaxAd maxAd) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoCompleted");

                                            RewardVideoAds.maxAd = null;                                        }

                                        @Override
                                        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Applovin_RewardAd_UserRewarded");

                                            // The reward is granted here, then maxAd is cleared so
                                            // the next walk loads again.
                                            mOnPositiveListener.onAdsEarnedRewardClick();

                                            RewardVideoAds.maxAd = null;

                                        }
                                    });

                                }


                            } else {
                                // The load waits for SDK initialization, so maxAd is set only
                                // later; this walk moves on to the next placement.
                                loadApplovinRewardAd(mContext, add.getAd_key());
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Fb_Reward_Video)) {
                    request_count = request_count + 1;
                    if (prefManager_data.getApp_Fb_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (!add.getAd_key().equals("NO KEY")) {
                            AudienceNetworkAds.initialize(mContext);
                            if (rewardedInterstitialAd != null) {
                                // A loaded ad is shown and the walk ends; the reward comes from
                                // onRewardedInterstitialClosed in load_fb's listener.
                                if (rewardedInterstitialAd.isAdLoaded()) {
                                    rewardedInterstitialAd.show(rewardedInterstitialAd.buildShowAdConfig()
                                            .withAppOrientation(-1)
                                            .build());
                                } else {
                                    // An ad object that has not finished loading is dropped and a
                                    // new load is started with this placement's key.
                                    rewardedInterstitialAd = null;
                                    load_fb(mContext, add.getAd_key());
                                    load_next_data();
                                }
                            } else {
                                rewardedInterstitialAd = null;
                                load_fb(mContext, add.getAd_key());
                                load_next_data();
                            }
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else if (add.getAdv_name().equalsIgnoreCase(AdvertiseConstant.Appodeal_Reward_Video)) {
                    request_count = request_count + 1;
                    if (prefManager_data.getApp_Startup_Reward_Video_ads().equalsIgnoreCase("true")) {
                        if (!add.getAd_key().equals("NO KEY")) {
                            // This dialog cannot be cancelled, so the user waits for the load
                            // result. The walk stops here either way, so a failed load goes to
                            // onAddErrorListener rather than to the next placement.
                            progressDialog = new ProgressDialog(mContext);
                            progressDialog.setMessage("Showing Ad2...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            int key = Appodeal.REWARDED_VIDEO;
                            // The placement key is passed as the Appodeal app key, with the
                            // rewarded video ad type only.
                            Appodeal.initialize(mContext, add.getAd_key(), key, true);
                            Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                @Override
                                public void onRewardedVideoLoaded(boolean b) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoLoaded");
                                    progressDialog.dismiss();
                                    // The ad is shown as soon as it loads, using the same ad type
                                    // passed to initialize.
                                    Appodeal.show(mContext, key);

                                }

                                @Override
                                public void onRewardedVideoFailedToLoad() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoFailedToLoad");
                                    progressDialog.dismiss();
                                    onAddErrorListener();
                                }

                                @Override
                                public void onRewardedVideoShown() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoShown");

                                }

                                @Override
                                public void onRewardedVideoShowFailed() {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoShowFailed");

                                }

                                @Override
                                public void onRewardedVideoFinished(double v, String s) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoFinished");
                                    // The reward is granted when the video finishes; closing the
                                    // video only logs an event.
                                    mOnPositiveListener.onAdsEarnedRewardClick();


                                }

                                @Override
                                public void onRewardedVideoClosed(boolean b) {
                                    YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(mContext.getClass().getSimpleName() + " -> Appodeal_RewardAd_RewardedVideoClosed");
                                }

                                @Override
                                public void onRewardedVideoExpired() {

                                }

                                @Override
                                public void onRewardedVideoClicked() {

                                }
                            });
                        } else {
                            load_next_data();
                        }
                    } else {
                        load_next_data();
                    }
                } else {
                    // A placement whose name matches none of the four networks is skipped.
                    request_count = request_count + 1;
                    load_next_data();
                }
            } else {
                // This entry's placements are used up: reset to its first placement and move to
                // the next entry.
                request_count = 0;
                AllDataList.reward_ad_counter = AllDataList.reward_ad_counter + 1;
                load_next_data();
            }
        } else {
            // Past the last entry: restart from index 0 and let load_next_intertial decide whether
            // another pass is allowed.
            AllDataList.reward_ad_counter = 0;
            request_count = 0;
            // Example starting from co1 0: the first wrap only sets co1 to 1. Every later wrap
            // raises is_from_fun and leaves co1 at 1 again.
            if (co1 == 1) {
                is_from_fun = true;
                co1 = 0;
            }
            co1 = co1 + 1;
            load_next_intertial();
        }

    }


    private static void changeActivity(AppCompatActivity activity) {


    }

    /**
     * Example: starting from 0, three calls show the dialog and raise the count to 1, 2 and 3; the
     * fourth call grants the reward without a dialog and resets the count to 0.
     */
    private static void onAddErrorListener() {
        if (fail_request_count == 3) {
            fail_request_count = 0;
            mOnPositiveListener.onAdsEarnedRewardClick();
        } else {
            fail_request_count = fail_request_count + 1;
            // Uses the app's dialog theme; the only button just dismisses the dialog.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext, R.style.DeleteAlarmDialogTheme);
            alertDialogBuilder.setTitle(mContext.getResources().getString(R.string.unable_to_load));
            alertDialogBuilder
                    .setMessage(mContext.getResources().getString(R.string.fail_reward))
                    .setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            YandexMetrica.getReporter(mContext, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName() + " -> OK click");
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

    }


    /**
     * Creates the ad object immediately, so rewardedInterstitialAd is non-null while loading and
     * load_next_data decides with isAdLoaded. onError clears it, so the next walk creates a new
     * one.
     */
    public static void load_fb(AppCompatActivity activity, String placement) {
        AudienceNetworkAds.initialize(activity);
        rewardedInterstitialAd = new RewardedInterstitialAd(activity, placement);
        RewardedInterstitialAdListener listener = new RewardedInterstitialAdListener() {

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError genericError) {
                rewardedInterstitialAd = null;
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onError : " + genericError.getErrorMessage());


            }

            @Override
            public void onAdLoaded(Ad ad) {
                rewardedInterstitialAd = rewardedInterstitialAd;

                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onAdLoaded");

            }

            @Override
            public void onAdClicked(Ad ad) {

                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onAdClicked");

            }

            @Override
            public void onLoggingImpression(Ad ad) {

                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onLoggingImpression");

            }

            @Override
            public void onRewardedInterstitialCompleted() {

                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onRewardedInterstitialCompleted");

            }

            @Override
            public void onRewardedInterstitialClosed() {
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " ->Fb reward onRewardedInterstitialClosed");
                // The reward is granted on close; onRewardedInterstitialCompleted above only logs
                // an event.
                mOnPositiveListener.onAdsEarnedRewardClick();
            }
        };
        // Starts the asynchronous load with the listener built above.
        rewardedInterstitialAd.loadAd(rewardedInterstitialAd.buildLoadAdConfig().withAdListener(listener).build());

    }

    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();
    }

    /**
     * Of these callbacks, this class calls only onAdsEarnedRewardClick, for earned rewards and for
     * the forced reward after repeated failures.
     */
    public interface OnCloseListener {
        void onAdsCloseClick();

        void onAdsEarnedRewardClick();
    }

    public static OnAdsListener mOnAdsListener;

    public static void setOnFailListener(OnAdsListener listener) {
        mOnAdsListener = listener;
    }

    /**
     * Call this before AdShowQue, because the ad callbacks and onAddErrorListener invoke the
     * stored listener directly.
     */
    public static void setOnCloseListener(OnCloseListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
    }


    /**
     * Starts an asynchronous AdMob load whose result only fills rewardedAd for a later walk. A
     * failure is reported as an event but shows nothing to the user.
     */
    public static void loadAdmobRewardAd(AppCompatActivity activity, String key) {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity, key, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_RewardAd_Fail -> " + loadAdError.getMessage());
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });


    }

    /**
     * Same load as loadAdmobRewardAd, except a failed load also goes through onAddErrorListener; a
     * loaded ad is only stored, not shown here.
     */
    public static void displayAdmobInter(AppCompatActivity activity, String key) {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity, key, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Admob_RewardAd_Fail -> " + loadAdError.getMessage());
                rewardedAd = null;
                onAddErrorListener();
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });


    }

    /**
     * Stores the activity as mContext, so onAddErrorListener dialogs raised by these callbacks use
     * it. The load begins only after SDK initialization completes. MaxRewardedAd.getInstance is
     * asked for the ad matching this key.
     */
    public static void loadApplovinRewardAd(AppCompatActivity activity, String key) {

        mContext = activity;
        // The mediation provider is set before initialization is requested.
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                maxRewardedAd = MaxRewardedAd.getInstance(key, activity);
                maxRewardedAd.setListener(new MaxRewardedAdListener() {

                    @Override
                    public void onAdLoaded(MaxAd maxAd) {


                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdLoaded");

                        // Storing the loaded ad makes the next load_next_data take the show path
                        // for this network.
                        RewardVideoAds.maxAd = maxAd;
                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdDisplayed");
                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdLoadFailed(String s, MaxError maxError) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_Fail -> " + maxError.getMessage());

                        maxAd = null;

                        // A failed load counts toward fail_request_count and may show the dialog
                        // even though no request is waiting for this ad.
                        onAddErrorListener();

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_DisplayFailed -> " + maxError.getMessage());

                        RewardVideoAds.maxAd = null;

                        onAddErrorListener();

                    }

                    @Override
                    public void onRewardedVideoStarted(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoStarted");

                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoCompleted");

                        RewardVideoAds.maxAd = null;
                    }

                    @Override
                    public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {

                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_UserRewarded");

                        // The reward is granted as soon as the SDK reports it, before maxAd is
                        // cleared.
                        mOnPositiveListener.onAdsEarnedRewardClick();

                        RewardVideoAds.maxAd = null;
                    }
                });
                maxRewardedAd.loadAd();

            }
        });

    }

    /**
     * Same initialization, listener and load as loadApplovinRewardAd, but mContext is left
     * unchanged, so any error dialog uses the activity stored last.
     */
    public static void displayApplovinInter(AppCompatActivity activity, String key) {

        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                maxRewardedAd = MaxRewardedAd.getInstance(key, activity);
                maxRewardedAd.setListener(new MaxRewardedAdListener() {

                    @Override
                    public void onAdLoaded(MaxAd maxAd) {


                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdLoaded");

                        RewardVideoAds.maxAd = maxAd;
                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_AdDisplayed");
                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdLoadFailed(String s, MaxError maxError) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_Fail -> " + maxError.getMessage());

                        maxAd = null;

                        // A failed load goes through onAddErrorListener, counting toward the
                        // forced reward.
                        onAddErrorListener();

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_DisplayFailed -> " + maxError.getMessage());

                        RewardVideoAds.maxAd = null;

                        onAddErrorListener();

                    }

                    @Override
                    public void onRewardedVideoStarted(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoStarted");

                    }

                    @Override
                    public void onRewardedVideoCompleted(MaxAd maxAd) {
                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_RewardedVideoCompleted");

                        RewardVideoAds.maxAd = null;
                    }

                    @Override
                    public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {

                        YandexMetrica.getReporter(activity, "YOUR_APPMETRICA_API_KEY").reportEvent(activity.getClass().getSimpleName() + " -> Applovin_RewardAd_UserRewarded");

                        // The reward is granted here, then maxAd is cleared so a later walk starts
                        // a new load.
                        mOnPositiveListener.onAdsEarnedRewardClick();

                        RewardVideoAds.maxAd = null;
                    }
                });
                maxRewardedAd.loadAd();

            }
        });


    }


}
