// Stand-in for the colour picker library's dialog: its Builder makes an AlertDialog in which the
// user picks a colour with alpha, red, green and blue bars over a swatch of the colour.
package com.skydoves.colorpickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * The library's dialog picks from a colour palette view; this Builder instead keeps four bars
 * itself and reads the colour straight from their positions.
 */
public class ColorPickerDialog {

    private ColorPickerDialog() {
    }

    public static class Builder extends AlertDialog.Builder {
        private static final int[] TINTS = {Color.GRAY, Color.RED, Color.GREEN, Color.BLUE};
        private final View swatch;
        private final SeekBar[] bars = new SeekBar[4];

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            swatch = new View(context);
            layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, pad * 3);
            // Alpha, red, green, blue; the dialog opens on opaque white
            for (int i = 0; i < bars.length; i++) {
                bars[i] = new SeekBar(context);
                bars[i].setMax(255);
                bars[i].setProgress(255);
                bars[i].setProgressTintList(ColorStateList.valueOf(TINTS[i]));
                bars[i].setThumbTintList(ColorStateList.valueOf(TINTS[i]));
                bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        swatch.setBackgroundColor(getColor());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                layout.addView(bars[i], LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            swatch.setBackgroundColor(getColor());
            setView(layout);
        }

        int getColor() {
            return Color.argb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
        }

        @Override
        public Builder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        // The real picker keeps its last colour under this name; this one always opens on white.
        public Builder setPreferenceName(String preferenceName) {
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final ColorEnvelopeListener listener) {
            super.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onColorSelected(new ColorEnvelope(getColor()), true);
                }
            });
            return this;
        }

        @Override
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        public Builder attachAlphaSlideBar(boolean attach) {
            // Hiding the alpha bar keeps its current position, so with the starting 255 every
            // picked colour stays opaque.
            bars[0].setVisibility(attach ? View.VISIBLE : View.GONE);
            return this;
        }

        // The red, green and blue bars already set the brightness.
        public Builder attachBrightnessSlideBar(boolean attach) {
            return this;
        }
    }
}
