// Stand-in for the cast SDK's media description.
package com.google.android.gms.cast;

public final class MediaInfo {

	public static final int STREAM_TYPE_BUFFERED = 1;

	/**
	 * Unlike the SDK's MediaInfo, this stub has no getters, so nothing set through the Builder can
	 * be read back.
	 */
	private final String mContentId;
	private int mStreamType;
	private String mContentType;
	private MediaMetadata mMetadata;

	private MediaInfo(String contentId) {
		mContentId = contentId;
	}

	public static class Builder {

		private final MediaInfo mInfo;

		public Builder(String contentId) {
			mInfo = new MediaInfo(contentId);
		}

		public Builder setStreamType(int streamType) {
			mInfo.mStreamType = streamType;
			return this;
		}

		public Builder setContentType(String contentType) {
			mInfo.mContentType = contentType;
			return this;
		}

		public Builder setMetadata(MediaMetadata metadata) {
			mInfo.mMetadata = metadata;
			return this;
		}

		public MediaInfo build() {
			return mInfo;
		}
	}
}
