/*
 * Using the "refpublished" data, taps the home's be-the-ref tile, logs in, and checks that the
 * game screen shows the published-result fragment. It then checks that fragment's texts, the
 * disabled look of the wrong answer and the tick. The local texts helper joins the visible texts
 * with "|", so an empty visible text appears as "||".
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.citymatchday.MediaJobBase;
import com.daltetra.citymatchday.fragments.GamePublishedFragment;
import com.mcfc.citymatchday.R;

import org.junit.Test;

public class BeTheRefPublishedJobTest extends MediaJobBase {

	@Override
	protected String data() {
		return "refpublished";
	}

	/** The texts shown in a view, in order, each followed by "|". */
	private static String texts(View v) {
		// A hidden TextView adds nothing, while a visible empty one adds "|", as after "Right
		// answer: ".
		if (v instanceof TextView) return v.isShown() ? ((TextView) v).getText() + "|" : "";
		StringBuilder b = new StringBuilder();
		// isShown covers the ancestors too, so groups need no check of their own.
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	@Test
	public void publishedQuestionShowsTheCrowdsVerdictTheRightAnswerAndTheMembersTick() {
		home().findViewById(R.id.beTheRef).performClick();
		login();
		GameActivity ref = next(GameActivity.class);
		assertTrue(ref.getSupportFragmentManager().findFragmentById(R.id.main) instanceof GamePublishedFragment);
		View shown = ref.getSupportFragmentManager().findFragmentById(R.id.main).getView();
		// 29 + the member's earlier yes = 30 of 50 votes; the right answer is yes, so no is drawn disabled.
		assertEquals("Be the ref: result|Was it a penalty?|Yes|No|Yes 60%|Fans' verdict|No 40%|Right answer: ||Your answer: |yes|Leaderboard|Other questions|",
				texts(shown));
		// The "no" answer button, marked wrong, is drawn with the disabled background.
		assertEquals(R.drawable.be_the_ref_disable_response, shadowOf(shown.findViewById(R.id.right_response).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.guessstarting11_icon_check,
				shadowOf(((ImageView) shown.findViewById(R.id.ivCorrect)).getDrawable()).getCreatedFromResId());
	}
}
