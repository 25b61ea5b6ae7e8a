// Stand-in for the colour picker's ColorEnvelope: the colour the user picked.
package com.skydoves.colorpickerview;

public class ColorEnvelope {
    private final int color;

    public ColorEnvelope(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    // AARRGGBB, without '#'
    public String getHexCode() {
        return String.format("%08X", color);
    }
}
