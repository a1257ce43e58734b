// Stand-in for the Brightcove player SDK's video catalogue: it asks the local backend stand-in,
// GET http://service.example/brightcove/videos/<id> -> {id, name, sources: [{url, deliveryType ("MP4"/"HLS")}]}.
package com.brightcove.player.media;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Catalog {

	private static final String VIDEOS_URL = "http://service.example/brightcove/videos/";

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	/** @param token the read token; the local stand-in needs none */
	public Catalog(String token) {
	}

	public void findVideoByID(final String id, final VideoListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Video video = null;
				String error = null;
				try {
					video = parse(new JSONObject(get(VIDEOS_URL + URLEncoder.encode(String.valueOf(id), "UTF-8"))));
				} catch (Exception e) {
					error = "Video " + id + " not found: " + e.getMessage();
				}
				final Video found = video;
				final String message = error;
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (found != null) {
							listener.onVideo(found);
						} else {
							listener.onError(message);
						}
					}
				});
			}
		}, "Catalog").start();
	}

	private static String get(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	private static Video parse(JSONObject json) throws Exception {
		JSONArray array = json.getJSONArray("sources");
		List<Source> sources = new ArrayList<Source>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject source = array.getJSONObject(i);
			// valueOf throws for any delivery type other than MP4 or HLS, so one such source turns
			// the whole lookup into onError. The SDK's enum has more types.
			sources.add(new Source(source.getString("url"), DeliveryType.valueOf(source.getString("deliveryType"))));
		}
		return new Video(sources);
	}
}
