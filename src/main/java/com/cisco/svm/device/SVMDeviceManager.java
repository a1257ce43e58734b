/*
 * Keeps one SVMBatteryInfo current while running. start registers a receiver for the sticky
 * battery-changed broadcast, and its handler overwrites batteryInfo's fields in place on each
 * update. stop unregisters that receiver. The isRunning flag makes a repeated start or stop do
 * nothing.
 */
package com.cisco.svm.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

public class SVMDeviceManager 
{
	public static String TAG = "CISCO-DEVICE-MANAGER";
	
	private Context context;
	private boolean isRunning = false;
	
	public SVMBatteryInfo batteryInfo;
	
	private BroadcastReceiver batteryReceiver;
	
	public SVMDeviceManager(Context context)
	{
		super();
		this.context = context;
		this.batteryInfo = new SVMBatteryInfo();
	}
	
	public void start()
	{
		if ( false == isRunning )
		{
			isRunning = true;
			
			batteryReceiver = new BroadcastReceiver() 
			{
				@Override
				public void onReceive(Context context, Intent intent) 
				{
					batteryInfo.chargedLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
					batteryInfo.chargedLevelScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
					
					batteryInfo.voltage = (float)intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
					// For example, 4200 mV becomes 4.2 V.
					batteryInfo.voltage /= 1000.0f;	// convert from millivolts to volts
					
					batteryInfo.tempCelsius = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
					// For example, a raw 315 becomes 31.5 °C, and then 31.5 × 1.8 + 32 gives 88.7
					// °F.
					batteryInfo.tempCelsius /= 10.0f;	// convert from decicelsius to celsius
					
					batteryInfo.tempFahrenheit = (float)(batteryInfo.tempCelsius * 1.8) + 32;
				
					// For example, level 45 on scale 100 gives 45.0.
					float percentCharged = ((float)batteryInfo.chargedLevel / (float)batteryInfo.chargedLevelScale)  * 100.0f;
					batteryInfo.percentCharged = percentCharged;
					
					// With no status extra, the default 1 (unknown status) is not charging, so
					// isCharging becomes false.
					int isCharging = intent.getIntExtra("status", 1);
					
					if ( isCharging == BatteryManager.BATTERY_STATUS_CHARGING )
						batteryInfo.isCharging = true;
					else
						batteryInfo.isCharging = false;
				}
			};
			
			IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			context.registerReceiver(batteryReceiver, ifilter);
		}
	}
	
	public void stop()
	{
		if ( isRunning )
		{
			isRunning = false;
			// The exception is only logged and the flag is already cleared, so start can register
			// again later.
			try {
				context.unregisterReceiver(batteryReceiver);
			}
			catch (Exception e) {
				Log.d(TAG, "could not unregister the batteryReceiver; exception");
			}
		}
	}
}
