/*
 * Fetches a URL with an HTTP GET and parses the response body as a JSON object. connect runs the
 * request and passes the entity's stream to convertStreamToString, which reads it line by line
 * into one string. connect then builds the JSONObject from that string. Protocol, I/O and JSON
 * errors are printed and swallowed, so the caller gets an empty object instead.
 */
package com.cisco.svm.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class SVMConfigHttpClient 
{
	public static JSONObject connect(String url) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		// Starts empty, so a response with no entity or a caught exception returns {} rather than
		// null.
		JSONObject jObj = new JSONObject();
		
        try {
            HttpResponse response = httpclient.execute(httpget); 
            HttpEntity entity = response.getEntity();
            if (entity != null) 
            {
                InputStream instream = entity.getContent();
                String result= SVMConfigHttpClient.convertStreamToString(instream);
                jObj = new JSONObject(result);
                instream.close();
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
			e.printStackTrace();
		}
        
		return jObj;
	}
	
	public static String convertStreamToString(InputStream is) {
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();
	    String line = null;
	    try {
	        while ((line = reader.readLine()) != null) {
	            // Each line is re-terminated with "\n", so "a\r\nb" comes back as "a\nb\n"; JSON
	            // parsing ignores that whitespace.
	            sb.append(line + "\n");
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            // Closed in finally whether or not reading failed, so the stream is finished once
	            // this returns.
	            is.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	    return sb.toString();
	}
}
