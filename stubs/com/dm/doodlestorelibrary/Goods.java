// Stand-in for the store library's product (not served by any registry): a SKU whose subclass
// hears of a successful purchase.
package com.dm.doodlestorelibrary;

import com.android.billingclient.api.Purchase;

public abstract class Goods {
    private final String sku;

    public Goods(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public abstract void onPurchaseSuccess(Purchase purchase);
}
