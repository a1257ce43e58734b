/*
 * The two states a file channel can be in: opened or closed.
 */
package com.cisco.svm.file;

public enum SVMFileChannelState 
{
	OPENED,
	CLOSED,
}
