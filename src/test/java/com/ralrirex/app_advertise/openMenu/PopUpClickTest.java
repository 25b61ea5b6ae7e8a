/*
 * Tests PopUpClick.OpenPopUp on a plain AppCompatActivity, built once per test instance. pick
 * opens the popup at the window's decor view, fires the chosen item through the shadow's click
 * listener and returns the next intent the activity started. One test checks where each menu item
 * leads: a screen, the store page or a share chooser. The other checks that choosing a language
 * stores it in AppPrefs and recreates the activity in that locale.
 */
package com.ralrirex.app_advertise.openMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PopUpClickTest {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    AppCompatActivity activity = controller.get();

    /** Opens the menu at a view of the activity and picks the item. */
    Intent pick(int item) {
        // The title passed here must begin the shared text, and the package id is used to build
        // the store link.
        PopUpClick.OpenPopUp(activity, activity.getWindow().getDecorView(), "Edge Lighting", new AppPrefs(activity), "com.welleren.alwaysonedgemusiclighting");
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // Calls the menu's listener directly with the item found by id, in place of a real tap.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void itemsOpenTheirScreens() {
        assertEquals(AboutActi.class.getName(), pick(R.id.text_about).getComponent().getClassName());
        assertEquals(DisclaimerActi.class.getName(), pick(R.id.text_disclaim).getComponent().getClassName());
        assertEquals(PrivacyPolicyActi.class.getName(), pick(R.id.btn_privacy).getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/details?id=com.welleren.alwaysonedgemusiclighting", pick(R.id.text_rate).getDataString());
        // Share starts a chooser, so the SEND intent is found inside it under EXTRA_INTENT.
        Intent share = pick(R.id.text_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Edge Lighting"));
    }

    @Test
    public void languageChoiceIsStoredAndApplied() {
        pick(R.id.btn_changelanguage);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The index of "de" is looked up in the languages array rather than hard-coded, so it
        // matches the dialog's item order.
        int german = Arrays.asList(activity.getResources().getStringArray(R.array.languages)).indexOf("de");
        shadowOf(dialog).clickOnItem(german);
        // Lets the work queued on the main looper by the choice run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("de", new AppPrefs(activity).getLanguage());
        // Recreation leaves a new instance in the controller, so it must differ from the activity
        // field captured at construction.
        AppCompatActivity recreated = controller.get();
        assertTrue(recreated != activity);
        assertEquals(Locale.GERMAN.getLanguage(), recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Sprache ändern", recreated.getString(R.string.change_language_menu));
    }
}
