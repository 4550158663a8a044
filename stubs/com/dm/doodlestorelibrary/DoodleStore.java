// Stand-in for the store library (no app store is reached here). It holds the goods and shows no
// payment screen, so every buy answers unpaid: nothing is bought and no goods hears of a purchase.
package com.dm.doodlestorelibrary;

import android.app.Activity;
import android.util.Log;

import java.util.function.Consumer;

public class DoodleStore {
    private static final String TAG = "DoodleStore";

    /** What the payment screen answers for the goods asked for: here always unpaid. */
    public static Consumer<Goods> checkout = goods -> Log.i(TAG, "buy " + goods.getSku() + ": unpaid");

    private final Goods[] goods;
    private Activity activity;

    public DoodleStore(String publicKey, Goods[] goods) {
        this.goods = goods;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
        Log.i(TAG, "ready to buy " + goods.length + " goods");
    }

    public void buy(Goods item) {
        if (activity == null) {
            Log.i(TAG, "buy " + item.getSku() + ": store not created");
            return;
        }
        checkout.accept(item);
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        activity = null;
    }
}
