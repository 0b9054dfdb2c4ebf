// Stand-in for the billing service's inventory: the purchases owned and not yet consumed.
package com.google.android.gmeso.analyis.utils;

import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> owned;

    Inventory(Map<String, Purchase> owned) {
        this.owned = owned;
    }

    /** The owned purchase of this sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return owned.get(sku);
    }
}
