/*
 * Builds and updates the on-screen team sheets. It inflates a formation layout whose player cells
 * are tagged with formation places such as "1" to "11", fills those cells from the home or away
 * starting-player tables of the DaoSession, and opens a player detail dialog when a cell is
 * tapped. Before painting a cell, the home and away builders check the stored "Substitution"
 * highlights and may swap a starting row with its substitute row in the database, so building a
 * sheet can write data. makeHomeSubstitution and makeAwaySubstitution apply one live substitution
 * to a sheet already built. getSheetViewS11 returns a blank tappable sheet that paintPlayerToPitch
 * fills one position at a time, and the static helpers check that a lineup is drawn from a given
 * squad.
 */
package com.daltetra.citymatchday.utils.sheets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.dao.AwayTeamStartingPlayer;
import com.daltetra.citymatchday.dao.AwayTeamSubstitute;
import com.daltetra.citymatchday.dao.Highlight;
import com.daltetra.citymatchday.dao.HomeTeamStartingPlayer;
import com.daltetra.citymatchday.dao.HomeTeamSubstitute;
import com.daltetra.citymatchday.dao.Player;
import com.daltetra.citymatchday.dao.data.AwayTeamStartingPlayerDao;
import com.daltetra.citymatchday.dao.data.AwayTeamSubstituteDao;
import com.daltetra.citymatchday.dao.data.DaoSession;
import com.daltetra.citymatchday.dao.data.HighlightDao;
import com.daltetra.citymatchday.dao.data.HomeTeamStartingPlayerDao;
import com.daltetra.citymatchday.dao.data.HomeTeamSubstituteDao;
import com.daltetra.citymatchday.interfaces.IClickPlayerView;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.util.List;

public class SheetUtils {
    /**
     * Used to build the player dialogs, read string resources and asset images, and pass to
     * Utils.turnLinearLayout.
     */
    private Context mContext;

    public SheetUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Finds the tag to test for one player cell. A cell with more than one child is searched for a
     * child whose tag string equals posPlayer; that tag is returned, or null if no child matches.
     * A cell with zero or one child returns its own tag. Each child is cast to LinearLayout, so a
     * cell with several children must hold only LinearLayouts.
     */
    private Object getValidTag(LinearLayout linearPlayerHolder, int posPlayer) {
        Object o;
        if (linearPlayerHolder.getChildCount() > 1) {
            o = null;

            int childCount = linearPlayerHolder.getChildCount();
            for (int i = 0; i < childCount; i++) {
                LinearLayout linearPlayer = (LinearLayout) linearPlayerHolder.getChildAt(i);
                if (linearPlayer.getTag() != null && linearPlayer.getTag().toString().equals(String.valueOf(posPlayer))) {
                    return linearPlayer.getTag();
                }
            }
        } else {
            o = linearPlayerHolder.getTag();
        }
        return o;
    }

