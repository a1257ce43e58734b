/*
 * Record for one named file channel: its observer list and whether it is open. A new entry has an
 * empty name, no observers and the CLOSED state.
 */
package com.cisco.svm.file;

import java.util.ArrayList;

public class SVMFileRegistryEntry 
{
	public String channelName;
	public ArrayList<ISVMFileObserver> observers;
	public SVMFileChannelState state;
	
	public SVMFileRegistryEntry () 
	{
		this.channelName = new String("");
		this.observers = new ArrayList<ISVMFileObserver>(); 
		this.state = SVMFileChannelState.CLOSED;
	}
	
	public boolean containsObserver(ISVMFileObserver observer)
	{
		boolean ret = false;
		for (ISVMFileObserver item: this.observers)
		{
			// Compares by reference, not equals, so only the same observer instance counts as
			// present.
			if ( item == observer )
				ret = true;
		}
		
		return ret;
	}
	
	public String getChannelName()
	{
		return channelName;
	}
	
	public void setChannelName(String channelName)
	{
		this.channelName = channelName;
	}
	
	public ArrayList<ISVMFileObserver> getObservers()
	{
		return observers;
	}
	
	public void setObservers(ArrayList<ISVMFileObserver> observers)
	{
		this.observers = observers;
	}
	
	public SVMFileChannelState getState()
	{
		return state;
	}
	
	public void setState(SVMFileChannelState state)
	{
		this.state = state;
	}
}
