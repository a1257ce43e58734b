/*
 * Checks what the start-up sync leaves in SQLite: exactly one match, read back with its home and
 * away teams, scorers, manager, starting line-ups, substitutes and highlights through the entity
 * relations.
 */
package com.daltetra.citymatchday.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.activities.HomeActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.dao.data.DaoSession;

import java.util.List;

import org.junit.Test;

/** The splash's sync parses the stand-in's match and line-up JSON into SQLite; the rows come back through the relations. */
public class MatchDataStoreTest extends AppTestBase {

	@Test
	public void startUpSyncStoresMatchTeamsScorersAndLineUps() {
		setTutorialSeen();
		launch();
		// Waiting for HomeActivity lets the splash run first, so the rows read below were written
		// by its sync.
		next(HomeActivity.class);
		DaoSession session = ((CityMatchDayApplication) context()).getDaoSession();
		session.clear(); // read from the database, not from the identity scope
		List<Match> matches = session.getMatchDao().loadAll();
		assertEquals(1, matches.size());
		Match match = matches.get(0);
		assertEquals("Riverside Park", match.getStadium());
		HomeTeam home = match.getHomeTeam();
		assertEquals("Northbridge City", home.getName());
		assertEquals(2, (int) home.getScore());
		assertEquals(1, home.getScorers().size());
		// One scorer carries both goal times in a single string. Two goals by one player therefore
		// give one scorer row, not two.
		assertEquals("12', 58'", home.getScorers().get(0).getGoalTimes());
		assertEquals("Graham Pell", home.getManager());
		// The line-ups must hold exactly eleven starters. Substitutes are only checked to be
		// present, so their count may change with the data.
		assertEquals(11, home.getStartingLineUp().size());
		assertFalse(home.getSubstitutes().isEmpty());
		AwayTeam away = match.getAwayTeam();
		assertEquals("Harbour Rovers", away.getName());
		assertEquals("Zane", away.getScorers().get(0).getSurname());
		assertEquals(11, away.getStartingLineUp().size());
		assertFalse(match.getHighlights().isEmpty());
	}
}
