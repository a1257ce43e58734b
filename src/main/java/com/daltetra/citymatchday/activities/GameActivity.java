package com.daltetra.citymatchday.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.games.GameController;
import com.daltetra.citymatchday.controllers.games.GameControllerBeTheRef;
import com.daltetra.citymatchday.fragments.CityMatchDayFragment;
import com.daltetra.citymatchday.utils.games.GameState;
import com.daltetra.citymatchday.utils.games.GameType;

import java.util.List;

public class GameActivity extends CityMatchDayActivity {

	private GameController mGameController;
	private CityMatchDayFragment mFragment;
	private GameType typeGame;
	private GameState stateGame;
	private boolean noShowList;
	private int position = -1;
	private SynchronizerDataSingleton mSingleData;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_activity);

		mSingleData = SynchronizerDataSingleton.getInstance(this, (CityMatchDayApplication)this.getApplication());
		
		int ordinalTypeGame = getIntent().getExtras().getInt("type");
		int ordinalStateGame = getIntent().getExtras().getInt("state");
		
		// The extras hold enum ordinals, so the order of GameType and GameState constants must
		// match the sender's; an out-of-range ordinal throws ArrayIndexOutOfBoundsException.
		typeGame = GameType.values()[ordinalTypeGame];
		stateGame = GameState.values()[ordinalStateGame];
		noShowList = getIntent().getExtras().getBoolean("showList");
		// When "position" is absent getInt returns 0, which setFragment treats like -1 and falls
		// back to the state's fragment.
		position = getIntent().getExtras().getInt("position");

		/* Setting ActionBar */
		setActionBar();
		
		setFragment();

	}

	private void setActionBar(){
		// PROD TEAM Obtenemos la vista personalizada de la barra de acción
		View actionBarView = getLayoutInflater().inflate(R.layout.game_action_bar, null);
		// PROD TEAM Establecemos las opciones que queramos en la barra de acción
		mActionBar.setDisplayShowTitleEnabled(false);
		// PROD TEAM Establecemos el layout como barra de acción
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(actionBarView);
		// PROD TEAM Recuperamos los textview y modificamos el contenido
		TextView tvActionBar = (TextView) actionBarView.findViewById(R.id.titleActionBar);

		switch (typeGame){
		case BETHEREF:
			tvActionBar.setText(getResources().getString(R.string.home_betheref));
			break;
		case GSCORE:
			tvActionBar.setText(getResources().getString(R.string.home_guessthescore));
			break;
		case MOM:
			tvActionBar.setText(getResources().getString(R.string.home_manofmatch));
			break;
		case STARTING11:
			tvActionBar.setText(getResources().getString(R.string.games_starting_11_starting_eleven));
			break;
		}

		// PROD TEAM Añadimos su respectivo listener, en este caso el botón de atrás
		actionBarView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	public void onBackPressed() {
		super.onBackPressed();
		// The previous-game fields exist only on GameControllerBeTheRef, so the casts below are
		// guarded by the BETHEREF check; the controller's game and state are rolled back after the
		// back-stack pop.
		if(mGameController != null
				&& typeGame.equals(GameType.BETHEREF)
				&& ((GameControllerBeTheRef)mGameController).getPreviousGame() != null){
			mGameController.setGame(((GameControllerBeTheRef)mGameController).getPreviousGame());
			mGameController.setmGameState(((GameControllerBeTheRef)mGameController).getPreviousState());
			((GameControllerBeTheRef)mGameController).setPreviousGame(null);
			// Resetting to 0 makes a later setFragment pick the fragment for the restored state
			// instead of a list position.
			position = 0;
		}
	}

	/**
	 * Any failure here, such as a null controller or a missing index, is only printed and leaves
	 * the container without a fragment.
	 */
	private void setFragment(){
		try {
			mGameController = mSingleData.getGameControllerByTypeGame(typeGame);
			mFragment = null;

			// Positions other than 0 and -1 index the BeTheRef state list, whose state ordinal
			// then selects the fragment; position is cleared so this runs only once.
			if(position != 0 && position != -1){
				// Pointing for the BeTheRef spesific List of games
				int state = ((GameControllerBeTheRef)mGameController).getListGamesStates().get(position).ordinal();
				mFragment = mGameController.getMlistFragmentViews().get(state);
				position = -1;
			} else {
				
				// Fragments are looked up by GameState ordinal, so the list order must follow the
				// enum order.
				mFragment = mGameController.getMlistFragmentViews().get(stateGame.ordinal());
			}

			FragmentTransaction ft = fragmentManager.beginTransaction();
			// Replace is not added to the back stack, so back from this first fragment leaves the
			// activity.
			ft.replace(R.id.main, mFragment, mFragment.getClass().getSimpleName());
			ft.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cambio de fragment usado desde los mismos fragmentos de
	 * cada juego
	 * @param gameState estado del juego cuyo fragment se muestra
	 */
	public void nextFragment(GameState gameState) {

		int ordinalState = gameState.ordinal();
		List<CityMatchDayFragment> listFragments = mGameController.getMlistFragmentViews();
		// Seleccionamos la vista actual
		CityMatchDayFragment nextFragment = listFragments.get(ordinalState);
		// Obtenemos el receptor de transacciones de fragmentos
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		//Set Animation
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
		// Sustituimos nuestro fragment actual por otro
		ft.replace(R.id.main, nextFragment, nextFragment.getClass().toString());
		// Added to the back stack so onBackPressed pops to the previous game fragment.
		ft.addToBackStack(nextFragment.getClass().toString());
		ft.commit();
		// The controller's state is updated after the transaction is queued, keeping it in step
		// with the shown fragment.
		mGameController.setmGameState(GameState.values()[gameState.ordinal()]);
	}

	/**
	 * Obtiene la referencia al controlador de juego
	 */
	public GameController getGameController() {
		return mGameController;
	}


	/**
	 * Informa si hay que mostrar la lista de juegos
	 */
	public boolean isNoShowList() {
		return noShowList;
	}
}
