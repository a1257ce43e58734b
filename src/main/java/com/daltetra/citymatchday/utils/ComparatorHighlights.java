/*
 * Orders Highlight objects by ascending minute, using the minute value's own natural ordering.
 */
package com.daltetra.citymatchday.utils;

import com.daltetra.citymatchday.dao.Highlight;

import java.util.Comparator;

public class ComparatorHighlights implements Comparator<Highlight> {

    @Override
    public int compare(Highlight high1, Highlight high2) {
        return high1.getMinute().compareTo(high2.getMinute());
    }
}
