/*
 * Holds operating-system details for a report. The constructor fixes the platform to "ANDROID".
 * Version, kernel, build and language stay null until set, which initMobileSystemData in
 * ExceptionData does.
 */
package com.daltetra.citymatchday.datamodel;

public class MobileSystemData {

	private String mOSPlatform;
	private String mOSVersion;
	private String mOSKernel;
	private String mOSBuild;
	private String mOSLanguage;
	

	public MobileSystemData() {
	
		this.mOSPlatform = "ANDROID";
	
	}
	
	public String getmOSPlatform() {
		return mOSPlatform;
	}

	public void setmOSPlatform(String mOSPlatform) {
		this.mOSPlatform = mOSPlatform;
	}

	public String getmOSVersion() {
		return mOSVersion;
	}

	/**
	 * Free text; ExceptionData packs the release and API level into this one string.
	 */
	public void setmOSVersion(String mOSVersion) {
		this.mOSVersion = mOSVersion;
	}

	public String getmOSKernel() {
		return mOSKernel;
	}

	public void setmOSKernel(String mOSKernel) {
		this.mOSKernel = mOSKernel;
	}

	public String getmOSBuild() {
		return mOSBuild;
	}

	public void setmOSBuild(String mOSBuild) {
		this.mOSBuild = mOSBuild;
	}

	public String getmOSLanguage() {
		return mOSLanguage;
	}

	public void setmOSLanguage(String mOSLanguage) {
		this.mOSLanguage = mOSLanguage;
	}
		
}
