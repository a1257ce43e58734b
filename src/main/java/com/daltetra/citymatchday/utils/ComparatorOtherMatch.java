/*
 * Orders OtherMatch objects first by their finished flag and, when those are equal, by their
 * started flag, using each flag's own compareTo.
 */
package com.daltetra.citymatchday.utils;

import com.daltetra.citymatchday.dao.OtherMatch;

import java.util.Comparator;

public class ComparatorOtherMatch implements Comparator<OtherMatch> {

    @Override
    public int compare(OtherMatch otherMatch1, OtherMatch otherMatch2) {
        int value1 = otherMatch1.getHasFinished().compareTo(otherMatch2.getHasFinished());
        if (value1 == 0) {
            return otherMatch1.getHasStarted().compareTo(otherMatch2.getHasStarted());
        }
        return value1;
    }
}
