/*
 * Callback telling a listener that a file arrived, with its queue, name and size.
 */
package com.cisco.svm.file;

public interface ISVMFileObserver 
{
	public void onFile(String queue, String filename, Integer size);
}
