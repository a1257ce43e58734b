/*
 * Computes the SHA-1 digest of a string's ISO-8859-1 bytes and returns it as lowercase hex, two
 * characters per byte, so a 20-byte digest yields 40 characters.
 */
package com.cisco.svm.helpers;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringHelper {
    public static String sha1(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {
    	String hash = null;
    	
    	final MessageDigest md = MessageDigest.getInstance("SHA-1");
    	// ISO-8859-1 encodes each char as one byte, so str.length() matches the byte count passed
    	// to update.
    	md.update(str.getBytes("iso-8859-1"), 0, str.length());
    	final byte[] sha1Hash = md.digest();
    	hash = StringHelper.toHexString(sha1Hash);
    	
    	return hash;
    }
    
    private static String toHexString(final byte[] buf)
    {
       final StringBuilder hexString = new StringBuilder();
       for (int i = 0; i < buf.length; i++)
       {
          for (int j = 0; j < 2; j++)
          {
             // The first pass takes the high nibble and the second the low one; the mask drops
             // sign-extension bits, so byte 0xAF gives 10 then 15, appended as 'a' then 'f'.
             int halfByte_i = (buf[i] >>> (j == 0 ? 4 : 0)) & 0x0F;
             if ( (0 <= halfByte_i) && (halfByte_i <= 9) )
                hexString.append( (char) ('0' + halfByte_i) );
             else
                hexString.append( (char) ('a' + (halfByte_i - 10)) );
          }
       }
       return hexString.toString();
    }
}
