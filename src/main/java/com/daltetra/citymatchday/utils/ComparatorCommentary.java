/*
 * Orders Commentary objects ascending by index, delegating to the index value's own compareTo.
 */
package com.daltetra.citymatchday.utils;

import com.daltetra.citymatchday.dao.Commentary;

import java.util.Comparator;

public class ComparatorCommentary implements Comparator<Commentary> {

    @Override
    public int compare(Commentary commentary1, Commentary commentary2) {
        return commentary1.getIndex().compareTo(commentary2.getIndex());
    }
}
