/*
 * Builds the end-of-game screen for one of four game types passed in the arguments. onCreate reads
 * the type and onCreateView inflates the matching layout. onActivityCreated then fills that layout
 * from the DAO session, the synchronizer singleton and GameActivity's game controller. Be the Ref
 * lists the other questions and lets the user jump to one, Guess the Score shows both team crests
 * with a Done button, Man of the Match shows a grid of one side's players, and Starting 11 adds a
 * sheet view. Any exception from these is caught and printed, so a failing screen is left partly
 * filled.
 */
package com.daltetra.citymatchday.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.activities.GameActivity;
import com.daltetra.citymatchday.adapters.MoMPlayersAdapter;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.games.GameControllerBeTheRef;
import com.daltetra.citymatchday.dao.AwayTeam;
import com.daltetra.citymatchday.dao.Game;
import com.daltetra.citymatchday.dao.HomeTeam;
import com.daltetra.citymatchday.dao.PlayerInfo;
import com.daltetra.citymatchday.dao.data.AwayTeamDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.GameDao;
import com.daltetra.citymatchday.dao.data.HomeTeamDao;
import com.daltetra.citymatchday.utils.games.GameState;
import com.daltetra.citymatchday.utils.games.GameType;
import com.daltetra.citymatchday.utils.sheets.PlayersUtils;
import com.daltetra.citymatchday.utils.sheets.SheetUtils;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GameEndedFragment extends CityMatchDayFragment {

	private LayoutInflater mInflater;
	private GameActivity mActivity;
	private CityMatchDayApplication mApplication;
	private SynchronizerDataSingleton mSingleData;
	private GameType mGameType;
	private GridView players_gallery;
	private List<PlayerInfo> players;
	private DaoSession mDaoSession;

	/**
	 * The type is stored under "gametype" and read back in onCreate. A fragment built without this
	 * factory has no arguments, and onCreate then fails.
	 */
	public static GameEndedFragment newInstance(GameType gameType) {
		GameEndedFragment f = new GameEndedFragment();

		Bundle args = new Bundle();
		args.putSerializable("gametype", gameType);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGameType = (GameType) getArguments().getSerializable("gametype");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cast requires the host to be a GameActivity, since the Be the Ref and Done actions
		// use its controller and finish.
		mActivity = (GameActivity) getActivity();
		mApplication = (CityMatchDayApplication) mActivity.getApplication();

		mDaoSession = mApplication.getDaoSession();
		mSingleData = SynchronizerDataSingleton.getInstance(mActivity,
				mApplication);
		
		try {
			// Runs after onCreateView, so mViewFragment already holds the layout whose views each
			// branch looks up.
			switch (mGameType) {
			case BETHEREF:
				BTRLogic();
				break;
			case GSCORE:
				GScoreLogic();
				break;
			case MOM:
				MOMLogic();
				break;
			case STARTING11:
				S11Logic();
				break;
			default:

				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(layoutInflater, container, savedInstanceState);
		// Kept for S11Logic, which passes it to the sheet builder.
		mInflater = layoutInflater;
		getViewFromGameType(container);

		ButterKnife.inject(this, mViewFragment);

		return mViewFragment;
	}

	private void getViewFromGameType(ViewGroup container) {
		switch (mGameType) {
		case BETHEREF:
			mViewFragment = inflater.inflate(
					R.layout.games_be_the_ref_ended, container, false);
			break;
		case GSCORE:
			mViewFragment = inflater.inflate(
					R.layout.games_guess_score_ended, container, false);
			break;
		case MOM:
			mViewFragment = inflater.inflate(R.layout.games_mom_ended,
					container, false);
			break;
		case STARTING11:
			mViewFragment = inflater.inflate(R.layout.games_s11_ended,
					container, false);
			break;

		default:
			break;
		}
	}

	/**
	 * BEtheREF ENDED SCREEN
	 */
	private void BTRLogic() {

		try {
			// Reloads the current game from the DB by id. If no row exists, it falls back to the
			// controller's in-memory game.
			List<Game> games = mDaoSession.getGameDao().queryBuilder()
					.where(GameDao.Properties.Id.eq(mActivity.getGameController().getGame().getId())).list();
			Game gameFromDao;
			if(games!=null && games.size()>0){
				gameFromDao = games.get(0);
			}else{
				gameFromDao = mActivity.getGameController().getGame();
			}

			// Copies the list so that removing the current game does not change the controller's
			// own list.
			List<Game> BTRgames = new ArrayList<>(((GameControllerBeTheRef) mActivity.getGameController()).getListGames());
			int gamePos= Utils.getGamePosition(BTRgames, gameFromDao.getId());
			// Removed by index, which shifts later games down by one. Example: with games A, B, C,
			// D and C current at 2, the rows are A, B, D, and tapping D (row 2) reads state 3.
			BTRgames.remove(gamePos);

			final LinearLayout list = (LinearLayout) mViewFragment
					.findViewById(R.id.questions_list);

			TextView question = (TextView) mViewFragment
					.findViewById(R.id.text_question);
			TextView leftResponse = (TextView) mViewFragment
					.findViewById(R.id.left_response);
			TextView rightResponse = (TextView) mViewFragment
					.findViewById(R.id.right_response);

			question.setText(gameFromDao.getQuestion());

			// When the activity asks for no list, only the question and the disabled answers are
			// shown.
			if (!mActivity.isNoShowList()) {
				for (int i = 0; i < BTRgames.size(); i++) {
					View view = LayoutInflater.from(mContext).inflate(
							R.layout.games_be_the_ref_list_item, null);

					TextView textQuestion = (TextView) view
							.findViewById(R.id.question_tittle);
					textQuestion.setText(BTRgames.get(i).getQuestion());

					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The child index matches the BTRgames index as long as these rows are
							// the container's only children.
							final int position = list.indexOfChild(v);

							((GameControllerBeTheRef) mActivity.getGameController()).initFragments();

							//Save prevGame & prevState
							((GameControllerBeTheRef) mActivity
									.getGameController())
									.setPreviousGame(mActivity.getGameController().getGame());
							((GameControllerBeTheRef) mActivity
									.getGameController())
									.setPreviousState(mActivity.getGameController().getmGameState());

							//Update flow
							mActivity.getGameController().setGame(
									BTRgames.get(position));

							// States follow the full games list, so rows at or after the
							// removed game are offset by one.
							mActivity.getGameController()
									.setmGameState((GameState)
											((GameControllerBeTheRef) mActivity
													.getGameController()).getListGamesStates()
													.get(position < gamePos ? position : position + 1));

							((GameControllerBeTheRef) mActivity.getGameController())
									.startGameFromState(mActivity, true, position);

						}
					});

					list.addView(view);
				}
			}

			// Both answers get the disabled background whatever the game's stored data.
			leftResponse
					.setBackgroundResource(R.drawable.be_the_ref_disable_response);
			rightResponse
					.setBackgroundResource(R.drawable.be_the_ref_disable_response);


		} catch (Exception e) {

		}

	}

	/**
	 * GUESSTHESCORE ENDED SCREEN
	 */
	private void GScoreLogic() {

		ImageView imViewHome = (ImageView) mViewFragment
				.findViewById(R.id.imageViewHome);
		ImageView imViewAway = (ImageView) mViewFragment
				.findViewById(R.id.imageViewAway);

		// Each crest URL is the configured content base URL followed by the path stored on the
		// current fixture.
		Picasso.with(mContext)
				.load(Config.contentMdcBaseUrl
						+ mSingleData.getCurrentFixture()
								.getHomeTeamCrestUrl()).into(imViewHome);

		Picasso.with(mContext)
				.load(Config.contentMdcBaseUrl
						+ mSingleData.getCurrentFixture()
								.getAwayTeamCrestUrl()).into(imViewAway);

		Button buttonDone = (Button) mViewFragment
				.findViewById(R.id.buttonDone);

		buttonDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Done closes the whole GameActivity.
				mActivity.finish();
			}
		});

	}

	/**
	 * MANOFTHEMATCH ENDED SCREEN
	 */
	private void MOMLogic() {

		HomeTeamDao homeTeamDao = mDaoSession.getHomeTeamDao();
		AwayTeamDao awayTeamDao = mDaoSession.getAwayTeamDao();

		// Takes the first row of each team table. An empty table throws, and the outer catch in
		// onActivityCreated handles it.
		HomeTeam homeTeam = homeTeamDao.queryBuilder().list().get(0);
		AwayTeam awayTeam = awayTeamDao.queryBuilder().list().get(0);

		// If the home team's id equals 43, the home line-up and substitutes are used; any other id
		// uses the away side's.
		if (homeTeam.getId() == 43) {
			players = PlayersUtils.getPlayersHomeHasPlayed(
					homeTeam.getStartingLineUp(), homeTeam.getSubstitutes());
		} else {
			players = PlayersUtils.getPlayersAwayHasPlayed(
					awayTeam.getStartingLineUp(), awayTeam.getSubstitutes());
		}

		players_gallery = (GridView) mViewFragment
				.findViewById(R.id.player_gallery);

		players_gallery
				.setAdapter(new MoMPlayersAdapter(mContext, players, null));

	}

	/**
	 * STARTING11 ENDED SCREEN
	 */
	private void S11Logic() {

		SheetUtils sheetUtils = new SheetUtils(mContext);

		// The sheet is built from fixed literal arguments rather than from values stored for the
		// game.
		LinearLayout layoutSheet = sheetUtils.getSheetViewS11("442", mInflater,
				mActivity, "#6AC6EE", null);

		LinearLayout linearContainerPitch = (LinearLayout) mViewFragment
				.findViewById(R.id.linearPitch);

		linearContainerPitch.addView(layoutSheet);

	}
}
