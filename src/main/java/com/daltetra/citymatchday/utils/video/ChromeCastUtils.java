/*
 * Builds Google Cast MediaInfo objects for remote playback and pulls a direct MP4 URL out of a
 * Brightcove Video. buildMediaInfoLiveVideo and buildMediaInfoVideoClip differ only in the MIME
 * type they pass to buildMediaInfo: HLS for live streams and MP4 for clips. buildMediaInfo creates
 * the movie metadata that goes into the result, with the title, the author as subtitle and two
 * fixed images, and it uses the URL as the content id. getMP4UrlFromVideo walks the video's MP4
 * source collection to find a source URL.
 */
package com.daltetra.citymatchday.utils.video;

import android.net.Uri;
import android.util.Log;

import com.brightcove.player.media.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Utility methods used by the application.
 */
public class ChromeCastUtils {

    /**
     * The possible playback locations.
     */
    public enum PlaybackLocation {
        LOCAL,
        REMOTE
    }


    /** Defining the mime types of available contents to be played in the media player */
    public static final String TYPE_MP4 = "video/mp4";
    public static final String TYPE_HLS = "application/x-mpegurl";

    /** Url for Chromecast image */
    public static final String DEFALUT_IMAGE_URL= "https://api.example/app/images/chromeacast_android_480x270.png";
    public static final String DEFALUT_IMAGE_URL_BIG= "https://api.example/app/images/chromecast_android_887x1200.png";

    /**
     * For the support of the remote playback, we need to pass the information about the media that
     * is playing in the form of a {@link MediaInfo} object. This method build the media info object.
     */
    public static MediaInfo buildMediaInfoLiveVideo(String title, String author, String url) {

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, author);
        movieMetadata.addImage(new WebImage(Uri.parse(DEFALUT_IMAGE_URL)));
        movieMetadata.addImage(new WebImage(Uri.parse(DEFALUT_IMAGE_URL_BIG)));

        // The returned MediaInfo carries the metadata created inside buildMediaInfo, with the HLS
        // content type.
        return buildMediaInfo(title, author, url, TYPE_HLS);
    }

    public static MediaInfo buildMediaInfoVideoClip(String title, String author, String urlAsset) {

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, author);
        movieMetadata.addImage(new WebImage(Uri.parse(DEFALUT_IMAGE_URL)));
        movieMetadata.addImage(new WebImage(Uri.parse(DEFALUT_IMAGE_URL_BIG)));

        // Same path as the live builder, but the content type is MP4.
        return buildMediaInfo(title, author, urlAsset, TYPE_MP4);
    }

    private static MediaInfo buildMediaInfo(String title, String author, String url, String mimeType) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, author);
        // The smaller image is added before the larger one, so it sits at index 0 of the
        // metadata's image list.
        movieMetadata.addImage(new WebImage(Uri.parse(DEFALUT_IMAGE_URL)));
        movieMetadata.addImage(new WebImage(Uri.parse(DEFALUT_IMAGE_URL_BIG)));
        // Logged through android.util.Log directly, so this line is not switched off by the app's
        // own Log.DEBUG_MODE flag.
        Log.d("buildMediaInfo","title "+title+" subTitle "+author+ " url "+url + " mimeType "+mimeType);
        // The URL is also the content id, and the stream type is buffered for both live and clip
        // media.
        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(mimeType)
                .setMetadata(movieMetadata)
                .build();
    }


    /**
     * Returns the URL of the first source in the MP4 collection whose own delivery type is also
     * MP4. It returns null when the video, its collections map, the MP4 entry or its source set is
     * missing, or when no source matches.
     */
    public static String getMP4UrlFromVideo(Video video) {
        if (video != null && video.getSourceCollections() != null) {
            Map<DeliveryType, SourceCollection> videoSources = video.getSourceCollections();
            if (videoSources.containsKey(DeliveryType.MP4)){
                SourceCollection sourceCollectionMP4 = videoSources.get(DeliveryType.MP4);
                Set<Source> sets = sourceCollectionMP4.getSources();
                if (sets != null){
                    // A Set's iteration order comes from its implementation, so with several MP4
                    // sources, which URL is returned depends on that order.
                    for (Source source :sets) {
                        if (source.getDeliveryType() != null && source.getDeliveryType().equals(DeliveryType.MP4)){
                            return source.getUrl();
                        }
                    }
                }
            }
        }
        return null;
    }
}
