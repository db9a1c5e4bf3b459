// Stand-in for org.bukkit.Color (Bukkit 1.12.2 API): an RGB colour, 0-255 a channel.
package org.bukkit;

public final class Color {
    private final int rgb;

    private Color(int red, int green, int blue) {
        if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255) {
            throw new IllegalArgumentException("Colour channels must be 0-255: " + red + ", " + green + ", " + blue);
        }
        this.rgb = red << 16 | green << 8 | blue;
    }

    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    public int asRGB() {
        return rgb;
    }
}
