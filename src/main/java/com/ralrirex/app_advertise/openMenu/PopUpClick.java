package com.ralrirex.app_advertise.openMenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.R;

import java.util.Locale;

/**
 * The library's menu (ad_menu) and the language setting it changes.
 */
public class PopUpClick {

    /**
     * Shows the menu at the anchor: About, Disclaimer and Privacy open their screens, Rate and
     * Share use the store page of packageName, Change language offers the `languages` array.
     */
    public static void OpenPopUp(final Activity activity, View anchor, final String appName, final AppPrefs appPrefs, final String packageName) {
        final String storeLink = activity.getString(R.string.play_google) + packageName;
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.inflate(R.menu.ad_menu);
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.text_about) {
                activity.startActivity(new Intent(activity, AboutActi.class));
            } else if (id == R.id.text_disclaim) {
                activity.startActivity(new Intent(activity, DisclaimerActi.class));
            } else if (id == R.id.btn_privacy) {
                activity.startActivity(new Intent(activity, PrivacyPolicyActi.class));
            } else if (id == R.id.text_rate) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
            } else if (id == R.id.text_share) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, appName);
                share.putExtra(Intent.EXTRA_TEXT, appName + "\n" + storeLink);
                activity.startActivity(Intent.createChooser(share, item.getTitle()));
            } else if (id == R.id.btn_changelanguage) {
                chooseLanguage(activity, appPrefs);
            }
            return true;
        });
        popup.show();
    }

    /**
     * The array holds language codes; each is shown by its own name and stored as its code.
     */
    private static void chooseLanguage(final Activity activity, final AppPrefs appPrefs) {
        final String[] codes = activity.getResources().getStringArray(R.array.languages);
        String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            Locale locale = new Locale(codes[i]);
            names[i] = locale.getDisplayLanguage(locale);
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.change_language_menu)
                .setItems(names, (dialog, which) -> {
                    appPrefs.setLanguage(codes[which]);
                    changeLanguage(activity, codes[which]);
                    activity.recreate();
                })
                .show();
    }

    /**
     * Applies the language code to the default locale and to the activity's resources, so views
     * inflated afterwards (and activities created later) use it.
     */
    public static void changeLanguage(Activity activity, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
