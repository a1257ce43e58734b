/*
 * Orders Photo objects ascending by index, using the index value's compareTo.
 */
package com.daltetra.citymatchday.utils;

import com.daltetra.citymatchday.dao.Photo;

import java.util.Comparator;


public class ComparatorPhotos implements Comparator<Photo> {
    @Override
    public int compare(Photo photo1, Photo photo2) {
        return photo1.getIndex().compareTo(photo2.getIndex());
    }
}
