package com.dr.game.warrior.fight;

/**
 * Store and platform settings. coinSkus holds at most 15 SKUs (the handler's codes 100001 to
 * 100015), and adsFree runs parallel to it: true for a product that also removes the ads.
 */
public class Var {
    public static final String[] coinSkus = {
            "coins_1", "coins_2", "coins_3", "coins_4", "coins_5", "remove_ads"
    };
    public static final boolean[] adsFree = {
            false, false, false, false, false, true
    };
    public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    public static final boolean isUsingServerTime = true;
    /** Position code of a feature view in the bottom right corner, sent with Platform message 5. */
    public static final int FEATURE_VIEW_RECT_BOTTOM_RIGHT = 3;
}
