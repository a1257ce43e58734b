package com.daltetra.citymatchday.utils;

import java.util.regex.Pattern;

/**
 * Checks for the values typed into the login and register forms.
 */
public class FieldValidator {

    /**
     * The top-level part needs two or more letters, and domain labels take letters, digits and
     * hyphens but no underscores.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for an address of the usual form name@domain.tld; null, blanks and anything else fail.
     */
    public static boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
