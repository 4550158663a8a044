// Stand-in for the ad mediation library's banner settings (not served by any registry).
package com.doodlemobile.helper;

public class BannerConfig {
    public final AdsType type;
    public final String id;
    public final boolean showOnBottom;
    public final BannerSize size;

    public BannerConfig(AdsType type, String id, boolean showOnBottom, BannerSize size) {
        this.type = type;
        this.id = id;
        this.showOnBottom = showOnBottom;
        this.size = size;
    }
}
