package com.daltetra.citymatchday.datamodel;

import java.util.List;

/**
 * One side of a live score update: score, team name and its goals.
 */
public class TeamUpdateGoal {

	private int score;
	private String teamName;
	/**
	 * Null until set. The setter keeps the caller's list, not a copy, and the score is not checked
	 * against its size.
	 */
	private List<GoalUpdate> listGoals;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public List<GoalUpdate> getListGoals() {
		return listGoals;
	}

	public void setListGoals(List<GoalUpdate> listGoals) {
		this.listGoals = listGoals;
	}
}
