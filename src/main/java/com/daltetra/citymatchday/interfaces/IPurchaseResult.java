/*
 * Single-method callback that reports one boolean, purchaseOK, to its implementer.
 */
package com.daltetra.citymatchday.interfaces;

public interface IPurchaseResult {

    void onResult(boolean purchaseOK);

}
