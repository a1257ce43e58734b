/*
 * Takes every field in one constructor and exposes each through a getter with no setters, so a
 * form's values stay as they were passed in. ParamService signs and posts it from there. The class
 * does no validation: blank, null or inconsistent values reach the request unchanged.
 */
package com.daltetra.citymatchday.datamodel;

/**
 * The registration form as ParamService.UserRegister signs and sends it. The news flags come in the
 * order RegisterFragment passes them: post, mobile (phone), SMS, e-mail, personalised (third party).
 */
public class UserRegister {

    /**
     * The 25 fields follow the constructor's parameter order one for one, which keeps the
     * positional assignments below easy to match.
     */
    private String salutation;
    private String firstName;
    private String surname;
    private String email;
    /**
     * Held and returned as given; nothing here hashes or hides it before ParamService reads it.
     */
    private String password;
    /**
     * Day, month and year are three separate strings, and nothing here checks that together they
     * form a real date.
     */
    private String birthDay;
    private String birthMonth;
    private String birthYear;
    private String gender;
    /**
     * Three free address lines, each possibly empty or null when the form leaves it blank.
     */
    private String address;
    private String address2;
    private String address3;
    private String postCode;
    private String city;
    private String country;
    private String province;
    /**
     * Three phone numbers, kept as text so leading zeros and a plus sign survive.
     */
    private String mobilePhone;
    private String workphone;
    private String homePhone;
    /**
     * The five news flags default to false only if a caller passes false; the constructor sets
     * each one explicitly.
     */
    private boolean postNews;
    private boolean phoneNews;
    private boolean smsNews;
    private boolean emailNews;
    private boolean thirdPartyNews;
    /**
     * Stored exactly as passed, so this class does not require the terms to be accepted; any such
     * check must happen before construction.
     */
    private boolean chechBoxTermsConditions;

    /**
     * Purely positional, with long runs of String and boolean parameters of the same type.
     * Swapping two neighbours, such as city and country or smsNews and emailNews, still compiles
     * but sends the wrong values, so callers must keep this exact order.
     */
    public UserRegister(String salutation, String firstName, String surname, String email, String password,
            String birthDay, String birthMonth, String birthYear, String gender,
            String address, String address2, String address3, String postCode, String city,
            String country, String province, String mobilePhone, String workphone, String homePhone,
            boolean postNews, boolean phoneNews, boolean smsNews, boolean emailNews, boolean thirdPartyNews,
            boolean chechBoxTermsConditions) {
        this.salutation = salutation;
        this.firstName = firstName;
        this.surname = surname;
        this.email = email;
        this.password = password;
        this.birthDay = birthDay;
        this.birthMonth = birthMonth;
        this.birthYear = birthYear;
        this.gender = gender;
        this.address = address;
        this.address2 = address2;
        this.address3 = address3;
        this.postCode = postCode;
        this.city = city;
        this.country = country;
        this.province = province;
        this.mobilePhone = mobilePhone;
        this.workphone = workphone;
        this.homePhone = homePhone;
        this.postNews = postNews;
        this.phoneNews = phoneNews;
        this.smsNews = smsNews;
        this.emailNews = emailNews;
        this.thirdPartyNews = thirdPartyNews;
        this.chechBoxTermsConditions = chechBoxTermsConditions;
    }

    public String getSalutation() {
        return salutation;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public String getGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getWorkphone() {
        return workphone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public boolean isPostNews() {
        return postNews;
    }

    public boolean isPhoneNews() {
        return phoneNews;
    }

    public boolean isSmsNews() {
        return smsNews;
    }

    public boolean isEmailNews() {
        return emailNews;
    }

    public boolean isThirdPartyNews() {
        return thirdPartyNews;
    }

    public boolean isChechBoxTermsConditions() {
        return chechBoxTermsConditions;
    }
}
