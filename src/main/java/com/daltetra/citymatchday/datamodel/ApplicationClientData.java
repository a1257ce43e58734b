/*
 * Plain holder for the app's identity and locale strings. ExceptionData fills one instance in
 * initApplicationClientData and reads the id, version and package from it when building the XML
 * report.
 */
package com.daltetra.citymatchday.datamodel;

public class ApplicationClientData{
	
	private String mAppId;
	private String mAppVersion;
	private String mAppPackage;	
	private String mAppName;
	/**
	 * Filled from the default locale's country, which is an empty string when that locale has no
	 * country part.
	 */
	private String mContryCode;
	private String mLanguageCode;
	
	
	public String getmAppId() {
		return mAppId;
	}
	public void setmAppId(String mAppId) {
		this.mAppId = mAppId;
	}
	public String getmAppVersion() {
		return mAppVersion;
	}
	public void setmAppVersion(String mAppVersion) {
		this.mAppVersion = mAppVersion;
	}
	public String getmAppPackage() {
		return mAppPackage;
	}
	public void setmAppPackage(String mAppPackage) {
		this.mAppPackage = mAppPackage;
	}
	public String getmAppName() {
		return mAppName;
	}
	public void setmAppName(String mAppName) {
		this.mAppName = mAppName;
	}
	public String getmContryCode() {
		return mContryCode;
	}
	public void setmContryCode(String mContryCode) {
		this.mContryCode = mContryCode;
	}
	public String getmLanguageCode() {
		return mLanguageCode;
	}
	public void setmLanguageCode(String mLanguageCode) {
		this.mLanguageCode = mLanguageCode;
	}
	
	
	
}
