package com.daltetra.citymatchday;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;



/** Steps the media and game job tests share: layout and tile flips, as frames would do them. */
public abstract class MediaJobBase extends AppTestBase {

	/** Measures and lays out the activity's window, as a frame would (frames are paused), so lists make their rows. */
	protected static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// A fixed 480 x 800 px window, whatever the device qualifiers.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/** Runs the view's animations (and those their listeners chain) to their end, as frames would. */
	protected static void finishAnimations(View view) {
		// Up to 10 rounds, because an end listener may start the next animation. The cap ends a
		// repeating one.
		for (int i = 0; i < 10 && view.getAnimation() != null && !view.getAnimation().hasEnded(); i++) {
			Animation a = view.getAnimation();
			long now = SystemClock.uptimeMillis();
			// The first call starts the animation at now; the second, past its duration, ends it
			// and fires its end listener.
			a.getTransformation(now, new Transformation());
			a.getTransformation(now + a.computeDurationHint() + 1, new Transformation());
		}
	}
}
