// Stand-in for the Adivery SDK's loaded ad (no ad network is reached here).
package com.adivery.sdk;

public interface AdiveryLoadedAd {
    void show();
}
