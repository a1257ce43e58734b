/*
 * Record for one named data channel: its observer list and whether it is open. A new entry has an
 * empty name, no observers and the CLOSED state.
 */
package com.cisco.svm.data;

import java.util.ArrayList;

public class SVMDataRegistryEntry 
{
	public String channelName;
	public ArrayList<ISVMDataObserver> observers;
	public SVMDataChannelState state;
	
	public SVMDataRegistryEntry () 
	{
		this.channelName = new String("");
		this.observers = new ArrayList<ISVMDataObserver>(); 
		this.state = SVMDataChannelState.CLOSED;
	}
	
	public boolean containsObserver(ISVMDataObserver observer)
	{
		boolean ret = false;
		for (ISVMDataObserver item: this.observers)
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
	
	public ArrayList<ISVMDataObserver> getObservers()
	{
		return observers;
	}
	
	public void setObservers(ArrayList<ISVMDataObserver> observers)
	{
		this.observers = observers;
	}
	
	public SVMDataChannelState getState()
	{
		return state;
	}
	
	public void setState(SVMDataChannelState state)
	{
		this.state = state;
	}
}
