package com.cisco.svm.app;

/**
 * Result of an SDK call: ok unless an error was set, in which case error holds its text.
 */
public class SVMStatus
{
	public boolean ok = true;
	public String error = null;

	public SVMStatus()
	{
	}

	public SVMStatus(String error)
	{
		setError(error);
	}

	/**
	 * Marks failure even for a null error; nothing here sets ok back to true.
	 */
	public void setError(String error)
	{
		this.ok = false;
		this.error = error;
	}
}
