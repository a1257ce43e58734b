/*
 * Provides two static helpers: one builds a randomly shuffled array of byte positions, and the
 * other computes an HMAC-SHA256 of a string and returns it as hex text.
 */
package com.daltetra.citymatchday.utils;

import com.daltetra.citymatchday.utils.tools.StringUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CipherService {

	/**
	 * Fills the array with 0 to contentLen-1 cast to bytes, then makes contentLen*100 random
	 * swaps. For example, contentLen 4 gives 400 swaps of 0, 1, 2 and 3. Positions above 127 wrap
	 * to negative bytes, so 200 becomes -56.
	 */
	public static byte[] createScramble(int contentLen){

		byte[] scrambler = new byte[contentLen];
		for(int res=0;res<scrambler.length;res++){
			scrambler[res] = (byte)res;
		}
		// The generator is seeded from the clock, so two calls in the same millisecond produce the
		// same order.
		Random generator = new Random(System.currentTimeMillis());
		int loop = contentLen*100;
		for(int res=0;res<loop;res++){

			int firstRand = generator.nextInt(scrambler.length);
			int secondRand = generator.nextInt(scrambler.length);

			byte firstValue = scrambler[firstRand];
			scrambler[firstRand] = scrambler[secondRand];
			scrambler[secondRand] = firstValue;
		}
		return scrambler;
	}

	private static final String HMAC_SHA_ALGORITHM_NAME = "HmacSHA256";

	/**
	 * Returns null when the algorithm is unavailable or the key is rejected. The message is turned
	 * into bytes with the platform default charset.
	 */
	public static String Hmac(final String data, final byte[] sharedSecretKey) {
		String publicKey = null;
		try {
			Mac sha256_HMAC = Mac.getInstance(HMAC_SHA_ALGORITHM_NAME);
			SecretKeySpec secret_key = new SecretKeySpec(sharedSecretKey, HMAC_SHA_ALGORITHM_NAME);
			sha256_HMAC.init(secret_key);
			publicKey = StringUtils.toHex(sha256_HMAC.doFinal(data.getBytes()));
		} catch (NoSuchAlgorithmException | InvalidKeyException ex) {

		}
		return publicKey;
    }
}
