/*
 * Turns a GameState into a new fragment for the STARTING11 game type, with the fragment class
 * chosen by the answered, published, started or ended state.
 */
package com.daltetra.citymatchday.utils.games;

import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.fragments.GameAnsweredFragment;
import com.daltetra.citymatchday.fragments.GameEndedFragment;
import com.daltetra.citymatchday.fragments.GamePublishedFragment;
import com.daltetra.citymatchday.fragments.GameStartedFragment;

public class GameStarting11StateFactory {

	public static CityMatchDayFragment  buildFragmentStarting11(GameState currentState){
		
		CityMatchDayFragment fragment = null;
		
		switch (currentState) {
			case ANSWERED:
				fragment =  GameAnsweredFragment.newInstance(GameType.STARTING11);
				break;
			case PUBLISHED:
				fragment =  GamePublishedFragment.newInstance(GameType.STARTING11);
				break;
			case STARTED:
				fragment =  GameStartedFragment.newInstance(GameType.STARTING11);
				break;
			case ENDED:
				fragment =  GameEndedFragment.newInstance(GameType.STARTING11);
				break;
			// Returns null for NOT_VISIBLE or any other state without a case; passing null throws
			// NullPointerException at the switch.
			default:
				break;

		}
		
		return fragment;
	}
}
