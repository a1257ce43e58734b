package com.daltetra.citymatchday;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;

import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.activities.LoginActivity;
import com.daltetra.citymatchday.activities.UserMandatoryActivity;
import com.mcfc.citymatchday.R;


/** Steps the media and game job tests share: home from the launcher, the login gate, layout and tile flips. */
public abstract class MediaJobBase extends AppTestBase {

	/** After a gated tap: the members' screen, then login as member 100001 by e-mail; the app then opens the gated screen. */
	protected static void login() {
		UserMandatoryActivity gate = next(UserMandatoryActivity.class);
		gate.findViewById(R.id.buttonUserMandatoryLogin).performClick();
		LoginActivity login = next(LoginActivity.class);
		((EditText) login.findViewById(R.id.loginEmailEditText)).setText("fan@example.org");
		((EditText) login.findViewById(R.id.loginPasswordEditText)).setText("secret1");
		login.findViewById(R.id.loginButton).performClick();
		waitUntil("the login to finish", login::isFinishing);
	}

	/** Measures and lays out the activity's window, as a frame would (frames are paused), so lists make their rows. */
	protected static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/** Runs the view's animations (and those their listeners chain) to their end, as frames would. */
	protected static void finishAnimations(View view) {
		for (int i = 0; i < 10 && view.getAnimation() != null && !view.getAnimation().hasEnded(); i++) {
			Animation a = view.getAnimation();
			long now = SystemClock.uptimeMillis();
			a.getTransformation(now, new Transformation());
			a.getTransformation(now + a.computeDurationHint() + 1, new Transformation());
		}
	}
}
