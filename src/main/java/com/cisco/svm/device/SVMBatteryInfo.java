/*
 * Holder for the latest battery reading, written by the device manager's receiver and read through
 * public fields or getters. Each numeric field starts at -1 until a reading arrives, and
 * isCharging starts false.
 */
package com.cisco.svm.device;

public class SVMBatteryInfo
{
	public float percentCharged = -1.0f;
	public int chargedLevel = -1;
	public int chargedLevelScale = -1;
	/**
	 * Temperatures are in degrees and voltage in volts after the receiver scales the raw battery
	 * extras.
	 */
	public float tempCelsius = -1.0f;
	public float tempFahrenheit = -1.0f;
	public float voltage = -1.0f;
	public boolean isCharging = false;
	
	public SVMBatteryInfo() {
		super();
	}

	public float getPercentCharged() {
		return percentCharged;
	}

	public void setPercentCharged(float percentCharged) {
		this.percentCharged = percentCharged;
	}

	public int getChargedLevel() {
		return chargedLevel;
	}

	public void setChargedLevel(int chargedLevel) {
		this.chargedLevel = chargedLevel;
	}

	public int getChargedLevelScale() {
		return chargedLevelScale;
	}

	public void setChargedLevelScale(int chargedLevelScale) {
		this.chargedLevelScale = chargedLevelScale;
	}

	public float getTempCelsius() {
		return tempCelsius;
	}

	public void setTempCelsius(float tempCelsius) {
		this.tempCelsius = tempCelsius;
	}

	public float getTempFahrenheit() {
		return tempFahrenheit;
	}

	public void setTempFahrenheit(float tempFahrenheit) {
		this.tempFahrenheit = tempFahrenheit;
	}

	public float getVoltage() {
		return voltage;
	}

	public void setVoltage(float voltage) {
		this.voltage = voltage;
	}

	public boolean isCharging() {
		return isCharging;
	}

	public void setCharging(boolean isCharging) {
		this.isCharging = isCharging;
	}	
}
