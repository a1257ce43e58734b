/*
 * Tests the app's form signing and one request round trip to the test server. The first test
 * recomputes HMAC-SHA256 over the form string, compares it with the fourth field ParamService
 * built, then sends RequestUserDetails and reads the parsed ResponseLogin from the listener. The
 * second test sends a replaced signature, which the server answers with a KO result rather than an
 * error callback, and then a loopback URL on port 1, which ends in the exception callback.
 * Listener records which callback fired, and run() waits for it.
 */
package com.daltetra.citymatchday.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltetra.citymatchday.AppTestBase;
import com.daltetra.citymatchday.datamodel.ResponseLogin;
import com.daltetra.citymatchday.io.device.RequestUserDetails;
import com.daltetra.citymatchday.utils.tools.ParamService;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

/** The app's form signing (ParamService, CipherService.Hmac, StringUtils.toHex) and a Request's round trip through ConnectionClient. */
public class SignedRequestTest extends AppTestBase {

	/**
	 * Keeps the name of the last callback and, for a response, its object. callback stays null
	 * until a callback fires, and run() waits on exactly that.
	 */
	static class Listener implements Request.RequestListener {
		String callback;
		Object response;

		public void onRequestResponse(int requestId, Object response, String url) {
			this.response = response;
			callback = "response";
		}

		public void onRequestError(int requestId, int errorNumber, Object response, String url) {
			callback = "error";
		}

		public void onRequestException(int requestId, String url) {
			callback = "exception";
		}

		public void onNetworkError(int requestId, String url) {
			callback = "network";
		}
	}

	private static void run(Request request, Listener listener) {
		request.execute();
		waitUntil("the request's callback", () -> listener.callback != null);
	}

	@Test
	public void signedFormIsAcceptedAndItsAnswerReachesTheListener() throws Exception {
		List<NameValuePair> form = ParamService.UserDetails("54", "100001", "secret1");
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec("aqueduct-local-key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		StringBuilder hex = new StringBuilder();
		// The expected signature covers the three fields plus an empty hmac= entry, joined with &.
		// Each byte becomes two lowercase hex digits, and the result must equal the fourth form
		// field.
		for (byte b : mac.doFinal("app_channel=54&member_no=100001&password=secret1&hmac=".getBytes(StandardCharsets.UTF_8)))
			hex.append(String.format("%02x", b));
		assertEquals(4, form.size());
		assertEquals("hmac", form.get(3).getName());
		assertEquals(hex.toString(), form.get(3).getValue());

		Listener l = new Listener();
		run(new RequestUserDetails(context(), 4, "100001", "secret1", l), l);
		assertEquals("response", l.callback);
		ResponseLogin answer = (ResponseLogin) l.response;
		assertEquals("OK", answer.getResult());
		assertEquals("100001", answer.getMember_no());
		assertEquals("Alex", answer.getDetails().getFirst_name());
		assertTrue(server().requests().contains("POST /aqueduct/user/details"));
	}

	@Test
	public void refusedSignatureAndUnreachableHost() {
		Listener refused = new Listener();
		run(new RequestUserDetails(context(), 4, "100001", "secret1", refused) {
			{
				// An anonymous subclass's initializer runs after the superclass constructor, so
				// this replaces the signature that was already built into the form.
				mParams.set(3, new BasicNameValuePair("hmac", "0123"));
			}
		}, refused);
		// A refused signature still arrives through onRequestResponse. The refusal is carried in
		// the body's KO result and its HMAC-001 error code.
		assertEquals("response", refused.callback);
		assertEquals("KO", ((ResponseLogin) refused.response).getResult());
		assertEquals("HMAC-001", ((ResponseLogin) refused.response).getError().getCode());

		Listener down = new Listener();
		run(new RequestUserDetails(context(), 4, "100001", "secret1", down) {
			{
				// Sends the request to loopback port 1. The listener then gets onRequestException,
				// not onNetworkError.
				mUrl = "http://127.0.0.1:1/aqueduct/user/details";
			}
		}, down);
		assertEquals("exception", down.callback);
	}
}
