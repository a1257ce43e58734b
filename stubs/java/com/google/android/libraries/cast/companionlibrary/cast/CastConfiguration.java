// Stand-in for the cast companion library's configuration: only the receiver application id is kept.
package com.google.android.libraries.cast.companionlibrary.cast;

import com.google.android.libraries.cast.companionlibrary.cast.dialog.video.VideoMediaRouteDialogFactory;

import java.util.Locale;

public final class CastConfiguration {

	private final String mApplicationId;

	private CastConfiguration(String applicationId) {
		mApplicationId = applicationId;
	}

	/** The options only matter to a connected device, which the stand-in never finds. */
	public static class Builder {

		private final String mApplicationId;

		public Builder(String applicationId) {
			mApplicationId = applicationId;
		}

		public Builder enableAutoReconnect() { return this; }

		public Builder enableCaptionManagement() { return this; }

		public Builder enableDebug() { return this; }

		public Builder enableLockScreen() { return this; }

		public Builder enableNotification() { return this; }

		public Builder enableWifiReconnection() { return this; }

		public Builder setCastControllerImmersive(boolean immersive) { return this; }

		public Builder setLaunchOptions(boolean relaunchIfRunning, Locale locale) { return this; }

		public Builder setNextPrevVisibilityPolicy(int policy) { return this; }

		public Builder addNotificationAction(int actionType, boolean showInCompactView) { return this; }

		public Builder setForwardStep(int lengthInSeconds) { return this; }

		public Builder setMediaRouteDialogFactory(VideoMediaRouteDialogFactory factory) { return this; }

		public CastConfiguration build() {
			return new CastConfiguration(mApplicationId);
		}
	}
}
