/*
 * Helps with the app's private config files and with file-type checks. Config files are copied
 * from the APK assets into /data/data/<package>/ and readConfigFile later reads them back as text.
 * copyConfigFiles overwrites all three files on each call, while copyConfigFile copies a single
 * file only when it is absent. checkFileExt sorts a name into the audioType, videoType or
 * folderType code by its extension.
 */
package com.cisco.svm.fileutils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File tools
 *
 */
public final class SVMFileUtils {

    public static String ManuFacturer = Build.MANUFACTURER;            //Mobile Phone Manufacturer
    public static String model = Build.MODEL;                          	    //Product Model Such as Galaxy Nexus or Nexus 7
    public static String product = Build.PRODUCT;                      //Product Version Such as Full_Android_Phone or Full_Android_Pad and so on
    
    public static int audioType = 0;  //0：Audio file ；  
    public static int videoType = 1;   //1： Video file;  
    public static int folderType = 2; //2： Folder;  
    
    //Read config file from the app's data directory
    public static String readConfigFile(Context context, String filename)
    {
    	// A read error is printed and whatever was read so far is returned, so a missing file
    	// yields an empty string.
    	File file = new File("/data/data/" + context.getPackageName() + "/" + filename);
    	StringBuilder text = new StringBuilder();
    	try 
    	{
    	    BufferedReader br = new BufferedReader(new FileReader(file));
    	    String line;

    	    while ((line = br.readLine()) != null) 
    	    {
    	        text.append(line);
    	        text.append('\n');
    	    }
    	    br.close();
    	}
    	catch (IOException e) 
    	{
    		e.printStackTrace();
    	}
    	
    	return text.toString();
    }
    
    public static void copyConfigFiles(Context context)
    {
    	SVMFileUtils.copyAssetToData(context, "cisco_svm.cfg", "cisco_svm.cfg");
    	SVMFileUtils.copyAssetToData(context, "voVidDec.dat", "voVidDec.dat");
    	SVMFileUtils.copyAssetToData(context, "vompPlay.cfg", "vompPlay.cfg");
    }
    
    public static void copyConfigFile(Context context, String filename)
    {
		File configFile = new File("/data/data/" + context.getPackageName() + "/" + filename);
		
		if(!configFile.exists())
		{
			SVMFileUtils.copyAssetToData(context, filename, filename);			
		}
    }
    
    //copy local default config file to /data/data/packagename directory
    private static void copyAssetToData(Context context, String assetsfilename, String datafilename)
    {
        AssetManager assets = context.getAssets();
    	
    	try 
    	{
	    	InputStream inputStream = assets.open(assetsfilename);
	    	File file = new File("/data/data/" + context.getPackageName() + "/" + datafilename);
	    	// createNewFile does nothing if the file already exists; the FileOutputStream then
	    	// truncates it, so any earlier copy is replaced.
	    	file.createNewFile();
	    	FileOutputStream fileOutputStream = new FileOutputStream(file);
	    	byte[] buffer = new byte[4096];
			int byteRead = -1;
			// Copies at most 4096 bytes per read until read returns -1, so a 10000-byte asset
			// needs at least three reads.
			while ((byteRead = inputStream.read(buffer)) != -1) 
				fileOutputStream.write(buffer, 0, byteRead);
			fileOutputStream.flush();
			fileOutputStream.close();
		} 
    	catch (IOException e) 
    	{
			e.printStackTrace();
		}
    }

    //Classify a file name as audio, video or folder by its extension
    public static int checkFileExt(String fileName) 
    {
        // Both patterns need at least one character before the dot and the extension at the very
        // end, ignoring case. "Song.MP3" is audio and "clip.mp4" is video, while ".mp3" and
        // "notes.txt" fall through.
        Pattern audioPattern = Pattern.compile(".+\\.(mp3|amr|aac|wma|m4a|wav|ec3|ac3|mp2)$", Pattern.CASE_INSENSITIVE);
        Pattern videoPattern = Pattern.compile(".+\\.(avi|asf|rm|rmvb|mp4|w4v|3gp|3g2|wmv|3g2|mpg|mpeg|qt|mkv|flv)$", Pattern.CASE_INSENSITIVE);
        
        Matcher audioMatcher = audioPattern.matcher(fileName);
        Matcher videoMatcher = videoPattern.matcher(fileName);
        
        if(audioMatcher.find())
        	return audioType;
        else if(videoMatcher.matches())
        	return videoType;
        
        // Any name without a listed audio or video extension, including one with no extension at
        // all, is reported as a folder.
        return folderType;
    }
}
