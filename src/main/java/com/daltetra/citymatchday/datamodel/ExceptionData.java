/*
 * Builds an XML crash report. The constructor takes an Android Context and gathers application,
 * operating-system and device details into ApplicationClientData, MobileSystemData and
 * DeviceFeaturesData. The caller then supplies the exception name, message and stack through
 * setters. serializeExceptionToXML writes everything as one indented exception document and
 * returns it as a string. Only brand and model are copied from the device data into the XML.
 */
package com.daltetra.citymatchday.datamodel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Xml;

import com.daltetra.citymatchday.utils.tools.Log;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Locale;

import org.xmlpull.v1.XmlSerializer;

public class ExceptionData {

	private String mStack;
	private String mMessage;
	private String mNameException;
	private MobileSystemData mMobileSystemData;
	private ApplicationClientData mApplicationClientData;
	private DeviceFeaturesData mDeviceFeaturesData;
	private Context mContext;
	

	
	/**
	 * The three init steps share one try block. If the package lookup in initApplicationClientData
	 * throws, the system and device holders are never created and stay null.
	 * serializeExceptionToXML dereferences all three, so it needs this constructor to have
	 * completed every step.
	 */
	public ExceptionData(Context context) {
		mContext = context;
		try {
			initApplicationClientData();
			initMobileSystemData();
			initDeviceFeaturesData();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	
	
	private void initApplicationClientData() throws PackageManager.NameNotFoundException {
		
		Log.d("Exception Data","initApplicationInfo...");
		
		mApplicationClientData = new ApplicationClientData();
		
		mApplicationClientData.setmAppId("2511");
		mApplicationClientData.setmAppPackage(mContext.getPackageName());
		// Looks up this app's own package info; the "" + turns a null versionName into the text
		// "null".
		mApplicationClientData.setmAppVersion(""+mContext.getPackageManager().getPackageInfo(mApplicationClientData.getmAppPackage(), 0).versionName);
		mApplicationClientData.setmAppName(Utils.getApplicationName(mContext));
		mApplicationClientData.setmContryCode(Locale.getDefault().getCountry());
		mApplicationClientData.setmLanguageCode(Locale.getDefault().getLanguage());
		
	}
	
	private void initMobileSystemData() {

		Log.d("Exception Data","initSystemInfo...");
		
		mMobileSystemData = new MobileSystemData();		
		// Release name followed by the API level in parentheses, for example "4.4.2 (19)".
		mMobileSystemData.setmOSVersion(android.os.Build.VERSION.RELEASE+" ("+android.os.Build.VERSION.SDK_INT+")");
		mMobileSystemData.setmOSKernel(System.getProperty("os.version"));
		mMobileSystemData.setmOSBuild(android.os.Build.ID);
		mMobileSystemData.setmOSLanguage(Locale.getDefault().getDisplayLanguage());
		
	}
	
	private void initDeviceFeaturesData(){

		Log.d("Exception Data","initDeviceInfo...");
		
		mDeviceFeaturesData = new DeviceFeaturesData();
		// The setter also derives the MD5 and SHA-1 of this ANDROID_ID string.
		mDeviceFeaturesData.setmDeviceUDID(android.provider.Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
		mDeviceFeaturesData.setmDeviceBrand(Build.BRAND);
		mDeviceFeaturesData.setmDeviceManufacturer(Build.MANUFACTURER);
		mDeviceFeaturesData.setmDeviceModel(Build.MODEL);
		mDeviceFeaturesData.setmDeviceMAC(Utils.getMacAddress(mContext));
		mDeviceFeaturesData.setmDeviceId(Utils.getDeviceId(mContext));
		mDeviceFeaturesData.setmSIMSerial(Utils.getSimSerialNumber(mContext));
		mDeviceFeaturesData.setmNetworkInterface(Utils.getNetwork(mContext));
		mDeviceFeaturesData.setmMCC(Utils.getMCC(mContext));
		mDeviceFeaturesData.setmMNC(Utils.getMNC(mContext));
		
	}
	
	
	public String getmStack() {
		return mStack;
	}

	public void setmStack(String mStack) {
		this.mStack = mStack;
	}

	public String getmMessage() {
		return mMessage;
	}

	public void setmMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	public String getmNameException() {
		return mNameException;
	}

	public void setmNameException(String mNameException) {
		this.mNameException = mNameException;
	}

	public String serializeExceptionToXML(){
		
		StringWriter writer = new StringWriter();
		
		XmlSerializer serializer = Xml.newSerializer();
		// Makes the XmlPull serializer indent nested tags, so the returned string contains line
		// breaks and spacing.
		serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
		
		try {
			serializer.setOutput(writer);

			
			serializer.startDocument("UTF-8", true);
			
			serializer.startTag(null,"exception");
		
			serializer.startTag(null,"app");
				// The id is the fixed value set in initApplicationClientData. The version and
				// package go through "" +, so a null is written as "null" instead of being passed
				// to the serializer.
				serializer.attribute(null, "id", mApplicationClientData.getmAppId());
				serializer.attribute(null, "version", ""+mApplicationClientData.getmAppVersion());
				serializer.attribute(null, "package", ""+mApplicationClientData.getmAppPackage());
			serializer.endTag(null,"app");

			serializer.startTag(null,"os");
				serializer.attribute(null, "platform", mMobileSystemData.getmOSPlatform());
				serializer.attribute(null, "version", ""+mMobileSystemData.getmOSVersion());
				serializer.attribute(null, "kernel", ""+mMobileSystemData.getmOSKernel());
				serializer.attribute(null, "build", ""+mMobileSystemData.getmOSBuild());
				serializer.attribute(null, "language", ""+mMobileSystemData.getmOSLanguage());
			serializer.endTag(null,"os");

			serializer.startTag(null,"device");
				serializer.attribute(null, "brand", ""+mDeviceFeaturesData.getmDeviceBrand());
				serializer.attribute(null, "model", ""+mDeviceFeaturesData.getmDeviceModel());
			serializer.endTag(null,"device");

			serializer.startTag(null,"details");
				serializer.attribute(null, "name", ""+mNameException);
			serializer.endTag(null,"details");

			serializer.startTag(null,"message");
				// Message and stack go into element text, not attributes; the serializer escapes
				// characters like < and &, and a stack trace keeps its line breaks. If the setters
				// were never called, the text is "null".
				serializer.text(""+mMessage);
			serializer.endTag(null,"message");

			serializer.startTag(null,"stack");
				serializer.text(""+mStack);
			serializer.endTag(null,"stack");

			serializer.endTag(null,"exception");
			
	        serializer.endDocument();
	        
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		return writer.toString();
		
	}
	
	

	
}
