/*
 * Maps a GameState to a new screen fragment for the BETHEREF game type, choosing the answered,
 * published, started or ended fragment class.
 */
package com.daltetra.citymatchday.utils.games;

import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.fragments.GameAnsweredFragment;
import com.daltetra.citymatchday.fragments.GameEndedFragment;
import com.daltetra.citymatchday.fragments.GamePublishedFragment;
import com.daltetra.citymatchday.fragments.GameStartedFragment;

public class GameBeTheRefStateFactory {

	public static CityMatchDayFragment buildFragmentBeTheRef(GameState currentState) {
		
		CityMatchDayFragment fragment = null;
		switch (currentState) {
			case ANSWERED:
				fragment =  GameAnsweredFragment.newInstance(GameType.BETHEREF);
				break;
			case PUBLISHED:
				fragment =  GamePublishedFragment.newInstance(GameType.BETHEREF);
				break;
			case STARTED:
				fragment =  GameStartedFragment.newInstance(GameType.BETHEREF);
				break;
			case ENDED:
				fragment =  GameEndedFragment.newInstance(GameType.BETHEREF);
				break;
			// NOT_VISIBLE has no case, so it yields null and callers must handle that; a null
			// state throws NullPointerException at the switch.
			default:
				break;

		}
		return fragment;
	}
}
