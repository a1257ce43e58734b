/*
 * Callback interface notified with the sender and the new stream list whenever that list changes.
 */
package com.cisco.svm.media;

import java.util.ArrayList;

public interface SVMStreamListObserver {

    public void onStreamListChange(Object sender, ArrayList<SVMStream> streamList);
}
