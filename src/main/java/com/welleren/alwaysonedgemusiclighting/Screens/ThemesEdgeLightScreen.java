/*
 * An activity shows the edge-light theme list in a fragment and offers a button that builds a
 * default custom-colour Theme and opens MainEdgeLightScreen with it. onCreate inflates the binding
 * and calls init, which sizes the status-bar spacer and loads the theme fragment. It then calls
 * eventClick to wire the two buttons. The checkFragment string records which tab is shown and
 * guards fragment swaps. Lifecycle callbacks talk to the live wallpaper by broadcast: onResume
 * sends "stop" when this app's wallpaper is active, and onStop sends "run" unless the CHECKRUN
 * preference is set.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.binding.BindingActivityShowThemesEdgelight;
import com.welleren.alwaysonedgemusiclighting.eventBus.CreateOrUpdateEdgesLight;
import com.welleren.alwaysonedgemusiclighting.fragments.FragmentThemeEdgeLight;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.Const;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;
import com.welleren.alwaysonedgemusiclighting.utils.Utills;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.yandex.metrica.YandexMetrica;

import org.greenrobot.eventbus.EventBus;

public class ThemesEdgeLightScreen extends AppCompatActivity {
    /**
     * Holds "start" until init sets it to "theme"; click handlers compare against it to avoid
     * replacing the fragment that is already shown.
     */
    public String checkFragment = "start";
    public FragmentThemeEdgeLight themeEdgeLightFragment;
    private BindingActivityShowThemesEdgelight binding;
    /**
     * Static, so it is shared across all instances of this screen; onDestroy sets it back to true.
     */
    public static boolean firstLoadData = true;
    /**
     * Screen width in pixels, filled in by init and read later by the lnSetting click to centre
     * the default theme's positions.
     */
    public int width = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = BindingActivityShowThemesEdgelight.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utills.getHeightScreen(this);
        init();
        eventClick();

        // This replaces the process-wide default handler every time this screen is created. Only
        // the exception message is reported, not the stack trace, and the message may be null.
        // The exception then goes on to the handler from before the screens' own.
        final Thread.UncaughtExceptionHandler defaultHandler = Const.defaultHandler;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                String message = ex.getMessage();
                YandexMetrica.reportEvent(message);
                YandexMetrica.reportError("crash",message);
                if (defaultHandler != null) defaultHandler.uncaughtException(thread, ex);
            }

        });

        // Reports the activity's simple class name as an event each time the screen is created.
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());
    }

    private void init() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        // The platform dimension is looked up by name; if it is not found the id is 0, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        // Gives the spacer view full width and the status-bar height, so the content below starts
        // under the status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        binding.viewStatusbar.setLayoutParams(layoutParams);

        //chon theme mac dinh
        chooseCotrol("theme");
        // The instance is kept in a field so the lnTheme click reuses this same fragment instead
        // of creating a new one.
        themeEdgeLightFragment = new FragmentThemeEdgeLight();
        chooseFirstTimeFragment(themeEdgeLightFragment);
        checkFragment = "theme";

    }

    private void eventClick() {
        binding.lnTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the swap when the theme tab is already showing, so the same fragment is
                // not replaced onto itself.
                if (!checkFragment.equals("theme")) {
                    chooseCotrol("theme");
                    chooseFragment(themeEdgeLightFragment);
                    checkFragment = "theme";
                    // Posted as sticky, so a subscriber that registers after this moment still
                    // receives the latest CreateOrUpdateEdgesLight.
                    EventBus.getDefault().postSticky(new CreateOrUpdateEdgesLight(true));
                }
            }
        });
        binding.lnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Centre-based positions in pixels. For example, a 1080 px wide screen gives
                // halfWidth 540 and notchTop/notchBottom 340.
                int halfWidth = width / 2;
                int notchTop = halfWidth - 200;
                int notchBottom = notchTop;

                String nameTheme = getResources().getString(R.string.Custem_color);
                String shape = "line";
                // Seven colour entries; the first and last use the same resource.
                int[] rgb = new int[]{ContextCompat.getColor(ThemesEdgeLightScreen.this, R.color.color_EB1111),
                        ContextCompat.getColor(ThemesEdgeLightScreen.this, R.color.color_1A11EB),
                        ContextCompat.getColor(ThemesEdgeLightScreen.this, R.color.color_EB11DA),
                        ContextCompat.getColor(ThemesEdgeLightScreen.this, R.color.color_11D6EB),
                        ContextCompat.getColor(ThemesEdgeLightScreen.this, R.color.color_EBDA11),
                        ContextCompat.getColor(ThemesEdgeLightScreen.this, R.color.color_11EB37),
                        ContextCompat.getColor(ThemesEdgeLightScreen.this, R.color.color_EB1111)};
                int size = 20;
                String colorBg = "#000000";
                String linkBg = "";

                boolean notchCheck = false;
                // Captured by the ad callback below, so it must stay effectively final; the
                // arguments are positional and must match the Theme constructor's order.
                Theme mTheme = new Theme(0, nameTheme, 5, size, 0, 0, rgb, shape, 0, colorBg, linkBg, notchTop, notchBottom, 150, 50,
                        50, notchCheck, halfWidth, 100, 60, 60, 50, "No", 100, 50, 30, 30, "No", 1);

                YandexMetrica.getReporter(ThemesEdgeLightScreen.this, "YOUR_APPMETRICA_API_KEY").reportEvent(ThemesEdgeLightScreen.this.getClass().getSimpleName() + " -> lnSetting click");
                // The next screen is started only inside the dismiss callback, so navigation
                // happens only if the ad helper invokes onAddDismissListener.
                IntertialAds.AdShowQue(0, ThemesEdgeLightScreen.this, "", new IntertialAds.OnAdsListener() {
                    @Override
                    public void onAddDismissListener() {
                        Const.themeedgelightscreen = true;
                        Intent intent = new Intent(ThemesEdgeLightScreen.this, MainEdgeLightScreen.class);
                        Bundle bundle = new Bundle();
                        // The theme travels inside a nested Bundle under "bundle", with "active"
                        // set to "create"; the receiving screen must read these same keys.
                        bundle.putSerializable("theme", mTheme);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("active", "create");
                        startActivity(intent);
                    }
                });

            }

        });
    }

    /**
     * Whatever the argument, both labels end up visible and imgTheme gets the theme drawable,
     * because the lines before the branch already set them.
     */
    public void chooseCotrol(String check) {
            binding.txtTheme.setVisibility(View.VISIBLE);
            binding.imgTheme.setImageResource(R.drawable.theme);

        binding.txtSetting.setVisibility(View.VISIBLE);

        if (check.equals("theme")) {
                binding.txtTheme.setVisibility(View.VISIBLE);
                binding.imgTheme.setImageResource(R.drawable.theme);


        } else {
            binding.txtSetting.setVisibility(View.VISIBLE);

        }
    }

    public void chooseFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // Reads checkFragment before the caller updates it. For example, the lnTheme click calls
        // this method while checkFragment is not yet "theme", so the enter_from_left/exit_to_right
        // pair is used.
        if (!checkFragment.equals("theme")) {
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        }

        // replace removes any fragment in frameTheme first; commit only schedules the transaction,
        // so the fragment is not attached when this method returns.
        fragmentTransaction.replace(R.id.frameTheme, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Used for the first load only, with no custom animations, so the initial fragment appears
     * without a slide.
     */
    private void chooseFirstTimeFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.replace(R.id.frameTheme, fragment);
        fragmentTransaction.commit();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen can send the "stop" broadcast again.
        checkSetupLiveWallpaper();
        // Points the ad helper's static context at this activity whenever it becomes the resumed
        // screen.
        IntertialAds.newContext = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The broadcast is sent only when CHECKRUN is false. Because the flag is reset to false
        // straight after, a true value skips only one stop.
        if (MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.CHECKRUN, this)) {
        } else {
            Intent mainEdgeIntent = new Intent(Const.Action_SetLiveWallpaper);
            mainEdgeIntent.putExtra(Const.Action_StopLiveWallpaper, "run");
            sendBroadcast(mainEdgeIntent);
        }
        MySharePreferencesEdge.putBoolean(MySharePreferencesEdge.CHECKRUN, false, this);
    }

    private void checkSetupLiveWallpaper() {
        WallpaperManager wm = WallpaperManager.getInstance(this);
        WallpaperInfo info = wm.getWallpaperInfo();
        // getWallpaperInfo returns null when a static image wallpaper is set; the broadcast goes
        // out only when the live wallpaper belongs to this app's package.
        if (info != null) {
            if (info.getPackageName().equals(this.getPackageName())) {
                Intent mainEdgeIntent = new Intent(Const.Action_SetLiveWallpaper);
                mainEdgeIntent.putExtra(Const.Action_StopLiveWallpaper, "stop");
                sendBroadcast(mainEdgeIntent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared static flag so the next instance of this screen starts with it set to
        // true.
        firstLoadData = true;
    }

    @Override
    public void onBackPressed() {
        // The back press reports an event and closes the screen only from the ad dismiss callback,
        // so finish waits on the ad helper.
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent("Back To MainScreen From " + getClass().getSimpleName());
        IntertialAds.BackAdShowQue(0, this, "FAIL", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                finish();
            }
        });
    }

}
