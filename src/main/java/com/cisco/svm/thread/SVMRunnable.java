package com.cisco.svm.thread;

/**
 * Base of the SDK's worker loops: a subclass calls super.run() first and loops until another
 * thread sets quit.
 */
public abstract class SVMRunnable implements Runnable
{
	/**
	 * Volatile so a quit set on another thread is seen by the loop.
	 */
	public volatile boolean quit = false;

	public void run()
	{
		Thread.currentThread().setName(getClass().getSimpleName());
	}
}
