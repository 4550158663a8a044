/*
 * Tests buying through MainActivity against the store stub. Its static DoodleStore.checkout
 * answers unpaid unless a test swaps it. Also tests CustomGoods.Verify, which turns a Purchase
 * into a Unity callback.
 */
package com.dr.game.warrior.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.dm.doodlestorelibrary.DoodleStore;

import org.json.JSONException;
import org.junit.Test;

import java.util.function.Consumer;

public class PurchaseTest extends GameCase {

    @Test
    public void unpaidBuySendsUnityNothing() {
        MainActivity activity = launch();
        // Index 2 is coins_3. The unpaid answer must never reach Unity.
        activity.internalBilling(2);
        idle();
        assertTrue(logged("DoodleStore", "buy " + Var.coinSkus[2] + ": unpaid"));
        assertFalse(unity("OnPurchaseSuccess"));
    }

    @Test
    public void unknownSkuOrIdPastTheSkusBuysNothing() {
        MainActivity activity = launch();
        // Index 6 equals coinSkus.length, one past the last SKU. Neither it nor the unknown name
        // may reach checkout, and index 0 afterwards still buys.
        activity.internalBilling(Var.coinSkus.length);
        activity.CallBilling("no_such_sku");
        idle();
        assertFalse(logged("DoodleStore", "unpaid"));
        activity.internalBilling(0);
        idle();
        assertTrue(logged("DoodleStore", "buy " + Var.coinSkus[0]));
    }

    @Test
    public void paidAdsFreeProductTurnsAdsOffAndSurvivesRestart() {
        // Finds the first ads-free product; with the current table that is index 5, remove_ads.
        int index = 0;
        while (!Var.adsFree[index]) {
            index++;
        }
        Consumer<com.dm.doodlestorelibrary.Goods> unpaid = DoodleStore.checkout;
        // A checkout that reports success with a null Purchase. finally restores the unpaid one,
        // because the field is static and later tests share it.
        DoodleStore.checkout = goods -> goods.onPurchaseSuccess(null);
        try {
            MainActivity activity = launch();
            activity.internalBilling(index);
            idle();
            assertTrue(unity("OnPurchaseSuccess(" + Var.coinSkus[index] + ")"));
            assertTrue(logged("DoodleAds", "showBanner false"));
            activity.internalShowFeatureView();
            activity.internalShowFeatureViewRight();
            idle();
            // With ads off, neither show request may produce a banner or a Platform message 5.
            assertFalse(logged("DoodleAds", "showBanner true") || logged("Platform", "message 5"));
            assertFalse(activity.internalIsFulScreenSmallReady());
            // A fresh activity still reads ads-free, so the flag outlives the first activity.
            assertTrue(launch().internalIsAdsFree());
        } finally {
            DoodleStore.checkout = unpaid;
        }
    }

    @Test
    public void createBillingReadiesTheStore() {
        launch().internalCreateBilling();
        idle();
        assertTrue(logged("purchase", "create billing"));
        // Two lines: one from launch and one from this call.
        assertEquals(2, count("DoodleStore", "ready to buy"));
    }

    @Test
    public void verifySendsThePurchaseToUnity() throws JSONException {
        // Unity gets productId, package, token, payload, account id and profile id, joined by # in
        // that order.
        CustomGoods.Verify(new Purchase("{\"productId\":\"coins_1\",\"packageName\":\"com.dr.game.warrior.fight\","
                + "\"purchaseToken\":\"tok\",\"developerPayload\":\"pay\",\"obfuscatedAccountId\":\"acc\","
                + "\"obfuscatedProfileId\":\"prof\"}", ""));
        assertTrue(unity("Callback_CertifyPurchase(coins_1#com.dr.game.warrior.fight#tok#pay#acc#prof)"));
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void verifyWithNoSkuThrows() throws JSONException {
        // productIds is present but empty, unlike the single productId above.
        CustomGoods.Verify(new Purchase("{\"productIds\":[],\"purchaseToken\":\"tok\"}", ""));
    }
}
