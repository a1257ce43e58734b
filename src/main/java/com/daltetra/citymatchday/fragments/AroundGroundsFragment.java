/*
 * Builds a match screen with a minute timeline of highlights, scorer columns, other fixtures
 * grouped by match day, and a league table. The data comes from a local DAO session and a shared
 * synchronizer singleton. onCreateView inflates and binds the views, reads the singleton and the
 * current fixture, then registers this fragment as listener on three synchronizer controllers.
 * onActivityCreated opens the DAO session and draws highlights, matches and table. After that,
 * onTriggerDBInsert maps each handled channel id to one of those redraws and posts it to the UI
 * thread. onDestroy unregisters from the controllers.
 */
package com.daltetra.citymatchday.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.activities.AroundGroundsActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerHighlightsData;
import com.daltetra.citymatchday.controllers.matchdata.SynchronizerControllerOtherResultsData;
import com.daltetra.citymatchday.controllers.stats.SynchronizerControllerMatchStatsData;
import com.daltetra.citymatchday.dao.Fixture;
import com.daltetra.citymatchday.dao.Highlight;
import com.daltetra.citymatchday.dao.Match;
import com.daltetra.citymatchday.dao.MatchDay;
import com.daltetra.citymatchday.dao.OtherMatch;
import com.daltetra.citymatchday.dao.OtherResults;
import com.daltetra.citymatchday.dao.TableItem;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HighlightDao;
import com.daltetra.citymatchday.datamodel.GoalUpdate;
import com.daltetra.citymatchday.datamodel.MarkerUpdateGoals;
import com.daltetra.citymatchday.datamodel.ResumeMatch;
import com.daltetra.citymatchday.datamodel.TeamUpdateGoal;
import com.daltetra.citymatchday.utils.ComparatorHighlights;
import com.daltetra.citymatchday.utils.ComparatorOtherMatch;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.daltetra.citymatchday.views.stats.HighLightPercentView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AroundGroundsFragment extends CityMatchDayFragment implements SynchronizerController.TriggerInfoPaintListener {
    @InjectView(R.id.highlightView)
    HighLightPercentView highlightView;
    @InjectView(R.id.linearHighlightHome)
    LinearLayout linearGoalsHome;
    @InjectView(R.id.linearHighlightAway)
    LinearLayout linearGoalsAway;
    @InjectView(R.id.linearHolderMatchDays)
    LinearLayout linearHolderMatchDays;
    @InjectView(R.id.tournament_image)
    ImageView tournamentImage;
    @InjectView(R.id.tournament_name)
    TextView tournamentName;
    @InjectView(R.id.classification_table)
    TableLayout classification;
    @InjectView(R.id.timestamp)
    TextView timestamp;


    /**
     * These controller references are kept so that onDestroy detaches from the same instances
     * initControllers registered with. A reference stays null if initControllers failed before
     * reaching it.
     */
    private SynchronizerControllerHighlightsData mSynchroHighlight;
    private SynchronizerControllerMatchStatsData mSynchroMatchStats;
    /**
     * setClassification overwrites both fields on each run with the singleton's latest
     * OtherResults and its table list.
     */
    private List<TableItem> classification_list;
    private OtherResults other;
    private SynchronizerControllerOtherResultsData mSynchroOtherResults;
    private SynchronizerDataSingleton mSynchroData;

    private DaoSession mDaoSession;

    /**
     * initDialogSeeMore rebuilds both on each setHighlights call. highlightToView then adds rows
     * to linearContainerInfoDialog, so that container must point at the new dialog before any row
     * is drawn.
     */
    LinearLayout linearContainerInfoDialog;
    Dialog dialogSeeMore;
    /**
     * Thickness in dp of the separator lines inserted after table rows four and five. It is
     * converted to pixels each time a line is built.
     */
    private final int SEPARATOR_LINE_HIGHT = 4;
    /**
     * Number of segments in the dashed separator. Even indices are coloured and odd ones
     * transparent, so 25 segments give 13 coloured pieces and 12 gaps.
     */
    private final int SEPARATOR_FREC = 25;

    /**
     * setMatches reassigns this from the singleton on every run that finds stored other-results
     * rows.
     */
    private List<MatchDay> matchDayList;

    /**
     * Supplies the crest URLs for dialog rows. It is read once in setData, not per redraw.
     */
    private Fixture mFixture;

    public AroundGroundsFragment() {

    }

    public static AroundGroundsFragment newInstance() {
        AroundGroundsFragment f = new AroundGroundsFragment();

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inf, container, savedInstanceState);
        mViewFragment = inflater.inflate(R.layout.aroundgrounds_fragment, container, false);
        ButterKnife.inject(this, mViewFragment);
        setData();
        initControllers();

        return mViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDaoSession = ((CityMatchDayApplication) mActivity.getApplication()).getDaoSession();
        setHighlights();
        setMatches();
        setClassification();
    }


    /**
     * Registers this fragment with the highlights, other-results and match-stats controllers so
     * their inserts reach onTriggerDBInsert. Any exception is printed and swallowed, so a failure
     * part way leaves the later fields null. onDestroy null-checks each field before
     * unregistering.
     */
    private void initControllers() {
        try {
            mSynchroHighlight = mSynchroData.getmSynchroHightlights();
            mSynchroHighlight.setTriggerInfoListener(this);
            mSynchroOtherResults = mSynchroData.getmSynchroOtherResults();
            mSynchroOtherResults.setTriggerInfoListener(this);
            mSynchroMatchStats = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getmSynchroMatchStatsData();
            mSynchroMatchStats.setTriggerInfoListener(this);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the synchronizer singleton and its current fixture. mSynchroData must be set before
     * initControllers and every draw method runs.
     */
    private void setData() {
        mSynchroData = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication());
        mFixture = mSynchroData.getCurrentFixture();
    }


    /**
     * Rebuilds the match-day list only when the other-results table in the DAO has at least one
     * row. For each MatchDay it adds a TableLayout holding a date label and one inflated row per
     * match, sorted by orderOtherMatches. An exception is printed and leaves whatever was added so
     * far on screen.
     */
    private void setMatches() {
        View row;
        TextView tvLabelDate;
        TextView homeTeam;
        TextView team1Score;
        TextView separator;
        TextView team2Score;
        TextView awayTeam;
        List<OtherMatch> matchList;
        List<OtherResults> listOtherResults;
        TextView tvState;

        try {
            listOtherResults = mDaoSession.getOtherResultsDao().queryBuilder().list();
            if (listOtherResults != null && listOtherResults.size() > 0) {
                matchDayList = mSynchroData.getMatchDayList();
                // Clearing first keeps a repeat call, as from channel 4, from stacking a second
                // copy of every table.
                linearHolderMatchDays.removeAllViews();
                TableLayout.LayoutParams paramsTable = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                for (MatchDay matchDay : matchDayList) {
                    matchList = orderOtherMatches(matchDay.getMatches());
                    TableLayout tableMatches = new TableLayout(mContext);
                    tableMatches.setLayoutParams(paramsTable);

                    tvLabelDate = new TextView(mContext);
                    tvLabelDate.setPadding((int) Utils.convertDpToPixel(10, mContext), 0, 0, 0);
                    tvLabelDate.setTextColor(mContext.getResources().getColor(R.color.mcfc_blue_lightest));
                    tvLabelDate.setText(matchDay.getLabel());
                    tableMatches.addView(tvLabelDate);

                    // A day with no matches still gets its date label. Such a day also hides the
                    // screen-wide matches title, and nothing in this method makes the title
                    // visible again.
                    if (matchList.size() > 0) {
                        for (int i = 0; i < matchList.size(); i++) {
                            OtherMatch match = matchList.get(i);
                            row = inflater.inflate(R.layout.matches_table_item, null);
                            homeTeam = (TextView) row.findViewById(R.id.home_team_match);
                            team1Score = (TextView) row.findViewById(R.id.score_team1);
                            separator = (TextView) row.findViewById(R.id.separator);
                            team2Score = (TextView) row.findViewById(R.id.score_team2);
                            awayTeam = (TextView) row.findViewById(R.id.away_team_match);
                            tvState = (TextView) row.findViewById(R.id.tvState);
                            // Only switches the state label on. For unfinished matches its
                            // visibility is whatever the inflated row layout defines.
                            if (match.getHasFinished()) {
                                tvState.setVisibility(View.VISIBLE);
                            }
                            homeTeam.setText(match.getHomeTeamName());
                            team1Score.setText(match.getHomeTeamDisplayScore());
                            separator.setText(match.getSeparator());
                            team2Score.setText(match.getAwayTeamDisplayScore());
                            awayTeam.setText(match.getAwayTeamName());
                            // A match with either side featured gets all five of its texts tinted
                            // in the light highlight colour. Other matches keep the layout's
                            // colours.
                            if (matchList.get(i).getHomeTeamFeatured() || matchList.get(i).getAwayTeamFeatured()) {
                                homeTeam.setTextColor(mActivity.getResources().getColor(R.color.mcfc_blue_lightest));
                                team1Score.setTextColor(mActivity.getResources().getColor(R.color.mcfc_blue_lightest));
                                separator.setTextColor(mActivity.getResources().getColor(R.color.mcfc_blue_lightest));
                                team2Score.setTextColor(mActivity.getResources().getColor(R.color.mcfc_blue_lightest));
                                awayTeam.setTextColor(mActivity.getResources().getColor(R.color.mcfc_blue_lightest));
                            }
                            tableMatches.addView(row);
                        }
                    } else {
                        mViewFragment.findViewById(R.id.matches_tittle).setVisibility(View.GONE);
                    }
                    linearHolderMatchDays.addView(tableMatches);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sorts the list in place with ComparatorOtherMatch and then reverses it, giving the
     * comparator's descending order. The MatchDay's own list is changed and returned, not a copy.
     */
    private List<OtherMatch> orderOtherMatches(List<OtherMatch> listOtherMatch) {
        Collections.sort(listOtherMatch, new ComparatorOtherMatch());
        Collections.reverse(listOtherMatch);
        return listOtherMatch;
    }

    /**
     * Does nothing when the singleton holds no OtherResults. Otherwise it sets the tournament
     * name, crest and timestamp, and clears the table. It then adds a header and one row per
     * TableItem, or hides the name, crest and timestamp when the list is empty.
     */
    private void setClassification() {
        if (mSynchroData.getOtherResults() != null) {
            other = mSynchroData.getOtherResults();
            classification_list = other.getTable();
            tournamentName.setText(other.getTournament());
            // The crest URL is the configured content base URL followed by the tournament's crest
            // path. Picasso loads it into the image view.
            Picasso.with(mContext)
                    .load(Config.contentMdcBaseUrl + other.getTournamentCrest())
                    .into(tournamentImage);
            timestamp.setText(other.getLeagueTableTimestamp());
            classification.removeAllViews();
            if (classification_list.size() > 0) {
                View header = inflater.inflate(R.layout.classification_table_header, null);
                classification.addView(header);
                for (int i = 0; i < classification_list.size(); i++) {
                    View row = inflater.inflate(R.layout.classification_table_item, null);
                    // Odd indices, that is the second, fourth and later rows, get the dark
                    // background, which stripes the table.
                    if (i % 2 != 0)
                        row.setBackgroundColor(mContext.getResources().getColor(R.color.mcfc_blue_dark));
                    TextView position = (TextView) row.findViewById(R.id.position);
                    TextView team = (TextView) row.findViewById(R.id.team_name);
                    TextView played = (TextView) row.findViewById(R.id.match_played);
                    TextView goals = (TextView) row.findViewById(R.id.goals);
                    TextView points = (TextView) row.findViewById(R.id.points);
                    // The position shown is the list index plus one, so the list order is taken as
                    // the standings order. For example, the item at index 2 shows 3.
                    position.setText(String.valueOf(i + 1));
                    team.setText(classification_list.get(i).getTeamName());
                    played.setText(String.valueOf(classification_list.get(i).getPlayed()));
                    // The goals column shows getGoalDifference directly as text. The played and
                    // points columns go through String.valueOf.
                    goals.setText(classification_list.get(i).getGoalDifference());
                    points.setText(String.valueOf(classification_list.get(i).getPoints()));
                    if (classification_list.get(i).getFeaturedTeam()) {
                        position.setTextColor(mActivity.getResources().getColor(R.color.mcfc_blue_lightest));
                        team.setTextColor(mActivity.getResources().getColor(R.color.mcfc_blue_lightest));
                        played.setTextColor(mActivity.getResources().getColor(R.color.mcfc_blue_lightest));
                        goals.setTextColor(mActivity.getResources().getColor(R.color.mcfc_blue_lightest));
                        points.setTextColor(mActivity.getResources().getColor(R.color.mcfc_blue_lightest));
                    }

                    classification.addView(row);
                    // Only for this one exact crest path (compared ignoring case): a solid line
                    // follows the fourth row (i == 3) and a dashed line follows the fifth (i ==
                    // 4). Both go into the table as extra children between rows.
                    if (i == 3 && other.getTournamentCrest().equalsIgnoreCase("/SitecoreImage/?id=74374ff8-0aa9-458d-b968-de5f435ec220"))
                        classification.addView(buildFourthLineView());
                    if (i == 4 && other.getTournamentCrest().equalsIgnoreCase("/SitecoreImage/?id=74374ff8-0aa9-458d-b968-de5f435ec220"))
                        classification.addView(buildFifthLineView());
                }
            } else {
                timestamp.setVisibility(View.GONE);
                tournamentName.setVisibility(View.GONE);
                tournamentImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the dialog that initDialogSeeMore built and wires its close label. Each call sets the
     * listener again, replacing the previous one.
     */
    public void onClickSeeMore() {
        dialogSeeMore.show();
        View dialogClose = dialogSeeMore.findViewById(R.id.tvClose);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSeeMore.dismiss();
            }
        });
    }

    /**
     * Queries highlights not marked deleted. If there are any, it shows the See more button and
     * builds a new untitled dialog whose container later receives rows from highlightToView. If
     * there are none, the button is hidden and the existing dialog fields keep their earlier
     * values.
     */
    private void initDialogSeeMore() {
        List<Highlight> listHighLights;

        listHighLights = mDaoSession.getHighlightDao().queryBuilder()
                .where(HighlightDao.Properties.Deleted.eq(false))
                .list();

        if (listHighLights != null && listHighLights.size() > 0) {
            mViewFragment.findViewById(R.id.buttonSeeMore).setVisibility(View.VISIBLE);
            dialogSeeMore = new Dialog(mContext);
            // The platform only accepts a window feature request before content is set, so this
            // call must precede setContentView.
            dialogSeeMore.requestWindowFeature(Window.FEATURE_NO_TITLE); // before
            dialogSeeMore.setContentView(R.layout.dialog_info_highlights_layout);

            // This container is the target that highlightToView passes to
            // addInfoHighlightToDialog.
            linearContainerInfoDialog = (LinearLayout) dialogSeeMore.findViewById(R.id.linearContainerInfoHighlights);
            View buttonSeeMore = mViewFragment.findViewById(R.id.buttonSeeMore);
            buttonSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickSeeMore();
                }
            });
        } else {
            mViewFragment.findViewById(R.id.buttonSeeMore).setVisibility(View.GONE);
        }

    }

    /**
     * Replaces both scorer columns with one white line per goal from a MarkerUpdateGoals update.
     * For example, name N at minute 23 shows as "N (23)". It then passes the home and away goal
     * counts to the hosting activity, which must be an AroundGroundsActivity for the cast to
     * succeed.
     */
    private void setScorers(MarkerUpdateGoals markerUpdateGoals) {
        TextView tvGoal;
        linearGoalsAway.removeAllViews();
        linearGoalsHome.removeAllViews();
        TeamUpdateGoal homeTeamUpdate = markerUpdateGoals.getHomeTeam();
        TeamUpdateGoal awayTeamUpdate = markerUpdateGoals.getAwayTeam();
        List<GoalUpdate> homeTeamGoals = homeTeamUpdate.getListGoals();
        List<GoalUpdate> awayTeamGoals = awayTeamUpdate.getListGoals();
        for (GoalUpdate goal : homeTeamGoals) {
            tvGoal = new TextView(mContext);
            tvGoal.setTextColor(Color.WHITE);
            tvGoal.setText(goal.getName() + " (" + goal.getMinute() + ")");
            linearGoalsHome.addView(tvGoal);
        }
        for (GoalUpdate goal : awayTeamGoals) {
            tvGoal = new TextView(mContext);
            tvGoal.setTextColor(Color.WHITE);
            tvGoal.setText(goal.getName() + " (" + goal.getMinute() + ")");
            linearGoalsAway.addView(tvGoal);
        }

        ((AroundGroundsActivity) mActivity).updateMarkers(homeTeamGoals.size(), awayTeamGoals.size());


    }

    /**
     * Redraws the whole timeline from the database rather than adding to it. It clears the percent
     * view and both scorer columns, rebuilds the dialog, draws each highlight through
     * highlightToView, and finally sets the current match minute. initDialogSeeMore must run
     * before the loop so dialog rows land in the new container.
     */
    private void setHighlights() {
        highlightView.cleanView();
        linearGoalsHome.removeAllViews();
        linearGoalsAway.removeAllViews();
        initDialogSeeMore();

        List<Highlight> listIds = new ArrayList<>();
        List<Highlight> listHighLights;

        listHighLights = mDaoSession.getHighlightDao().queryBuilder()
                .where(HighlightDao.Properties.Deleted.eq(false))
                .list();

        // Sorting and then reversing gives the comparator's descending order.
        Collections.sort(listHighLights, new ComparatorHighlights());
        Collections.reverse(listHighLights);

        // Team names come from the singleton's current fixture at the time of this call, not from
        // the cached mFixture.
        highlightView.setHomeTeam(mSynchroData.getCurrentFixture().getHomeTeamName());
        highlightView.setAwayTeam(mSynchroData.getCurrentFixture().getAwayTeamName());

        for (Highlight highlight : listHighLights) {
            // listIds skips any highlight equal, by Highlight's equals, to one already drawn in
            // this pass. The deleted check repeats the query's own filter.
            if (!highlight.getDeleted() && !listIds.contains(highlight)) {
                highlightToView(highlight);
                listIds.add(highlight);
            }
        }

        // The timeline minute comes from the singleton's Match. Channel 8 later moves it without a
        // full redraw.
        Match match = SynchronizerDataSingleton.getInstance(mContext, (CityMatchDayApplication) mActivity.getApplication()).getMatch();
        highlightView.setHighlightMinute(match.getMinutes());

    }

    /**
     * Appends one row to the given container. Substitutions use a two-player layout with fixed in
     * and out icons and ignore resource. Every other type uses the single-player layout with
     * resource as its icon. The crest is the fixture's home or away crest, chosen by getIsHome.
     */
    private void addInfoHighlightToDialog(Highlight highlight, int resource, LinearLayout linearContainer) {

        if (highlight.getHighlightType().equalsIgnoreCase("Substitution")) {
            LinearLayout linearInfoHighlight = (LinearLayout) inflater.inflate(R.layout.info_highlight_subs_layout, null);
            TextView tvMinutes = (TextView) linearInfoHighlight.findViewById(R.id.tvMinuteHighlight);
            ImageView ivHighlightIn = (ImageView) linearInfoHighlight.findViewById(R.id.ivHighlightIn);
            ImageView ivHighlightOut = (ImageView) linearInfoHighlight.findViewById(R.id.ivHighlightOut);
            TextView tvNamePlayerIn = (TextView) linearInfoHighlight.findViewById(R.id.tvNamePlayerIn);
            TextView tvNamePlayerOut = (TextView) linearInfoHighlight.findViewById(R.id.tvNamePlayerOut);

            tvMinutes.setText(highlight.getMinute() + "'");
            ivHighlightIn.setImageResource(R.drawable.ico_arroundgrounds_change3);
            ivHighlightOut.setImageResource(R.drawable.ico_arroundgrounds_change2);
            // The incoming player is taken from getPlayerOnLastName and the outgoing player from
            // getLastName.
            tvNamePlayerIn.setText(highlight.getPlayerOnLastName());
            tvNamePlayerOut.setText(highlight.getLastName());

            ImageView imTeam = (ImageView) linearInfoHighlight.findViewById(R.id.ivTeam);
            if (highlight.getIsHome()) {
                Picasso.with(mContext).load(Config.contentMdcBaseUrl + mFixture.getHomeTeamCrestUrl()).into(imTeam);
            } else {
                Picasso.with(mContext).load(Config.contentMdcBaseUrl + mFixture.getAwayTeamCrestUrl()).into(imTeam);
            }
            linearContainer.addView(linearInfoHighlight);
        } else {
            LinearLayout linearInfoHighlight = (LinearLayout) inflater.inflate(R.layout.info_highlight_layout, null);
            TextView tvMinutes = (TextView) linearInfoHighlight.findViewById(R.id.tvMinuteHighlight);
            ImageView ivHighlight = (ImageView) linearInfoHighlight.findViewById(R.id.ivHighlight);
            TextView tvNamePlayer = (TextView) linearInfoHighlight.findViewById(R.id.tvNamePlayer);
            tvNamePlayer.setText(highlight.getLastName());
            ImageView imTeam = (ImageView) linearInfoHighlight.findViewById(R.id.ivTeam);
            if (highlight.getIsHome()) {
                Picasso.with(mContext).load(Config.contentMdcBaseUrl + mFixture.getHomeTeamCrestUrl()).into(imTeam);
            } else {
                Picasso.with(mContext).load(Config.contentMdcBaseUrl + mFixture.getAwayTeamCrestUrl()).into(imTeam);
            }
            tvMinutes.setText(highlight.getMinute() + "'");


            ivHighlight.setImageResource(resource);

            linearContainer.addView(linearInfoHighlight);
        }
    }

    @Override
    public void onTriggerDBInsert(final int channelId, final Object object) {
        try {
            if (channelId == 5) {
                final Highlight highlight = (Highlight) object;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setHighlights();
                    }
                });
            } else if(channelId == 8) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (object != null) {
                                    ResumeMatch resumeMatch = ((ResumeMatch) object);
                                    // The minute comes from the ResumeMatch's boxed value, unboxed
                                    // with intValue. A null object leaves the timeline minute
                                    // unchanged.
                                    highlightView.setHighlightMinute(resumeMatch.getmMinutes().intValue());
                                }
                            }
                        });
                    }
                });
            }
            else if (channelId == 6) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        setClassification();
                    }
                });
            } else if (channelId == 4) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setMatches();
                    }
                });

            }
            else if (channelId == 7) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The object is cast to MarkerUpdateGoals only when the runnable runs.
                        setScorers((MarkerUpdateGoals) object);
                    }
                });
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Errors, exceptions and network failures reported by the controllers leave this screen
     * unchanged.
     */
    @Override
    public void onTriggerError(int controllerId, int responseCode, Object response) {

    }

    @Override
    public void onTriggerException(int requestId) {

    }

    @Override
    public void onNetworkError(int requestId) {

    }

    /**
     * Draws one highlight. Goals add a timeline marker, a scorer line in the home or away column,
     * and a dialog row. Substitutions and bookings add a marker and a dialog row. Any other type
     * draws nothing. Types are matched ignoring case.
     */
    private void highlightToView(final Highlight highlight) {
        // Home scorers are aligned right and away scorers left. This is set on every call, before
        // any line is added.
        linearGoalsHome.setGravity(Gravity.RIGHT);
        linearGoalsAway.setGravity(Gravity.LEFT);
        TextView tvGoal;

        String typeHighlight = highlight.getHighlightType();

        if (typeHighlight.equalsIgnoreCase("Goal")) {
            highlightView.setHighlight(highlight.getMinute(), R.drawable.ico_arroundgrounds_goal, highlight.getIsHome());
            tvGoal = new TextView(mContext);
            tvGoal.setTextColor(Color.WHITE);
            // The scorer line has the form "lastName (minute)". The dialog row below shows the
            // minute with a trailing apostrophe instead.
            tvGoal.setText(highlight.getLastName() + " (" + highlight.getMinute().toString() + ")");
            if (highlight.getIsHome()) {
                linearGoalsHome.addView(tvGoal);
            } else {
                linearGoalsAway.addView(tvGoal);
            }
            addInfoHighlightToDialog(highlight, R.drawable.ico_arroundgrounds_goal, linearContainerInfoDialog);
        }
        if (typeHighlight.equalsIgnoreCase("Substitution")) {
            highlightView.setHighlight(highlight.getMinute(), R.drawable.ico_arroundgrounds_change, highlight.getIsHome());
            addInfoHighlightToDialog(highlight, R.drawable.ico_arroundgrounds_change, linearContainerInfoDialog);
        }
        if (typeHighlight.equalsIgnoreCase("PenaltyShot")) {
        }

        if (typeHighlight.equalsIgnoreCase("Outcome")) {
        }

        if (typeHighlight.equalsIgnoreCase("Booking")) {
            // Only a card type exactly equal to "YellowCard" (case-sensitive) gets the yellow
            // icon. Any other card type gets the red one.
            if (highlight.getCardType().equals("YellowCard")) {
                highlightView.setHighlight(highlight.getMinute(), R.drawable.ico_arroundgrounds_yellow, highlight.getIsHome());
                addInfoHighlightToDialog(highlight, R.drawable.ico_arroundgrounds_yellow, linearContainerInfoDialog);
            } else {
                highlightView.setHighlight(highlight.getMinute(), R.drawable.ico_arroundgrounds_red, highlight.getIsHome());
                addInfoHighlightToDialog(highlight, R.drawable.ico_arroundgrounds_red, linearContainerInfoDialog);
            }
        }

    }

    /* Called when the Fragment is no longer in use. This is called
      * before onDetach() in the lifecycle. */
    @Override
    public void onDestroy() {
        // Unregisters from each controller that initControllers managed to fetch, so their inserts
        // no longer call back into this fragment.
        if (mSynchroHighlight != null) {
            mSynchroHighlight.removeTriggerInfoListener(this);
        }
        if (mSynchroOtherResults != null) {
            mSynchroOtherResults.removeTriggerInfoListener(this);
        }
        if (mSynchroMatchStats != null) {
            mSynchroMatchStats.removeTriggerInfoListener(this);
        }
        super.onDestroy();
    }



    /**
     * A full-width solid bar, SEPARATOR_LINE_HIGHT dp tall, in the light colour.
     */
    private View buildFourthLineView() {
        View viewFourthPos = new View(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Utils.convertDpToPixel(SEPARATOR_LINE_HIGHT, mContext));
        viewFourthPos.setLayoutParams(params);
        viewFourthPos.setBackgroundColor(mContext.getResources().getColor(R.color.mcfc_blue_light));
        return viewFourthPos;
    }

    /**
     * A full-width horizontal row of SEPARATOR_FREC segments that share one weighted LayoutParams.
     * Each segment has weight 1 and zero width, so each takes 1/25 of the row. Because colour
     * alternates starting at index 0, the dashed line begins and ends with a coloured piece.
     */
    private View buildFifthLineView() {
        LinearLayout viewFifthPos = new LinearLayout(mContext);
        LinearLayout.LayoutParams paramsParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Utils.convertDpToPixel(SEPARATOR_LINE_HIGHT, mContext));
        LinearLayout.LayoutParams paramsChildren = new LinearLayout.LayoutParams(0, (int) Utils.convertDpToPixel(SEPARATOR_LINE_HIGHT, mContext),1);
        viewFifthPos.setOrientation(LinearLayout.HORIZONTAL);
        viewFifthPos.setLayoutParams(paramsParent);
        View viewChild;
        for (int i = 0; i < SEPARATOR_FREC; i++) {
            viewChild = new View(mContext);
            viewChild.setLayoutParams(paramsChildren);
            if (i % 2 == 0) viewChild.setBackgroundColor(mContext.getResources().getColor(R.color.mcfc_blue_light));
            else viewChild.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            viewFifthPos.addView(viewChild);
        }

        return viewFifthPos;
    }



}
