package com.daltetra.citymatchday.datamodel;

/**
 * One goal of a live score update: the scorer's name and the minute.
 */
public class GoalUpdate {

	/**
	 * Zero until set; the minute is not range-checked.
	 */
	private int minute;
	private String name;

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
