// Replacement for BGALocalImageSize, missing from the served bga-banner 2.1.7, written from HomeFragment's call
// (new BGALocalImageSize(720, 1280, 320, 640), result unused): it keeps the four sizes.
package cn.bingoogolapple.bgabanner;

public class BGALocalImageSize {

    private final int maxWidth;
    private final int maxHeight;
    private final float minWidth;
    private final float minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }
}
