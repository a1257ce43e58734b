/*
 * Callback through which a data channel hands a listener a string and a byte payload.
 */
package com.cisco.svm.data;

public interface ISVMDataObserver 
{
	public void onData(String data, byte[] payload);
}
