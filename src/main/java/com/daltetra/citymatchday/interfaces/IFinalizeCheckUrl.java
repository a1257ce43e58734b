/*
 * Single-method callback that hands one boolean outcome to its implementer.
 */
package com.daltetra.citymatchday.interfaces;

public interface IFinalizeCheckUrl {

    void onFinishCheckURL(boolean result);
}
