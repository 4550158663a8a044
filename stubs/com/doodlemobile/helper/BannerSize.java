// Stand-in for the ad mediation library's banner sizes (not served by any registry).
package com.doodlemobile.helper;

public enum BannerSize {
    BANNER
}
