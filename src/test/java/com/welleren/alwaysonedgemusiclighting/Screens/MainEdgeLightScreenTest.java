/*
 * Tests the theme editor, MainEdgeLightScreen, started in create or update mode with a Theme in a
 * Bundle extra. The first test walks one session: back asks before leaving, and create requires a
 * name before it writes the Themes row and the FINISH_ preferences. Update rewrites the same row
 * at once and posts the sticky reload event, and a missing "active" extra means create. The other
 * tests check that the round hole's height changes the drawn outline, and that a picked photo ends
 * up halved, cropped to the stored screen ratio and saved as the background file.
 */
package com.welleren.alwaysonedgemusiclighting.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EditText;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.database.DataBaseThemeEdge;
import com.welleren.alwaysonedgemusiclighting.eventBus.CreateOrUpdateEdgesLight;
import com.welleren.alwaysonedgemusiclighting.models.Theme;
import com.welleren.alwaysonedgemusiclighting.utils.MySharePreferencesEdge;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainEdgeLightScreenTest.ShadowWallpaper.class)
public class MainEdgeLightScreenTest {

    /** No live wallpaper is set; also keeps Robolectric's SDK 36 WallpaperManager shadow away. */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return null;
        }
    }

    @Before
    public void setUp() {
        // No screen of an earlier test may take the sticky reload event
        ThemesEdgeLightScreenTest.reset();
    }

    /** Started the way MainScreen's Custom (create) and the theme lists' edit (update) start it. */
    private static MainEdgeLightScreen open(String active, int id, String title, boolean notch) {
        // Seven ARGB colours whose first and last entries are equal; the Theme constructor
        // receives them together with the layout numbers in its own argument order.
        int[] color = {0xFFEB1111, 0xFF1A11EB, 0xFFEB11DA, 0xFF11D6EB, 0xFFEBDA11, 0xFF11EB37, 0xFFEB1111};
        Theme theme = new Theme(id, title, 5, 20, 0, 0, color, "line", 0, "#000000", "",
                340, 340, 150, 50, 50, notch, 540, 100, 60, 60, 50, "No", 100, 50, 30, 30, "No", 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        // The editor reads the Theme from the "bundle" extra and its mode from "active", which may
        // be null.
        Intent intent = new Intent().putExtra("bundle", bundle).putExtra("active", active);
        return Robolectric.buildActivity(MainEdgeLightScreen.class, intent).setup().get();
    }

    /**
     * Clicks a dialog button, then idles the main looper so whatever the click posted has run
     * before the next assertion.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the same database name and version the editor writes to. Columns come back in the
     * order title, notchCheck, shape, size, color2, and the index-based reads below depend on that
     * order.
     */
    private static Cursor rows(Activity a) {
        return new DataBaseThemeEdge(a, "ThemeDataBase", null, 1)
                .getData("SELECT title, notchCheck, shape, size, color2 FROM Themes");
    }

    @Test
    public void createAndUpdateWriteTheRowAndFinishKeysBackAsksFirst() {
        // Create, on a fresh install: notch on, a shape, a colour from the picker
        MainEdgeLightScreen create = open("create", 0, "Custom", false);
        // The first back press only opens a confirm dialog, and its negative button must keep the
        // editor open.
        create.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(create.isFinishing());
        create.binding.swNotch.setChecked(true);
        // The heart image sets the shape. imgColor2 opens a colour picker whose positive button
        // accepts the current colour.
        create.binding.imgTypeHeart.performClick();
        create.binding.imgColor2.performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        create.binding.lnApply.performClick();
        // Apply opens a dialog whose txtUpdate action, in create mode, leads to a second dialog
        // asking for a name.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtUpdate).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        // Confirming with an empty name must only show the enter_theme_name toast and leave the
        // table empty.
        name.findViewById(R.id.txtYes).performClick();
        assertEquals(create.getString(R.string.enter_theme_name), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(create).getCount());
        ((EditText) name.findViewById(R.id.edtFeedback)).setText("Mine");
        name.findViewById(R.id.txtYes).performClick();
        assertTrue(create.isFinishing());
        Cursor row = rows(create);
        assertTrue(row.moveToFirst());
        assertEquals("Mine", row.getString(0));
        // The notch goes in as 1, the only value the theme lists read as on
        assertEquals(1, row.getInt(1));
        assertEquals("heart", row.getString(2));
        // In the row, color2 is stored as six hex digits without '#' or alpha, while the
        // FINISH_COLOR2 preference keeps the full #AARRGGBB form.
        assertEquals("FFFFFF", row.getString(4));
        assertEquals("heart", MySharePreferencesEdge.getString(MySharePreferencesEdge.FINISH_SHAPE, create));
        assertEquals("#FFFFFFFF", MySharePreferencesEdge.getString(MySharePreferencesEdge.FINISH_COLOR2, create));
        assertTrue(MySharePreferencesEdge.getBooleanValue(MySharePreferencesEdge.FINISH_CHECKNOTCH, create));

        // Update the saved theme: saved at once under its name, same row
        MainEdgeLightScreen update = open("update", 1, "Mine", true);
        // The notch flag of the Theme passed in sets the switch when the screen opens.
        assertTrue(update.binding.swNotch.isChecked());
        update.binding.sbSize.setProgress(33);
        // In update mode txtUpdate saves at once with no name dialog, and a row count still at 1
        // shows the existing row was rewritten.
        update.binding.lnApply.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtUpdate).performClick();
        assertTrue(update.isFinishing());
        row = rows(update);
        assertEquals(1, row.getCount());
        assertTrue(row.moveToFirst());
        assertEquals("Mine", row.getString(0));
        assertEquals(1, row.getInt(1));
        assertEquals(33, row.getInt(3));
        assertEquals(33, MySharePreferencesEdge.getInt(MySharePreferencesEdge.FINISH_SIZE, update));
        // The lists reload on this event
        assertNotNull(EventBus.getDefault().removeStickyEvent(CreateOrUpdateEdgesLight.class));

        // Started without an "active" extra: it opens to create
        MainEdgeLightScreen plain = open(null, 0, "Custom", false);
        // With no mode given, the apply label shows the create text.
        assertEquals(plain.getString(R.string.text_create), plain.binding.txtApply.getText().toString());

        // Leaving unsaved, once confirmed
        MainEdgeLightScreen leave = open("update", 1, "Mine", true);
        // Here the positive button confirms leaving without saving, and the editor finishes.
        leave.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(leave.isFinishing());
    }

    /**
     * Draws the light view onto a bare Canvas and returns its first recorded path flattened into
     * points at 0.5 tolerance, so that two outlines can be compared as arrays.
     */
    private static float[] outline(MainEdgeLightScreen editor) {
        Canvas canvas = new Canvas();
        editor.binding.elvColorLight.onDraw(canvas);
        return ((ShadowLegacyCanvas) shadowOf(canvas)).getDrawnPath(0).approximate(0.5f);
    }

    @Test
    public void roundHoleHeightRedrawsThePreview() {
        MainEdgeLightScreen editor = open("create", 0, "Custom", false);
        // The hole must be switched on and set to round before sbHoleRadiusY has an effect; moving
        // it to 100 must change the outline.
        editor.binding.swHole.setChecked(true);
        editor.binding.checkRound.performClick();
        float[] before = outline(editor);
        editor.binding.sbHoleRadiusY.setProgress(100);
        assertFalse(Arrays.equals(before, outline(editor)));
    }

    @Test
    public void photoBackgroundIsHalvedCroppedToTheScreenRatioAndSaved() throws Exception {
        MainEdgeLightScreen editor = open("create", 0, "Custom", false);
        // Stores a 9:16 screen size where the editor reads the screen ratio for cropping.
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.WIDTH, 9, editor);
        MySharePreferencesEdge.setInt(MySharePreferencesEdge.HEIGHT, 16, editor);
        editor.binding.imgPhotoBg.performClick();
        // The photo button first asks for READ_EXTERNAL_STORAGE. The grant is delivered by calling
        // onRequestPermissionsResult directly, and the editor then starts the picker.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.onRequestPermissionsResult(56789, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        Intent chooser = shadowOf(editor).getNextStartedActivity();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400 by 300 PNG is served as the content of the picked URI.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/photo/1");
        shadowOf(editor.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        // Waits up to 500 rounds of 20 ms for the background decode to put the image into the crop
        // view.
        for (int i = 0; i < 500 && editor.binding.imgCrop.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        editor.binding.txtYesCrop.performClick();

        // Both the background mode and the file path are read back from preferences.
        assertEquals(2, MySharePreferencesEdge.getInt(MySharePreferencesEdge.BACKGROUND, editor));
        Bitmap saved = BitmapFactory.decodeFile(MySharePreferencesEdge.getString(MySharePreferencesEdge.BACKGROUNDLINK, editor));
        // Halving 400×300 gives 200×150. A 9:16 crop at height 150 is 150×9/16 = 84.375 wide, kept
        // as 84. Cropping first and halving after gives the same 84×150.
        assertEquals(84, saved.getWidth());
        assertEquals(150, saved.getHeight());
    }
}
