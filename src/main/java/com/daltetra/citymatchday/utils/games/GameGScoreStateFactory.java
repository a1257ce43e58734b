/*
 * Maps a GameState to a new fragment for the GSCORE game type, using one fragment class per
 * answered, published, started or ended state.
 */
package com.daltetra.citymatchday.utils.games;

import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.fragments.GameAnsweredFragment;
import com.daltetra.citymatchday.fragments.GameEndedFragment;
import com.daltetra.citymatchday.fragments.GamePublishedFragment;
import com.daltetra.citymatchday.fragments.GameStartedFragment;

public class GameGScoreStateFactory {

	public static CityMatchDayFragment buildFragmentGSScore(GameState currentState){
		
		CityMatchDayFragment fragment = null;
		
		switch (currentState) {
			case ANSWERED:
				fragment =  GameAnsweredFragment.newInstance(GameType.GSCORE);
				break;
			case PUBLISHED:
				fragment =  GamePublishedFragment.newInstance(GameType.GSCORE);
				break;
			case STARTED:
				fragment =  GameStartedFragment.newInstance(GameType.GSCORE);
				break;
			case ENDED:
				fragment =  GameEndedFragment.newInstance(GameType.GSCORE);
				break;
			// Any state without a case, such as NOT_VISIBLE, returns null; a null state throws
			// NullPointerException from the switch.
			default:
				break;

		}
		
		return fragment;
		
	}
}
