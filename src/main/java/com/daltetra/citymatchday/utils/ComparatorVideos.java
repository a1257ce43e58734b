/*
 * Orders Video objects ascending by index, using the index value's compareTo.
 */
package com.daltetra.citymatchday.utils;

import com.daltetra.citymatchday.dao.Video;

import java.util.Comparator;

public class ComparatorVideos implements Comparator<Video> {

    @Override
    public int compare(Video video1, Video video2) {
        return video1.getIndex().compareTo(video2.getIndex());
    }
}
