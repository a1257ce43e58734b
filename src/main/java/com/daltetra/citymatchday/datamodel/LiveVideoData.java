/*
 * Describes one live video channel. Name, icon and URL come from a JSON object. Title, description
 * and corner text come from string resources chosen by a position number. An in-venue flag also
 * comes from the JSON. setFromJSON is the loading path, and the setters can override single fields
 * afterwards.
 */
package com.daltetra.citymatchday.datamodel;

import android.content.Context;

import com.mcfc.citymatchday.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveVideoData {
    /**
     * JSON key names; setFromJSON reads NAME_CHANNEL, IC_CHANNEL, URL_CHANNEL and IN_VENUE.
     */
    public interface LIVE_VIDEO_FIELDS {
        String NAME_CHANNEL = "nameChannel";
        String IC_CHANNEL = "icChannel";
        String URL_CHANNEL = "urlChannel";
        String TITLE_CHANNEL = "titleChannel";
        String DESC_CHANNEL = "descChannel";
        String RIGHT_TEXT_CHANNEL = "rightTextChannel";
        String IN_VENUE = "inVenue";
    }

    private String channelName;
    private String icChannel;
    private String urlChannel;
    private String titleChannel;
    private String descriptionChannel;
    private String rightTextChannel;
    /**
     * Stays false if setFromJSON fails before it reaches the inVenue key.
     */
    private boolean inVenue = false;

    public LiveVideoData(){
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getIcChannel() {
        return icChannel;
    }

    public void setIcChannel(String icChannel) {
        this.icChannel = icChannel;
    }

    public String getUrlChannel() {
        return urlChannel;
    }

    public void setUrlChannel(String urlChannel) {
        this.urlChannel = urlChannel;
    }

    public String getTitleChannel() {
        return titleChannel;
    }

    public void setTitleChannel(String titleChannel) {
        this.titleChannel = titleChannel;
    }

    public String getDescriptionChannel() {
        return descriptionChannel;
    }

    public void setDescriptionChannel(String descriptionChannel) {
        this.descriptionChannel = descriptionChannel;
    }

    public String getRightTextChannel() {
        return rightTextChannel;
    }

    public void setRightTextChannel(String rightTextChannel) {
        this.rightTextChannel = rightTextChannel;
    }

    /**
     * A missing key throws JSONException, which is caught and printed. Fields assigned before the
     * failure keep their new values, and the rest keep their old ones. For example, JSON without
     * urlChannel sets channelName and icChannel but leaves the resource texts untouched.
     */
    public void setFromJSON(JSONObject jsonLiveVideo, int cont, Context context) {
        try {
            channelName = jsonLiveVideo.getString(LIVE_VIDEO_FIELDS.NAME_CHANNEL);
            icChannel = jsonLiveVideo.getString(LIVE_VIDEO_FIELDS.IC_CHANNEL);
            urlChannel = jsonLiveVideo.getString(LIVE_VIDEO_FIELDS.URL_CHANNEL);

            // 1 picks the channel1 strings and 2 picks the channel3 strings; any other value
            // leaves title, description and corner text unchanged, which is null on a new object.
            switch (cont) {
                case 1:
                    titleChannel = context.getResources().getString(R.string.livevideo_channel1_title);
                    descriptionChannel = context.getResources().getString(R.string.livevideo_channel1_desc);
                    rightTextChannel = context.getResources().getString(R.string.livevideo_channel1_corner);
                    break;
                case 2:
                    titleChannel = context.getResources().getString(R.string.livevideo_channel3_title);
                    descriptionChannel = context.getResources().getString(R.string.livevideo_channel3_desc);
                    rightTextChannel = context.getResources().getString(R.string.livevideo_channel3_corner);
                    break;
                default:
                    break;
            }

            // Manejado desde el JSON se decide si es uno u otro.
            inVenue = jsonLiveVideo.getString(LIVE_VIDEO_FIELDS.IN_VENUE).equalsIgnoreCase("true");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isInVenue() {
        return inVenue;
    }

    public void setInVenue(boolean inVenue) {
        this.inVenue = inVenue;
    }
}
