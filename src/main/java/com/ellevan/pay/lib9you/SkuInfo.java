/*
 * Plain holder for one product's display name and price string, keyed by SKU id in Pay9you.
 */
package com.ellevan.pay.lib9you;

public class SkuInfo {
    public String productName;
    public String price;
}
