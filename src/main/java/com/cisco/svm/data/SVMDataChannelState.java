/*
 * The two states a data channel can be in: opened or closed.
 */
package com.cisco.svm.data;

public enum SVMDataChannelState 
{
	OPENED,
	CLOSED,
}
