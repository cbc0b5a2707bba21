// Stand-in for the host's ImageConfig: the size in pixels an image is loaded at (0 for either
// side: the image's own size, or the target view's). The presets: small (150 px, list
// portraits and icons), default and full (no resizing).
package com.yy.mobile.image;

public class ImageConfig {
    /** Preset image sizes. */
    public enum ImagePrecision {
        Big(400, 400);

        private final int width;
        private final int height;

        ImagePrecision(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private static final ImageConfig SMALL = new ImageConfig(150, 150);
    private static final ImageConfig DEFAULT = new ImageConfig(0, 0);
    private static final ImageConfig FULL = new ImageConfig(0, 0);

    private final int width;
    private final int height;

    public ImageConfig(int width, int height) {
        this.width = Math.max(0, width);
        this.height = Math.max(0, height);
    }

    public static ImageConfig smallImageConfig() {
        return SMALL;
    }

    public static ImageConfig defaultImageConfig() {
        return DEFAULT;
    }

    public static ImageConfig fullImageConfig() {
        return FULL;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
