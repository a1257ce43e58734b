/*
 * Parses a live score update into a match id and two TeamUpdateGoal objects, home and away. Each
 * holds its score, team name and a list of GoalUpdate entries. jsonToObject fills all three
 * fields.
 */
package com.daltetra.citymatchday.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkerUpdateGoals {

	private int matchId;
	private TeamUpdateGoal homeTeam;
	private TeamUpdateGoal awayTeam;


	public int getMatchId() {
		return matchId;
	}

	public void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	public TeamUpdateGoal getHomeTeam() {
		return homeTeam;
	}

	public void setHomeTeam(TeamUpdateGoal homeTeam) {
		this.homeTeam = homeTeam;
	}

	public TeamUpdateGoal getAwayTeam() {
		return awayTeam;
	}

	public void setAwayTeam(TeamUpdateGoal awayTeam) {
		this.awayTeam = awayTeam;
	}

	/**
	 * Reads only element 0; further elements are ignored, and an empty array throws JSONException.
	 * Missing keys also throw. homeTeam is assigned before the away side is parsed, so a failure
	 * there leaves a new homeTeam next to the previous awayTeam.
	 */
	public void jsonToObject(JSONArray jsonObject) throws JSONException {
		//Primer elemento del array: el marcador
		JSONObject jsonObjectMarker = (JSONObject) jsonObject.get(0);
		this.matchId = jsonObjectMarker.getInt("MatchId");

		//Equipo local
		JSONObject jsonObjectMarkerHome = jsonObjectMarker.getJSONObject("HomeTeam");
		TeamUpdateGoal homeTeamGoal = new TeamUpdateGoal();
		// Score is stored as sent, not counted from Goals, so a score of 2 with one listed goal is
		// kept as 2.
		homeTeamGoal.setScore(jsonObjectMarkerHome.getInt("Score"));
		homeTeamGoal.setTeamName(jsonObjectMarkerHome.getString("TeamName"));

		JSONArray jsonArrayGoalsHome = jsonObjectMarkerHome.getJSONArray("Goals");
		int sizeGoalsHome = jsonArrayGoalsHome.length();

		List<GoalUpdate> listGoalsHome = new ArrayList<GoalUpdate>();
		// Goals keep their array order, each holding its minute and the Surname value as the name.
		for (int i = 0; i < sizeGoalsHome; i++) {
			JSONObject jsonGoalHome = jsonArrayGoalsHome.getJSONObject(i);
			GoalUpdate goalHome = new GoalUpdate();
			goalHome.setMinute(jsonGoalHome.getInt("Minute"));
			goalHome.setName(jsonGoalHome.getString("Surname"));
			listGoalsHome.add(goalHome);
		}
		homeTeamGoal.setListGoals(listGoalsHome);
		this.homeTeam = homeTeamGoal;

		//Equipo visitante
		JSONObject jsonObjectMarkerAway = jsonObjectMarker.getJSONObject("AwayTeam");
		TeamUpdateGoal awayTeamGoal = new TeamUpdateGoal();
		awayTeamGoal.setScore(jsonObjectMarkerAway.getInt("Score"));
		awayTeamGoal.setTeamName(jsonObjectMarkerAway.getString("TeamName"));

		JSONArray jsonArrayGoalsAway = jsonObjectMarkerAway.getJSONArray("Goals");
		int sizeGoalsAway = jsonArrayGoalsAway.length();

		List<GoalUpdate> listGoalsAway = new ArrayList<GoalUpdate>();
		for (int i = 0; i < sizeGoalsAway; i++) {
			JSONObject jsonGoalAway = jsonArrayGoalsAway.getJSONObject(i);
			GoalUpdate goalAway = new GoalUpdate();
			goalAway.setMinute(jsonGoalAway.getInt("Minute"));
			goalAway.setName(jsonGoalAway.getString("Surname"));
			listGoalsAway.add(goalAway);
		}
		awayTeamGoal.setListGoals(listGoalsAway);
		this.awayTeam = awayTeamGoal;
	}

}