    /**
     * Finds the row label for a formation place by scanning a sheet row by row. The sheet's
     * children are rows, each row's children are player cells, and each row's tag holds its label.
     * A cell matches when getValidTag gives a non-null result and the cell's own tag equals
     * posPlayer. The row's tag is then cast to String and kept. The method returns an empty string
     * when no cell matches, for example for place 12 on an eleven-cell sheet.
     */
    public String getFieldPositionPlayer(String formation, LayoutInflater inflater, int posPlayer) {
        // A fresh copy is inflated on each call. The scan therefore sees only the static tags of
        // the layout, never the names or colours painted onto the sheet on screen.
        LinearLayout linearSheet = getSheetView(formation, inflater);
        String position = "";
        int numSheetLines = linearSheet.getChildCount();
        for (int i = 0; i < numSheetLines; i++) {
            LinearLayout linearLineSheet = (LinearLayout) linearSheet.getChildAt(i);
            int numPlayersForLines = linearLineSheet.getChildCount();
            for (int j = 0; j < numPlayersForLines; j++) {
                LinearLayout linearPlayer = (LinearLayout) linearLineSheet.getChildAt(j);
                Object tag = getValidTag(linearPlayer, posPlayer);
                if (tag != null) {
                    // The cell's own tag is compared, not the tag getValidTag returned, so a match
                    // found only on a child of the cell does not count.
                    String tagStr = linearPlayer.getTag().toString();
                    if ((String.valueOf(posPlayer)).equals(tagStr)) {
                        position = (String) linearLineSheet.getTag();
                        // The break leaves only the inner loop. Later rows are still scanned, and
                        // a later match would replace the label.
                        break;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Inflates the home sheet for the formation and paints one cell per starting player, found by
     * the tag that equals the player's formation place. Players not yet flagged as coming from a
     * substitution first go through getHomePlayerFromSubstitutes, which may rewrite their rows and
     * return the incoming player to show instead. Each cell gets the shirt colour, a short name,
     * the number and a tap handler. Any exception, such as a bad colour string or a formation
     * place with no cell, makes the method return null instead of a partly built sheet.
     */
    public LinearLayout getSheetViewHome(final String formation, final LayoutInflater inflater,
                                         final CityMatchDayActivity activity, List<HomeTeamStartingPlayer> listHomeStartingPlayer, final DaoSession mDaoSession, final String color) {
        LinearLayout linearSheetHome;
        try {
            linearSheetHome = getSheetView(formation, inflater);
            for (HomeTeamStartingPlayer player : listHomeStartingPlayer) {
                final HomeTeamStartingPlayer playerFinal;
                // The formation place is turned into a string to match the cell tags; place 7
                // finds the cell tagged "7".
                LinearLayout playerLayout = (LinearLayout) linearSheetHome.findViewWithTag(player.getFormationPlace().toString());
                // Rows already flagged as coming from a substitution are drawn as stored, with the
                // substitution icon, and skip the substitute lookup entirely.
                if (player.getFromSubstitution()) {
                    playerLayout.findViewById(R.id.ivSubs).setVisibility(View.VISIBLE);
                    playerFinal = player;
                } else {
                    // A null result means no swap was written, because no matching highlight,
                    // substitute row or starting row was found, so the original row is drawn.
                    HomeTeamStartingPlayer finalPlayer = getHomePlayerFromSubstitutes(player, playerLayout, mDaoSession);
                    if (finalPlayer == null) {
                        playerFinal = player;
                    } else {
                        playerFinal = finalPlayer;
                    }

                }
                LinearLayout linearShirtPlayer = (LinearLayout) playerLayout.findViewById(R.id.linearShirt);
                GradientDrawable shapeDrawableShirt = (GradientDrawable) linearShirtPlayer.getBackground();
                // The shirt background must be a GradientDrawable. The colour goes through
                // Color.parseColor, so it needs a form such as "#RRGGBB"; a value that cannot be
                // parsed ends in the catch below.
                shapeDrawableShirt.setColor(Color.parseColor(color));
                TextView tvNamePlayer = (TextView) playerLayout.findViewById(R.id.tvNamePlayer);
                TextView tvNumberPlayer = (TextView) playerLayout.findViewById(R.id.tvNumberPlayer);
                tvNamePlayer.setText(playerFinal.getFullName());
                // A name with a space shows only its second word. "Ana Maria Lopez" becomes
                // "Maria", and a single-word name is shown whole.
                if (playerFinal.getFullName().contains(" ")) {
                    tvNamePlayer.setText(playerFinal.getFullName().split(" ")[1]);
                }
                tvNumberPlayer.setText(playerFinal.getNumber().toString());


                // This handler runs later, on a tap, so the try/catch of this method does not
                // cover it. On each tap it reloads the starting rows and shows the one with the
                // same formation place, so the dialog reflects swaps written after the sheet was
                // built.
                playerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeTeamStartingPlayer playerHomeToShow = null;
                        // The whole home starting table is read on every tap, and the first row
                        // with the same formation place is used.
                        List<HomeTeamStartingPlayer> listHomeTeamStartingPlayers = mDaoSession.getHomeTeamStartingPlayerDao().queryBuilder().list();
                        for (HomeTeamStartingPlayer playerHome : listHomeTeamStartingPlayers) {
                            if (playerFinal.getFormationPlace().equals(playerHome.getFormationPlace())) {
                                playerHomeToShow = playerHome;
                                break;
                            }
                        }
                        final Dialog dialog = new Dialog(mContext, R.style.DialogSlideAnim);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_info_player_layout);

                        LinearLayout linearNumber = (LinearLayout) dialog.findViewById(R.id.linearNumber);
                        GradientDrawable shapeDrawableShirt = (GradientDrawable) linearNumber.getBackground();
                        shapeDrawableShirt.setColor(Color.parseColor(color));
                        TextView tvNumber = (TextView) dialog.findViewById(R.id.tvNumber);
                        // The dialog's number badge uses the same team colour as the shirts on the
                        // pitch.
                        tvNumber.setText(playerHomeToShow.getNumber().toString());

                        TextView tvNamePlayer = (TextView) dialog.findViewById(R.id.tvNamePlayer);
                        tvNamePlayer.setText(playerHomeToShow.getFullName().toString());

                        TextView tvPosPlayer = (TextView) dialog.findViewById(R.id.tvPosPlayer);

                        TextView tvSubsName = (TextView) dialog.findViewById(R.id.tvSubstitution);
                        // A set idSubstitutionBy marks a player who came on. The label is made
                        // visible and filled with the full name from the first "Substitution"
                        // highlight whose player id equals that value, which is the player who
                        // went off. With no such highlight, the label keeps the text it has in the
                        // layout.
                        if (playerHomeToShow.getIdSubstitutionBy() != null) {
                            tvSubsName.setVisibility(View.VISIBLE);
                            // Obtenemos el nombre el jugador que ha hecho el cambio
                            HighlightDao highLightDao = mDaoSession.getHighlightDao();
                            List<Highlight> listHighLightSubs = highLightDao.queryBuilder().where(HighlightDao.Properties.HighlightType.eq("Substitution"),
                                    HighlightDao.Properties.PlayerId.eq(playerHomeToShow.getIdSubstitutionBy())).list();
                            if (listHighLightSubs != null && listHighLightSubs.size() > 0) {
                                tvSubsName.setText(listHighLightSubs.get(0).getFullName());
                            }
                        }

                        ImageView ivPlayer = (ImageView) dialog.findViewById(R.id.imageViewPlayer);
                        // Headshots are read from assets by record id, for example
                        // images/players/headshot/123.jpg for id 123. After a swap, the id is that
                        // of the incoming player.
                        Utils.setImageFromAssets("images/players/headshot/" + playerHomeToShow.getId().toString() + ".jpg", ivPlayer, mContext);
                        String positionPlayer = getFieldPositionPlayer(formation, inflater, playerHomeToShow.getFormationPlace());
                        // If getFieldPositionPlayer finds no row label, the midfielder string
                        // resource is shown.
                        if (positionPlayer.equalsIgnoreCase("")) {
                            tvPosPlayer.setText(mContext.getString(R.string.team_sheets_midfielder));
                        } else {
                            tvPosPlayer.setText(positionPlayer);
                        }

                        dialog.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                });

            }
        } catch (Exception e) {
            // The exception is not logged here. The sheet is discarded, and callers must handle a
            // null return.
            linearSheetHome = null;
        }
        return linearSheetHome;
    }

    /**
     * Builds the away sheet in the same way as getSheetViewHome, with two differences.
     * getAwayPlayerFromSubstitutes is called for every player, including rows already flagged as
     * coming from a substitution. The finished sheet is passed through Utils.turnLinearLayout
     * before it is returned. A failure prints the stack trace and returns null.
     */
    public LinearLayout getSheetViewAway(final String formation, final LayoutInflater inflater, final CityMatchDayActivity activity,
                                         List<AwayTeamStartingPlayer> listAwayStartingPlayer, final DaoSession mDaoSession, final String color) {
        LinearLayout linearSheetAway;
        try {
            linearSheetAway = getSheetView(formation, inflater);
            for (final AwayTeamStartingPlayer playerAux : listAwayStartingPlayer) {
                LinearLayout playerLayout = (LinearLayout) linearSheetAway.findViewWithTag(playerAux.getFormationPlace().toString());
                // Flagged rows get the icon here, but unlike the home sheet, the lookup below
                // still runs for them.
                if (playerAux.getFromSubstitution()) {
                    playerLayout.findViewById(R.id.ivSubs).setVisibility(View.VISIBLE);
                }
                final AwayTeamStartingPlayer playerFinal;
                // Because this runs on every build, each build checks the highlights against the
                // current id of every away row.
                AwayTeamStartingPlayer player = getAwayPlayerFromSubstitutes(playerAux, playerLayout, mDaoSession);
                if (player == null) {
                    playerFinal = playerAux;
                } else {
                    playerFinal = player;
                }
                LinearLayout linearShirtPlayer = (LinearLayout) playerLayout.findViewById(R.id.linearShirt);
                GradientDrawable shapeDrawableShirt = (GradientDrawable) linearShirtPlayer.getBackground();
                shapeDrawableShirt.setColor(Color.parseColor(color));
                TextView tvNamePlayer = (TextView) playerLayout.findViewById(R.id.tvNamePlayer);
                TextView tvNumberPlayer = (TextView) playerLayout.findViewById(R.id.tvNumberPlayer);
                tvNamePlayer.setText(playerFinal.getFullName());
                if (playerFinal.getFullName().contains(" ")) {
                    tvNamePlayer.setText(playerFinal.getFullName().split(" ")[1]);
                }

                tvNumberPlayer.setText(playerFinal.getNumber().toString());


                playerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AwayTeamStartingPlayer playerAwayToShow = null;
                        List<AwayTeamStartingPlayer> listAwayTeamStartingPlayers = mDaoSession.getAwayTeamStartingPlayerDao().queryBuilder().list();
                        for (AwayTeamStartingPlayer playerAway : listAwayTeamStartingPlayers) {
                            if (playerFinal.getFormationPlace().equals(playerAway.getFormationPlace())) {
                                playerAwayToShow = playerAway;
                                break;
                            }
                        }
                        final Dialog dialog = new Dialog(mContext, R.style.DialogSlideAnim);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_info_player_layout);

                        LinearLayout linearNumber = (LinearLayout) dialog.findViewById(R.id.linearNumber);
                        GradientDrawable shapeDrawableShirt = (GradientDrawable) linearNumber.getBackground();
                        shapeDrawableShirt.setColor(Color.parseColor(color));
                        TextView tvNumber = (TextView) dialog.findViewById(R.id.tvNumber);
                        tvNumber.setText(playerAwayToShow.getNumber().toString());

                        TextView tvNamePlayer = (TextView) dialog.findViewById(R.id.tvNamePlayer);
                        tvNamePlayer.setText(playerAwayToShow.getFullName().toString());

                        TextView tvPosPlayer = (TextView) dialog.findViewById(R.id.tvPosPlayer);

                        TextView tvSubsName = (TextView) dialog.findViewById(R.id.tvSubstitution);
                        if (playerAwayToShow.getIdSubstitutionBy() != null) {
                            tvSubsName.setVisibility(View.VISIBLE);
                            // Obtenemos el nombre el jugador que ha hecho el cambio
                            HighlightDao highLightDao = mDaoSession.getHighlightDao();
                            List<Highlight> listHighLightSubs = highLightDao.queryBuilder().where(HighlightDao.Properties.HighlightType.eq("Substitution"),
                                    HighlightDao.Properties.PlayerId.eq(playerAwayToShow.getIdSubstitutionBy())).list();
                            if (listHighLightSubs != null && listHighLightSubs.size() > 0) {
                                tvSubsName.setText(listHighLightSubs.get(0).getFullName());
                            }
                        }

                        ImageView ivPlayer = (ImageView) dialog.findViewById(R.id.imageViewPlayer);
                        Utils.setImageFromAssets("images/players/headshot/" + playerAwayToShow.getId().toString() + ".jpg", ivPlayer, mContext);

                        String positionPlayer = getFieldPositionPlayer(formation, inflater, playerAwayToShow.getFormationPlace());
                        if (positionPlayer.equalsIgnoreCase("")) {
                            tvPosPlayer.setText(mContext.getString(R.string.team_sheets_midfielder));
                        } else {
                            tvPosPlayer.setText(positionPlayer);
                        }

                        dialog.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
            }
            // The turn is applied only after every cell has been painted and given its listener;
            // the home sheet is returned without a turn.
            linearSheetAway = Utils.turnLinearLayout(linearSheetAway, mContext);

        } catch (Exception e) {
            e.printStackTrace();
            linearSheetAway = null;
        }
        return linearSheetAway;
    }

    /**
     * Applies a stored substitution for one home starter to the database. It looks for a
     * "Substitution" highlight whose player id equals the starter's id, meaning the starter went
     * off. If the substitute row of the incoming player and the starter's own row are both found,
     * the two rows trade identities. The starting row takes the incoming player's names, number
     * and id but keeps its formation place, and the substitute row takes the outgoing player's
     * values. Returns the rewritten starting row, or null when nothing was written.
     */
    public HomeTeamStartingPlayer getHomePlayerFromSubstitutes(HomeTeamStartingPlayer playerOnPitch, LinearLayout linearPlayer, DaoSession daoSession) {
        HomeTeamStartingPlayer homeTeamPlayer = null;

        // These values of the outgoing player are read before any row is changed, so they can go
        // into the substitute row after the starting row has been overwritten.
        String holderFirstName = playerOnPitch.getFirstName();
        String holderLastName = playerOnPitch.getLastName();
        String holderFullName = playerOnPitch.getFullName();
        Integer holderNumber = playerOnPitch.getNumber();
        Long holderId = playerOnPitch.getId();


        // Supuesto que este jugador sea titular, averiguo si es sustituto, de ser así recogemos los datos
        // de este jugador dados de alta en el startingPlayer

        HighlightDao highLightDao = daoSession.getHighlightDao();
        // All substitution highlights are loaded and filtered in memory. Only the first match in
        // query order is used, so if a player appears in two substitution highlights as the one
        // going off, only one of them applies.
        List<Highlight> listHighLightSubs = highLightDao.queryBuilder().where(HighlightDao.Properties.HighlightType.eq("Substitution")).list();

        Highlight highlightSubs = null;
        for (Highlight highlight : listHighLightSubs) {
            if (highlight.getPlayerId().equals(playerOnPitch.getId())) {
                highlightSubs = highlight;
                break;
            }
        }
        if (highlightSubs != null) {
            // playerOnId names the incoming player, who must be found in the home substitutes
            // table under that id.
            long idPlayer = highlightSubs.getPlayerOnId();
            List<HomeTeamSubstitute> listHomeSubstitutes =
                    daoSession.getHomeTeamSubstituteDao().queryBuilder().where(HomeTeamSubstituteDao.Properties.Id.eq(idPlayer)).list();
            // BUscamos el registro en la tabla de sustitutos que tenga el id del jugador que entra
            if (listHomeSubstitutes != null && listHomeSubstitutes.size() > 0) {
                // Only the first substitute row with that id is used.
                HomeTeamSubstitute substitutePlayer = listHomeSubstitutes.get(0);
                // Obtenemos de la tabla de titulares el registro del jugador que ahora ocupa esta posición
                List<HomeTeamStartingPlayer> listStartingPlayer = daoSession.getHomeTeamStartingPlayerDao().queryBuilder().where(HomeTeamStartingPlayerDao.Properties.Id.eq(playerOnPitch.getId())).list();
                // The starting row is reloaded from the database by the outgoing id. This reloaded
                // object, not playerOnPitch, is the one written back with update().
                if (listStartingPlayer != null && listStartingPlayer.size() > 0) {
                    homeTeamPlayer = listStartingPlayer.get(0);

                    homeTeamPlayer.setFirstName(substitutePlayer.getFirstName());
                    homeTeamPlayer.setLastName(substitutePlayer.getLastName());
                    homeTeamPlayer.setFullName(substitutePlayer.getFullName());
                    // The formation place is kept from the outgoing player, so the incoming one is
                    // drawn in the same cell.
                    homeTeamPlayer.setFormationPlace(playerOnPitch.getFormationPlace());
                    homeTeamPlayer.setNumber(substitutePlayer.getNumber());
                    homeTeamPlayer.setId(substitutePlayer.getId());
                    homeTeamPlayer.setFromSubstitution(true);
                    // On the starting row, idSubstitutionBy points at the player who went off; the
                    // tap dialog uses it to find the substitution highlight.
                    homeTeamPlayer.setIdSubstitutionBy(holderId);
                    homeTeamPlayer.update();

                    // Actualizamos el registro de la tabla de substitutos
                    substitutePlayer.setFirstName(holderFirstName);
                    substitutePlayer.setLastName(holderLastName);
                    substitutePlayer.setFullName(holderFullName);
                    // The outgoing player's substitute row is given formation place 0.
                    substitutePlayer.setFormationPlace(0);
                    substitutePlayer.setNumber(holderNumber);
                    substitutePlayer.setId(holderId);
                    substitutePlayer.setFromSubstitution(true);
                    // This is read after setId above, so it stores holderId, which is now the
                    // substitute row's own id.
                    substitutePlayer.setIdSubstitutionBy(substitutePlayer.getId());
                    substitutePlayer.update();

                }
                // The icon is shown whenever the substitute row exists, even if the starting row
                // was not found and null is returned.
                linearPlayer.findViewById(R.id.ivSubs).setVisibility(View.VISIBLE);
            }
        }


        return homeTeamPlayer;
    }


    /**
     * Works like getHomePlayerFromSubstitutes but on the away tables, with the same swap of
     * starting and substitute rows. One difference is that here the substitution icon is shown
     * whenever a matching highlight exists, even when no substitute row is found and nothing is
     * written.
     */
    public AwayTeamStartingPlayer getAwayPlayerFromSubstitutes(AwayTeamStartingPlayer playerOnPitch, LinearLayout linearPlayer, DaoSession daoSession) {
        AwayTeamStartingPlayer awayTeamPlayer = null;

        String holderFirstName = playerOnPitch.getFirstName();
        String holderLastName = playerOnPitch.getLastName();
        String holderFullName = playerOnPitch.getFullName();
        Integer holderNumber = playerOnPitch.getNumber();
        Long holderId = playerOnPitch.getId();


        // Supuesto que este jugador sea titular, averiguo si es sustituto, de ser así recogemos los datos
        // de este jugador dados de alta en el startingPlayer

        HighlightDao highLightDao = daoSession.getHighlightDao();
        List<Highlight> listHighLightSubs = highLightDao.queryBuilder().where(HighlightDao.Properties.HighlightType.eq("Substitution")).list();

        Highlight highlightSubs = null;
        for (Highlight highlight : listHighLightSubs) {
            if (highlight.getPlayerId().equals(playerOnPitch.getId())) {
                highlightSubs = highlight;
                break;
            }
        }
        if (highlightSubs != null) {
            long idPlayer = highlightSubs.getPlayerOnId();
            List<AwayTeamSubstitute> listAwaySubstitutes =
                    daoSession.getAwayTeamSubstituteDao().queryBuilder().where(AwayTeamSubstituteDao.Properties.Id.eq(idPlayer)).list();

            // BUscamos el registro en la tabla de sustitutos que tenga el id del jugador que entra
            if (listAwaySubstitutes != null && listAwaySubstitutes.size() > 0) {
                AwayTeamSubstitute substitutePlayer = listAwaySubstitutes.get(0);
                // Obtenemos de la tabla de titulares el registro del jugador que ahora ocupa esta posición
                List<AwayTeamStartingPlayer> listStartingPlayer = daoSession.getAwayTeamStartingPlayerDao().queryBuilder().where(AwayTeamStartingPlayerDao.Properties.Id.eq(playerOnPitch.getId())).list();
                if (listStartingPlayer != null && listStartingPlayer.size() > 0) {
                    awayTeamPlayer = listStartingPlayer.get(0);

                    awayTeamPlayer.setFirstName(substitutePlayer.getFirstName());
                    awayTeamPlayer.setLastName(substitutePlayer.getLastName());
                    awayTeamPlayer.setFullName(substitutePlayer.getFullName());
                    awayTeamPlayer.setFormationPlace(playerOnPitch.getFormationPlace());
                    awayTeamPlayer.setNumber(substitutePlayer.getNumber());
                    awayTeamPlayer.setId(substitutePlayer.getId());
                    awayTeamPlayer.setFromSubstitution(true);
                    awayTeamPlayer.setIdSubstitutionBy(holderId);
                    awayTeamPlayer.update();

                    // Actualizamos el registro de la tabla de substitutos
                    substitutePlayer.setFirstName(holderFirstName);
                    substitutePlayer.setLastName(holderLastName);
                    substitutePlayer.setFullName(holderFullName);
                    substitutePlayer.setFormationPlace(0);
                    substitutePlayer.setNumber(holderNumber);
                    substitutePlayer.setId(holderId);
                    substitutePlayer.setFromSubstitution(true);
                    substitutePlayer.setIdSubstitutionBy(substitutePlayer.getId());
                    substitutePlayer.update();

                }
            }
            linearPlayer.findViewById(R.id.ivSubs).setVisibility(View.VISIBLE);
        }

        return awayTeamPlayer;
    }


    /**
     * Builds a blank sheet for choosing a lineup. Positions 1 to 11 each get the shirt colour, a
     * "?" number and a tap handler that reports the position to iClickPlayerView, after which the
     * caller can fill the cell with paintPlayerToPitch. Every tag from "1" to "11" must exist in
     * the chosen layout; otherwise findViewWithTag returns null and the next lookup throws, since
     * this method has no try/catch.
     */
    public LinearLayout getSheetViewS11(final String formation, final LayoutInflater inflater, final CityMatchDayActivity activity, final String color, final IClickPlayerView iClickPlayerView) {
        // The sheet is turned before the cells are looked up, so the lookups and listeners apply
        // to the layout that is returned.
        LinearLayout layoutSheet = Utils.turnLinearLayout(getSheetView(formation, inflater), mContext);
        // Positions are 1-based, matching the cell tags.
        for (int i = 1; i <= 11; i++) {
            LinearLayout playerLayout = (LinearLayout) layoutSheet.findViewWithTag(String.valueOf(i));
            LinearLayout linearShirtPlayer = (LinearLayout) playerLayout.findViewById(R.id.linearShirt);
            GradientDrawable shapeDrawableShirt = (GradientDrawable) linearShirtPlayer.getBackground();
            shapeDrawableShirt.setColor(Color.parseColor(color));
            TextView tvNumberPlayer = (TextView) playerLayout.findViewById(R.id.tvNumberPlayer);
            // The number shows "?" and the name view is left untouched until paintPlayerToPitch
            // fills the cell.
            tvNumberPlayer.setText("?");

            // The loop counter is copied to a final local because the anonymous listener can only
            // capture final variables; each listener keeps its own position.
            final int pos = i;
            playerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iClickPlayerView != null) {
                        // A null callback makes taps do nothing.
                        iClickPlayerView.onClickPlayerView(pos);
                    }
                }
            });
        }
        return layoutSheet;
    }

    /**
     * Fills one cell of a sheet from getSheetViewS11 with a player's short name and number.
     * position must be a tag present in layoutPitch, and the player's name and number must be
     * non-null. As on the match sheets, a name with a space keeps only its second word.
     */
    public void paintPlayerToPitch(LinearLayout layoutPitch, int position, Player player) {
        LinearLayout playerLayout = (LinearLayout) layoutPitch.findViewWithTag(String.valueOf(position));
        TextView tvNumberPlayer = (TextView) playerLayout.findViewById(R.id.tvNumberPlayer);
        TextView tvNamePlayer = (TextView) playerLayout.findViewById(R.id.tvNamePlayer);
        tvNamePlayer.setText(player.getName());
        if (player.getName().contains(" ")) {
            tvNamePlayer.setText(player.getName().split(" ")[1]);
        }
        tvNumberPlayer.setText(player.getNumber().toString());
    }

    /**
     * Maps a formation string to its layout, ignoring case, and inflates it with no parent. A new
     * layout is inflated on every call. The accepted strings are the SHEETS_TYPE values, and a
     * null formation throws.
     */
    public LinearLayout getSheetView(String formation, LayoutInflater inflater) {

        LinearLayout linearSheet;
        if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_442)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_442, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_41212)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_41212, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_433)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_433, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_451)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_451, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_4411)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_4411, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_4141)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_4141, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_4231)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_4231, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_4321)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_4321, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_532)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_532, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_541)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_541, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_352)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_352, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_343)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_343, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_4222)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_4222, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_3511)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_3511, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_3421)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_3421, null);
        } else if (formation.equalsIgnoreCase(SHEETS_TYPE.SHEET_3412)) {
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_3412, null);
        } else {
            // This is the fallback for any value not listed, including an empty string.
            linearSheet = (LinearLayout) inflater.inflate(R.layout.sheet_442, null);
        }
        return linearSheet;
    }

    /**
     * Applies a live substitution highlight to a home sheet that is already built, and to the
     * database. The incoming player's number comes from the matching entry in homeTeamSubstitutes,
     * which is then rewritten in place as the outgoing player. The outgoing player's formation
     * place comes from listHomePlayers and picks the cell to repaint. Last, the outgoing player's
     * starting row is rewritten as the incoming player. Exceptions are printed and swallowed, and
     * writes already made stay in place.
     */
    public void makeHomeSubstitution(LinearLayout linearSheetHome, Highlight highlight,
                                     List<HomeTeamStartingPlayer> listHomePlayers, List<HomeTeamSubstitute> homeTeamSubstitutes, DaoSession mDaoSession) {
        try {
            long holderPlayerId = highlight.getPlayerId();
            // Only the highlight's first name is taken for the outgoing player, and it fills all
            // three name fields of playerOut below.
            String holderPlayerName = highlight.getFirstName();

            // This object only holds the incoming player's data. It is not saved itself; its
            // values are copied into the stored starting row at the end.
            HomeTeamStartingPlayer playerOn = new HomeTeamStartingPlayer();
            playerOn.setId(highlight.getPlayerOnId());
            playerOn.setFirstName(highlight.getPlayerOnFirstName());
            playerOn.setLastName(highlight.getPlayerOnLastName());
            playerOn.setFullName(highlight.getPlayerOnFullName());
            playerOn.setHasPlayed(true);
            HomeTeamStartingPlayer playerOut = new HomeTeamStartingPlayer();
            playerOut.setId(highlight.getPlayerId());

            // If no substitute has the incoming id, playerOn's number stays null. The number's
            // toString below then throws after the cell's name has already been changed.
            for (HomeTeamSubstitute homeSubstitute : homeTeamSubstitutes) {
                if (playerOn.getId().equals(homeSubstitute.getId())) {
                    playerOn.setNumber(homeSubstitute.getNumber());
                    // The substitute entry now describes the outgoing player, with names taken
                    // from the highlight, and is saved at once.
                    homeSubstitute.setId(highlight.getPlayerId());
                    homeSubstitute.setFirstName(highlight.getFirstName());
                    homeSubstitute.setLastName(highlight.getLastName());
                    homeSubstitute.setFullName(highlight.getFullName());
                    homeSubstitute.setHasPlayed(true);
                    homeSubstitute.setFromSubstitution(true);
                    homeSubstitute.setIdSubstitutionBy(playerOut.getId());
                    homeSubstitute.update();
                    break;
                }
            }
            // This loop supplies the formation place that selects the cell to repaint. If the
            // outgoing id is not in the list, that place stays null and the lookup below throws
            // after the substitute entry has already been saved.
            for (HomeTeamStartingPlayer playerOnPitch : listHomePlayers) {
                if (playerOnPitch.getId().equals(holderPlayerId)) {
                    playerOut.setFirstName(holderPlayerName);
                    playerOut.setLastName(holderPlayerName);
                    playerOut.setFullName(holderPlayerName);
                    playerOut.setFormationPlace(playerOnPitch.getFormationPlace());
                    playerOut.setHasPlayed(true);
                    break;
                }
            }
            // The cell is found by the formation place as a string; place 7 finds tag "7".
            LinearLayout playerLayout = (LinearLayout) linearSheetHome.findViewWithTag(playerOut.getFormationPlace().toString());
            playerLayout.findViewById(R.id.ivSubs).setVisibility(View.VISIBLE);
            TextView tvNamePlayer = (TextView) playerLayout.findViewById(R.id.tvNamePlayer);
            TextView tvNumPlayer = (TextView) playerLayout.findViewById(R.id.tvNumberPlayer);
            tvNamePlayer.setText(playerOn.getFullName());
            if (playerOn.getFullName().contains(" ")) {
                tvNamePlayer.setText(playerOn.getFullName().split(" ")[1]);
            }
            tvNumPlayer.setText(playerOn.getNumber().toString());

            // The starting row is looked up by the outgoing id. When none exists, only the sheet
            // and the substitute entry change.
            List<HomeTeamStartingPlayer> listHomeTeamStartingPlayers = mDaoSession.getHomeTeamStartingPlayerDao().queryBuilder().where(HomeTeamStartingPlayerDao.Properties.Id.eq(playerOut.getId())).list();
            if (listHomeTeamStartingPlayers != null && listHomeTeamStartingPlayers.size() > 0) {
                HomeTeamStartingPlayer homeTeamStartingPlayer = listHomeTeamStartingPlayers.get(0);
                homeTeamStartingPlayer.setFirstName(playerOn.getFirstName());
                homeTeamStartingPlayer.setFullName(playerOn.getFullName());
                homeTeamStartingPlayer.setLastName(playerOn.getLastName());
                homeTeamStartingPlayer.setNumber(playerOn.getNumber());
                // The row's id becomes the incoming player's id, while idSubstitutionBy keeps the
                // outgoing id for the dialog's highlight lookup.
                homeTeamStartingPlayer.setId(playerOn.getId());
                homeTeamStartingPlayer.setFromSubstitution(true);
                homeTeamStartingPlayer.setIdSubstitutionBy(holderPlayerId);
                homeTeamStartingPlayer.setHasPlayed(true);
                homeTeamStartingPlayer.update();
            }
        } catch (Exception e) {
            // Failures are only logged. The sheet may be left partly repainted, and the caller is
            // not told.
            e.printStackTrace();
        }

    }

    /**
     * Works like makeHomeSubstitution, with the same steps, on the away sheet, the away substitute
     * list and the away starting table.
     */
    public void makeAwaySubstitution(LinearLayout linearSheetAway, Highlight highlight,
                                     List<AwayTeamStartingPlayer> listAwayPlayers,
                                     List<AwayTeamSubstitute> awaySubstitutes, DaoSession mDaoSession) {
        try {
            long holderPlayerId = highlight.getPlayerId();
            String holderPlayerName = highlight.getFirstName();

            AwayTeamStartingPlayer playerOn = new AwayTeamStartingPlayer();
            playerOn.setId(highlight.getPlayerOnId());
            playerOn.setFirstName(highlight.getPlayerOnFirstName());
            playerOn.setLastName(highlight.getPlayerOnLastName());
            playerOn.setFullName(highlight.getPlayerOnFullName());
            playerOn.setHasPlayed(true);
            AwayTeamStartingPlayer playerOut = new AwayTeamStartingPlayer();
            playerOut.setId(highlight.getPlayerId());

            // Rellenamos los datos del suplente
            for (AwayTeamSubstitute awaySubstitute : awaySubstitutes) {
                if (playerOn.getId().equals(awaySubstitute.getId())) {
                    playerOn.setNumber(awaySubstitute.getNumber());
                    awaySubstitute.setId(highlight.getPlayerId());
                    awaySubstitute.setFirstName(highlight.getFirstName());
                    awaySubstitute.setLastName(highlight.getLastName());
                    awaySubstitute.setFullName(highlight.getFullName());
                    awaySubstitute.setHasPlayed(true);
                    // Of the two idSubstitutionBy assignments, the later one takes effect, so the
                    // row stores the outgoing player's id, as in the home version.
                    awaySubstitute.setIdSubstitutionBy(playerOn.getId());
                    awaySubstitute.setFromSubstitution(true);
                    awaySubstitute.setIdSubstitutionBy(playerOut.getId());
                    awaySubstitute.update();
                    break;
                }
            }

            // Obtenemos la posición del jugador que ha hecho evidentemente el cambio
            for (AwayTeamStartingPlayer playerOnPitch : listAwayPlayers) {
                if (playerOnPitch.getId().equals(holderPlayerId)) {
                    playerOut.setFirstName(holderPlayerName);
                    playerOut.setLastName(holderPlayerName);
                    playerOut.setFullName(holderPlayerName);
                    playerOut.setFormationPlace(playerOnPitch.getFormationPlace());
                    playerOut.setHasPlayed(true);
                    break;
                }
            }

            // Cargamos el panel respectivo a la posición del jugador en el campo
            LinearLayout playerLayout = (LinearLayout) linearSheetAway.findViewWithTag(playerOut.getFormationPlace().toString());
            // The outgoing player must have been found in listAwayPlayers and the place must have
            // a cell; otherwise the exception reaches the catch after the substitute entry has
            // been saved.
            playerLayout.findViewById(R.id.ivSubs).setVisibility(View.VISIBLE);
            TextView tvNamePlayer = (TextView) playerLayout.findViewById(R.id.tvNamePlayer);
            TextView tvNumPlayer = (TextView) playerLayout.findViewById(R.id.tvNumberPlayer);
            tvNamePlayer.setText(playerOn.getFullName());
            if (playerOn.getFullName().contains(" ")) {
                tvNamePlayer.setText(playerOn.getFullName().split(" ")[1]);
            }
            tvNumPlayer.setText(playerOn.getNumber().toString());
            // The starting row of the outgoing player is rewritten with the incoming player's
            // data, and idSubstitutionBy keeps the outgoing id.
            List<AwayTeamStartingPlayer> listAwayTeamStartingPlayers = mDaoSession.getAwayTeamStartingPlayerDao().queryBuilder().where(AwayTeamStartingPlayerDao.Properties.Id.eq(playerOut.getId())).list();
            if (listAwayTeamStartingPlayers != null && listAwayTeamStartingPlayers.size() > 0) {
                AwayTeamStartingPlayer awayTeamStartingPlayer = listAwayTeamStartingPlayers.get(0);
                awayTeamStartingPlayer.setFirstName(playerOn.getFirstName());
                awayTeamStartingPlayer.setFullName(playerOn.getFullName());
                awayTeamStartingPlayer.setLastName(playerOn.getLastName());
                awayTeamStartingPlayer.setNumber(playerOn.getNumber());
                awayTeamStartingPlayer.setId(playerOn.getId());
                awayTeamStartingPlayer.setFromSubstitution(true);
                awayTeamStartingPlayer.setIdSubstitutionBy(holderPlayerId);
                awayTeamStartingPlayer.setHasPlayed(true);
                awayTeamStartingPlayer.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only if every lineup player's id appears in playersForGame, comparing ids
     * without regard to case, and stops at the first missing player. An empty lineup gives true; a
     * non-empty lineup with an empty game list gives false. At most lineup size times list size
     * comparisons are made, for example 11 × 25 = 275.
     */
    public static boolean isValidLineupForGames(List<Player> playersLineUp, List<Player> playersForGame) {
        boolean flagResult = true;
        for (Player player : playersLineUp) {
            flagResult = isPlayerInListGame(player, playersForGame);
            if (!flagResult) {
                break;
            }
        }
        return flagResult;
    }

    /**
     * Scans the list for a player with the same id, ignoring case, and returns false for an empty
     * list. equalsIgnoreCase is called on the ids of the list entries, so those ids must be
     * non-null.
     */
    public static boolean isPlayerInListGame(Player playerLineUp, List<Player> playersForGame) {
        boolean flagResult = false;
        for (Player player : playersForGame) {
            if (player.getPlayerId().equalsIgnoreCase(playerLineUp.getPlayerId())) {
                flagResult = true;
                break;
            }
        }
        return flagResult;
    }

    /**
     * Formation keys that getSheetView compares without regard to case, each selecting one sheet
     * layout.
     */
    public interface SHEETS_TYPE {
        String SHEET_442 = "442";
        String SHEET_41212 = "41212";
        String SHEET_433 = "433";
        String SHEET_451 = "451";
        String SHEET_4411 = "4411";
        String SHEET_4141 = "4141";
        String SHEET_4231 = "4231";
        String SHEET_4321 = "4321";
        String SHEET_532 = "532";
        String SHEET_541 = "541";
        String SHEET_352 = "352";
        String SHEET_343 = "343";
        /**
         * No branch in getSheetView tests this key, so it gets the sheet_442 layout through the
         * fallback.
         */
        String SHEET_31312 = "31312";
        String SHEET_4222 = "4222";
        String SHEET_3511 = "3511";
        String SHEET_3421 = "3421";
        String SHEET_3412 = "3412";
    }
}
