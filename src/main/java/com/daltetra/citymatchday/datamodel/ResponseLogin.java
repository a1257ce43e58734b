package com.daltetra.citymatchday.datamodel;

import com.daltetra.citymatchday.io.Response;

/**
 * Answer of the device activation (login) and user details services, filled by Gson. The
 * details block only comes with the user details answer.
 */
public class ResponseLogin extends Response {

    /**
     * The snake-case names match the answer's keys, which Gson reads by field name, so renaming a
     * field leaves it unfilled.
     */
    private String member_no;
    private String email;
    private String nick_name;
    private String device_code;
    private String token;
    private Details details;

    public String getMember_no() {
        return member_no;
    }

    public String getEmail() {
        return email;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getDevice_code() {
        return device_code;
    }

    public String getToken() {
        return token;
    }

    /**
     * Null for the login answer, so check it before reading the first name.
     */
    public Details getDetails() {
        return details;
    }

    public static class Details {
        private String first_name;

        public String getFirst_name() {
            return first_name;
        }
    }
}
