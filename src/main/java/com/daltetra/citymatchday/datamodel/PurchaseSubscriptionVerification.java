/*
 * Purchase verification record that stores its own expiration date, overriding the base class
 * accessors with a local field.
 */
package com.daltetra.citymatchday.datamodel;

public class PurchaseSubscriptionVerification extends PurchaseVerification {
    private String expirationDate;

    @Override
    public String getExpirationDate() {
        return expirationDate;
    }

    @Override
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
}
