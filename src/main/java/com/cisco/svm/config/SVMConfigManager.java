/*
 * Copies the bundled config assets into app data on construction, then reads and parses
 * cisco_svm.cfg on each request.
 */
package com.cisco.svm.config;

import android.content.Context;

import com.cisco.svm.fileutils.SVMFileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SVMConfigManager 
{
	public static String TAG = "CISCO-CONFIG-MANAGER";
	Context context;
	
	public SVMConfigManager(Context context)
	{
		this.context = context;

		SVMFileUtils.copyConfigFiles(context);
	}
	
	public JSONObject getConfigJSONObject()
	{
		String jsonStr = SVMFileUtils.readConfigFile(context, "cisco_svm.cfg");
		JSONObject jObj = null;
		
		try {
			// An empty or invalid file text fails parsing and leaves null as the result.
			jObj = new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jObj;
	}
}
