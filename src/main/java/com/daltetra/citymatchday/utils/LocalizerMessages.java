/*
 * Looks up a string resource named by the given code with hyphens removed, so "ERR-01" becomes
 * ERR01. If no resource has that name, getIdentifier returns 0 and the general error text is
 * returned instead.
 */
package com.daltetra.citymatchday.utils;

import android.content.Context;

import com.mcfc.citymatchday.R;

public class LocalizerMessages {

    private static final String RESOURCE = "string";

    public static String localizeMessage(String codeApp, Context context) {
        String PACKAGE_NAME = context.getPackageName();

        int resource = context.getResources().getIdentifier(codeApp.replace("-", ""), RESOURCE, PACKAGE_NAME);

        if (resource == 0) {
            return context.getResources().getString(R.string.general_error);
        } else {
            return context.getString(resource);
        }
    }
}
