/*
 * Checks that DecodeEdgeResource turns a shape name into that shape's drawable bitmap, gives null
 * for "line" and for unknown names, and hands out exactly one result through its callback.
 */
package com.welleren.alwaysonedgemusiclighting.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DecodeEdgeResourceTest {

    private Bitmap decode(String shape) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Bitmap> got = new ArrayList<>();
        DecodeEdgeResource task = new DecodeEdgeResource(context, shape, got::add);
        // get() waits for the background work. Idling then runs the callback, which is posted to
        // the main looper.
        task.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        return got.get(0);
    }

    @Test
    public void shapeNameGivesItsPng() throws Exception {
        Bitmap heart = decode("heart");
        assertTrue(shadowOf(heart).getDescription().contains("drawable/heart_100px"));
        // The width is fixed at 48 px, whatever the size in the resource name.
        assertEquals(48, heart.getWidth());
    }

    @Test
    public void lineAndUnknownNamesGiveNull() throws Exception {
        assertNull(decode("line"));
        assertNull(decode("no_such_shape"));
    }
}
