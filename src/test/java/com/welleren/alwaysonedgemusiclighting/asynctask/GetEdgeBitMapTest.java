/*
 * Tests that GetEdgeBitMap makes a bitmap half the requested 40×80 size, 20×40, from a colour, a
 * photo path or the system wallpaper. A photo that cannot be read falls back to black.
 * ShadowWallpaper returns whatever drawable a test put in its static field.
 */
package com.welleren.alwaysonedgemusiclighting.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GetEdgeBitMapTest.ShadowWallpaper.class)
public class GetEdgeBitMapTest {

    /**
     * Hands out a set wallpaper drawable; it also keeps Robolectric's own WallpaperManager
     * shadow, which names an SDK 36 class, from loading on SDK 35.
     */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        /**
         * Static, so a test can set it before any shadow exists. It is never reset, so it stays
         * set for later tests.
         */
        static Drawable drawable;

        @Implementation
        protected Drawable getDrawable() {
            return drawable;
        }
    }

    /**
     * The tests pair background 0 with a colour, 1 with the system wallpaper and 2 with a photo
     * link. get() waits for the work, and idling delivers the callback.
     */
    private Bitmap run(int background, String color, String link) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Bitmap> got = new ArrayList<>();
        new GetEdgeBitMap(context, 40, 80, background, color, link, got::add).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        return got.get(0);
    }

    /**
     * 40×80 halved gives 20×40. The description shows which source was drawn.
     */
    private static void assertHalfOf(String drawn, Bitmap bitmap) {
        assertEquals(20, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
        assertTrue(shadowOf(bitmap).getDescription(), shadowOf(bitmap).getDescription().contains(drawn));
    }

    @Test
    public void colourBackground() throws Exception {
        assertHalfOf("color " + Color.RED, run(0, "#FF0000", null));
    }

    @Test
    public void missingPhotoFallsBackToTheColour() throws Exception {
        // With no colour given and the photo missing, the result is black.
        assertHalfOf("color " + Color.BLACK, run(2, null, "/no/such/photo.png"));
    }

    @Test
    public void systemWallpaper() throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        // The description marks this bitmap so it can be recognised in the result.
        shadowOf(wallpaper).setDescription("system wallpaper");
        ShadowWallpaper.drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), wallpaper);
        assertHalfOf("system wallpaper", run(1, null, null));
    }
}
