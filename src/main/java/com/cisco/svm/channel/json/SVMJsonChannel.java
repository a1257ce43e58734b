/*
 * Makes the SVMChannel subclass Parcelable without adding fields; each parceling method defers to
 * the superclass, and the nested creator rebuilds instances through the Parcel constructor.
 */
package com.cisco.svm.channel.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.cisco.svm.channel.SVMChannel;

public class SVMJsonChannel extends SVMChannel implements Parcelable {

    public SVMJsonChannel() {

    }

    public SVMJsonChannel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero signals the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the type.
     */
    public static final Parcelable.Creator<SVMJsonChannel> CREATOR = new SVMJsonChannelCreator();

    public static class SVMJsonChannelCreator implements Parcelable.Creator<SVMJsonChannel> {

        @Override
        public SVMJsonChannel createFromParcel(Parcel source) {
            // Building the subclass here keeps the SVMJsonChannel type after unparceling.
            return new SVMJsonChannel(source);
        }

        @Override
        public SVMJsonChannel[] newArray(int size) {
            return new SVMJsonChannel[size];
        }
    }
}
