package com.cisco.svm.media;

/**
 * 
 * SVMVolume
 * 
 * SVMVolume is an object that stores the left and right speaker levels.
 * 
 */
public class SVMVolume {
	/**
	 * Both levels start at 0, and the setters accept any int without a range check.
	 */
	public int leftLevel = 0;
	public int rightLevel = 0;
	
	/**
	 * Getters and Setters for Java
	 */
	public int getLeftLevel() { return leftLevel; }
	public void setLeftLevel(int leftLevel) { this.leftLevel = leftLevel; }
	public int getRightLevel() { return rightLevel; }
	public void setRightLevel(int rightLevel) { this.rightLevel = rightLevel; }
}
