/*
 * Gathers device details into one object. At construction it reads the serial reflectively from
 * system properties, the Android ID and the telephony device ID, replacing a null or empty Android
 * ID or telephony ID with fifteen zeros. Manufacturer, model, OS version and display language are
 * captured when the object is created, and getDeviceId joins serial, Android ID and IMEI with
 * hyphens.
 */
package com.daltetra.citymatchday.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceInfo {

    private String serial;
    private String androidId;
    private String imei;
    private String os = "Android";
    private String manufacturer = Build.MANUFACTURER;
    private String model = Build.MODEL;
    private String os_version = Build.VERSION.RELEASE;
    private String language = Locale.getDefault().getDisplayLanguage();

    /**
     * Any reflection failure in setSerial propagates out, so no object is built. Reading the
     * telephony ID needs the phone-state permission, and without it a SecurityException is thrown.
     */
    public DeviceInfo(Context mContext) throws SecurityException, IllegalArgumentException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        setSerial();
        setAndroidId(mContext);
        setImei(mContext);
    }

    private void setSerial() throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // SystemProperties is a hidden platform class reached through reflection. Because get is
        // static, the target passed to invoke is ignored.
        Class<?> c = Class.forName("android.os.SystemProperties");
        Method get = c.getMethod("get", String.class);

        this.serial = (String) get.invoke(c, "ro.serialno");
    }

    private void setAndroidId(Context context) {
        this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (this.androidId == null || this.androidId.length() == 0) this.androidId = "000000000000000";
    }

    private void setImei(Context context) {
        TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.imei = TelephonyMgr.getDeviceId();
        if (this.imei == null || imei.length() == 0) this.imei = "000000000000000";
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return os_version;
    }

    public String getLanguage() {
        return language;
    }

    public String getDeviceId() {
        // The serial has no default. For example, serial "abc", an empty Android ID and a null
        // IMEI give abc-000000000000000-000000000000000.
        return serial + "-" + androidId + "-" + imei;
    }
}
