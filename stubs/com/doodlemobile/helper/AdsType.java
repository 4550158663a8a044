// Stand-in for the ad mediation library's network names (not served by any registry).
package com.doodlemobile.helper;

public enum AdsType {
    Admob, UnityAds
}
