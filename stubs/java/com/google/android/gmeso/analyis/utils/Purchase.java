// Stand-in for the billing service's purchase record: the product (sku) that was bought.
package com.google.android.gmeso.analyis.utils;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
