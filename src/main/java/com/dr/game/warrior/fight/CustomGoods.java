/*
 * Defines a store product that reports a successful purchase to MainActivity through the callback
 * id given at construction. It also has a helper that forwards a purchase's details to the Unity
 * object "Platform" as one '#'-joined string.
 */
package com.dr.game.warrior.fight;

import com.android.billingclient.api.Purchase;
import com.dm.doodlestorelibrary.Goods;
import com.unity3d.player.UnityPlayer;

public class CustomGoods extends Goods {
    private int callBackID;
    private MainActivity mainActivity;


    public CustomGoods(String id, int increment, MainActivity activity, int callBackID) {
        super(id);
        this.mainActivity = activity;
        this.increment = increment;
        this.callBackID = callBackID;
    }

    private int increment;

    /**
     * Only callBackID is passed on, not the Purchase, so MainActivity tells products apart by that
     * id alone.
     */
    @Override
    public final void onPurchaseSuccess(Purchase purchase) {
        mainActivity.onPurchaseSuccess(callBackID);
    }



    /**
     * Only the first SKU of the purchase is sent, even when the purchase lists several.
     */
    public static void Verify(Purchase purchase) {
        // Sends sku, package name, purchase token, developer payload and the obfuscated account/profile ids, joined by '#'
        UnityPlayer.UnitySendMessage("Platform", "Callback_CertifyPurchase", purchase.getSkus().get(0) + "#" + purchase.getPackageName() + "#" + purchase.getPurchaseToken() + "#" + purchase.getDeveloperPayload() + "#" + purchase.getAccountIdentifiers().getObfuscatedAccountId() + "#" + purchase.getAccountIdentifiers().getObfuscatedProfileId());
    }
}
