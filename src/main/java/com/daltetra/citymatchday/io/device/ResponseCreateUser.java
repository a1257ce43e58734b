/*
 * Gson model for the user creation reply: the member number, the email, and a nested loyalty
 * record with a points total and its update time. The UR-0xx constants are the error codes the
 * service may send, to be compared as strings against the error code that Response carries.
 */
package com.daltetra.citymatchday.io.device;

import com.google.gson.annotations.SerializedName;
import com.daltetra.citymatchday.io.Response;

public class ResponseCreateUser extends Response {
    //Services Errors

    public static final String VALIDATION_ERROR = "UR-001";
    public static final String CUSTOMER_ALREADY_EXISTS = "UR-002";//The customer is already registered.
    public static final String EMAIL_FORMAT_INCORRECT = "UR-003";//The email does not match the normal e-mail address pattern.
    public static final String PASWORD_LENGTH_INCORRECT = "UR-004";
    public static final String DATE_FORMAT_INCORRECT = "UR-005";//Incorrect format for the Birth date.
    public static final String COUNTRY_CODE_INCORRECT = "UR-006";//Incorrect format for the Country code.
    public static final String TERMS_AND_CONDITIONS_NOT_ACCEPTED = "UR-007";//Terms and conditions not accepted
    public static final String PASSWORD_INCORRECT = "UR-008";


	private String email;

    public Loyalty getLoyalty() {
        return loyalty;
    }

    public void setLoyalty(Loyalty loyalty) {
        this.loyalty = loyalty;
    }

    @SerializedName("loyalty")
    private Loyalty loyalty;


    public String getMember_no() {
        return member_no;
    }

    public void setMember_no(String member_no) {
        this.member_no = member_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String member_no;

    /**
     * Loyalty is filled only from the "loyalty" object. If that key is missing, getLoyalty()
     * returns null, so callers must check it before reading points.
     */
    public class Loyalty{

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
        /**
         * points stays 0 when its key is absent. updated is kept as the raw string and is not
         * parsed into a date.
         */
        private int points;
        private String updated;
    }

}
