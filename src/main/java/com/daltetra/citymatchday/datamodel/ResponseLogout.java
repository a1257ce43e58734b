package com.daltetra.citymatchday.datamodel;

import com.daltetra.citymatchday.io.Response;

/**
 * Answer of the device deactivation (logout) service, filled by Gson: result and error only.
 */
public class ResponseLogout extends Response {
}
