// Stand-in for the cast companion library's route dialog factory; no route dialog is ever shown.
package com.google.android.libraries.cast.companionlibrary.cast.dialog.video;

public class VideoMediaRouteDialogFactory {
}
