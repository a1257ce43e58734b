/*
 * Holds hardware and network identifiers for the device, plus MD5 and SHA-1 digests of three of
 * them, computed through Utils. The setters for the UDID, MAC and device id store the raw value
 * and then overwrite both matching digest fields from it, so the digests follow the last raw value
 * set. The digest setters replace only one field, and the next call to the raw setter undoes them.
 * ExceptionData fills one instance in initDeviceFeaturesData.
 */
package com.daltetra.citymatchday.datamodel;

import com.daltetra.citymatchday.utils.tools.Utils;

public class DeviceFeaturesData {
		
	private String mDeviceUDID;
	private String mDeviceUDIDSHA1;
	private String mDeviceUDIDMD5;
	private String mDeviceBrand;
	private String mDeviceManufacturer;
	private String mDeviceModel;
	private String mDeviceMAC;
	private String mDeviceMACSHA1;
	private String mDeviceMACMD5;
	private String mDeviceId;
	private String mDeviceIdMD5;
	private String mDeviceIdSHA1;
	private String mSIMSerial;
	private String mNetworkInterface;
	private String mMCC;
	private String mMNC;
		
	
	public String getmDeviceUDID() {
		return mDeviceUDID;
	}
	/**
	 * Whatever Utils.md5 and Utils.sha1 return for this argument, null included, becomes the new
	 * digest; a value given earlier to setmDeviceUDIDMD5 or setmDeviceUDIDSHA1 is lost here.
	 */
	public void setmDeviceUDID(String mDeviceUDID) {
		this.mDeviceUDID = mDeviceUDID;
		this.mDeviceUDIDMD5 = Utils.md5(this.mDeviceUDID);
		this.mDeviceUDIDSHA1  = Utils.sha1(this.mDeviceUDID);
		
	}
	public String getmDeviceBrand() {
		return mDeviceBrand;
	}
	public void setmDeviceBrand(String mDeviceBrand) {
		this.mDeviceBrand = mDeviceBrand;
	}
	public String getmDeviceManufacturer() {
		return mDeviceManufacturer;
	}
	public void setmDeviceManufacturer(String mDeviceManufacturer) {
		this.mDeviceManufacturer = mDeviceManufacturer;
	}
	public String getmDeviceModel() {
		return mDeviceModel;
	}
	public void setmDeviceModel(String mDeviceModel) {
		this.mDeviceModel = mDeviceModel;
	}
	public String getmDeviceUDIDSHA1() {
		return mDeviceUDIDSHA1;
	}
	public void setmDeviceUDIDSHA1(String mDeviceUDIDSHA1) {
		this.mDeviceUDIDSHA1 = mDeviceUDIDSHA1;
	}
	public String getmDeviceUDIDMD5() {
		return mDeviceUDIDMD5;
	}
	public void setmDeviceUDIDMD5(String mDeviceUDIDMD5) {
		this.mDeviceUDIDMD5 = mDeviceUDIDMD5;
	}
	public String getmDeviceMAC() {
		return mDeviceMAC;
	}
	/**
	 * Same pattern as the UDID: assigning a MAC replaces both MAC digests, so a custom digest has
	 * to be set after this call to survive.
	 */
	public void setmDeviceMAC(String mDeviceMAC) {
		this.mDeviceMAC = mDeviceMAC;
		this.mDeviceMACSHA1 = Utils.sha1(this.mDeviceMAC);
		this.mDeviceMACMD5 = Utils.md5(this.mDeviceMAC);
	}
	public String getmDeviceMACSHA1() {
		return mDeviceMACSHA1;
	}
	public void setmDeviceMACSHA1(String mDeviceMACSHA1) {
		this.mDeviceMACSHA1 = mDeviceMACSHA1;
	}
	public String getmDeviceMACMD5() {
		return mDeviceMACMD5;
	}
	public void setmDeviceMACMD5(String mDevideMACMD5) {
		this.mDeviceMACMD5 = mDevideMACMD5;
	}

	public String getmDeviceId() {
		return mDeviceId;
	}
	/**
	 * Recomputes both device-id digests from the new value, discarding any digest set directly
	 * before.
	 */
	public void setmDeviceId(String mDeviceId) {
		this.mDeviceId = mDeviceId;
		this.mDeviceIdSHA1 = Utils.sha1(this.mDeviceId);
		this.mDeviceIdMD5 = Utils.md5(this.mDeviceId);
		
	}
	public String getmDeviceIdMD5() {
		return mDeviceIdMD5;
	}
	public void setmDeviceIdMD5(String mDeviceIdMD5) {
		this.mDeviceIdMD5 = mDeviceIdMD5;
	}
	public String getmDeviceIdSHA1() {
		return mDeviceIdSHA1;
	}
	public void setmDeviceIdSHA1(String mDeviceIdSHA1) {
		this.mDeviceIdSHA1 = mDeviceIdSHA1;
	}
	public String getmSIMSerial() {
		return mSIMSerial;
	}
	public void setmSIMSerial(String mSIMSerial) {
		this.mSIMSerial = mSIMSerial;
	}
	public String getmNetworkInterface() {
		return mNetworkInterface;
	}
	public void setmNetworkInterface(String mNetworkInterface) {
		this.mNetworkInterface = mNetworkInterface;
	}
	public String getmMCC() {
		return mMCC;
	}
	public void setmMCC(String mMCC) {
		this.mMCC = mMCC;
	}
	public String getmMNC() {
		return mMNC;
	}
	public void setmMNC(String mMNC) {
		this.mMNC = mMNC;
	}

	
	
	
}
