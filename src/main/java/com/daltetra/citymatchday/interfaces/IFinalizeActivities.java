/*
 * Single-method callback, onFinishActivity, taking no arguments and returning nothing.
 */
package com.daltetra.citymatchday.interfaces;

public interface IFinalizeActivities {

    void onFinishActivity();
}
