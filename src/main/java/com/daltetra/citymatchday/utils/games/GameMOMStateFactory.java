/*
 * Chooses the fragment class for a GameState and creates it for the MOM game type.
 */
package com.daltetra.citymatchday.utils.games;

import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.fragments.GameAnsweredFragment;
import com.daltetra.citymatchday.fragments.GameEndedFragment;
import com.daltetra.citymatchday.fragments.GamePublishedFragment;
import com.daltetra.citymatchday.fragments.GameStartedFragment;

public class GameMOMStateFactory {

	public static CityMatchDayFragment buildFragmentMOM(GameState currentState){
		
		CityMatchDayFragment fragment = null;
		
		switch (currentState) {
			case ANSWERED:
				fragment =  GameAnsweredFragment.newInstance(GameType.MOM);
				break;
			case PUBLISHED:
				fragment =  GamePublishedFragment.newInstance(GameType.MOM);
				break;
			case STARTED:
				fragment =  GameStartedFragment.newInstance(GameType.MOM);
				break;
			case ENDED:
				fragment =  GameEndedFragment.newInstance(GameType.MOM);
				break;
			// NOT_VISIBLE falls through to here and null is returned, so callers need a null
			// check; a null state throws at the switch.
			default:
				break;

		}
		
		return fragment;
		
	}
}
