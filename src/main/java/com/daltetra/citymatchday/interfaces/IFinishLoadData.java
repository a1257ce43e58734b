/*
 * Single-method callback that passes a boolean outcome together with an int type code.
 */
package com.daltetra.citymatchday.interfaces;

public interface IFinishLoadData {
    void onFinishLoadData(boolean result, int type);
}
