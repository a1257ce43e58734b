/*
 * Plain holder for the answer to a receipt check, where every field is a String with a getter and
 * a setter, so nothing here parses, checks or converts a value.
 */
package com.daltetra.citymatchday.datamodel;

/**
 * Answer of the purchase receipt check: result, time stamp, product and its type.
 */
public class PurchaseVerification {
    private String result;
    private String timestamp;
    private String productId;
    private String type;
    /**
     * Kept as text like the time stamp, so any reading of its date format falls to whoever uses
     * the answer.
     */
    private String expirationDate;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
}
