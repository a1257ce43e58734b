/*
 * Builds the signed form parameters for the app's server calls. Each static method joins its
 * arguments into one text of key=value pairs separated by &, ending in "&hmac=". It passes that
 * text and one of three shared keys from Config to CipherService.Hmac. It then returns the same
 * keys and values as NameValuePair entries, with the digest added last under "hmac". The key
 * chosen sorts the methods into groups: the Aqueduct key for account, device, product, receipt and
 * ad calls; the Game key for day, nick name, game, score and player calls; and the Pos key for the
 * three Pos calls. AdList alone returns the signed text with the digest appended instead of a
 * list.
 */
package com.daltetra.citymatchday.utils.tools;

import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.datamodel.UserRegister;
import com.daltetra.citymatchday.utils.CipherService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds no fields, so calls share no state and can run in any order. In each list-returning method
 * the signed text and the returned pairs name the same keys in the same order with the same
 * values. A key that is added, renamed, removed or moved must therefore be changed in both places,
 * or the digest will cover different fields than the ones sent.
 */
public class ParamService {
    
    /**
     * Reads every field of the UserRegister through its getters twice: once while building the
     * signed text and once while building the pairs. The result is 27 pairs: app_channel, 25
     * registration fields and hmac. Values are used as the getters return them, with no trimming,
     * checking or encoding here.
     */
    public static List<NameValuePair> UserRegister(String app_channel, UserRegister userRegister) {
        
        // The six boolean getters become "true" or "false" through String.valueOf. A user who
        // accepted only the terms therefore ends the text with
        // "&third_party_news=false&agree_terms_and_conditions=true&hmac=". Java string
        // concatenation writes a null getter result as the four letters null.
        String read = "app_channel=" + app_channel + "&salutation="
                + userRegister.getSalutation() + "&first_name="
                + userRegister.getFirstName() + "&surname="
                + userRegister.getSurname() + "&email="
                + userRegister.getEmail() + "&password=" + userRegister.getPassword() +
                "&birthdate_day="+ userRegister.getBirthDay() + "&birthdate_month=" + userRegister.getBirthMonth() +
                "&birthdate_year=" + userRegister.getBirthYear() + "&gender=" + userRegister.getGender() +
                "&address=" + userRegister.getAddress() + "&address2=" + userRegister.getAddress2() +
                "&address3=" + userRegister.getAddress3() + "&postcode=" + userRegister.getPostCode() +
                "&city=" + userRegister.getCity() + "&province=" + userRegister.getProvince() +
                "&country=" + userRegister.getCountry() + "&mobile_phone=" + userRegister.getMobilePhone() +
                "&work_phone=" + userRegister.getWorkphone() + "&home_phone=" + userRegister.getHomePhone() +
                "&post_news=" + String.valueOf(userRegister.isPostNews()) +
                "&email_news=" + String.valueOf(userRegister.isEmailNews()) +
                "&phone_news=" + String.valueOf(userRegister.isPhoneNews()) +
                "&sms_news=" + String.valueOf(userRegister.isSmsNews()) +
                "&third_party_news=" + String.valueOf(userRegister.isThirdPartyNews()) +
                "&agree_terms_and_conditions=" + String.valueOf(userRegister.isChechBoxTermsConditions()) +
                "&hmac=";
       
        // Signs the whole text, including the trailing "&hmac=" with its empty value, with
        // Config.AqueductSharedSecretKey.
        String hamc = CipherService.Hmac(read, Config.AqueductSharedSecretKey);
        // A new ArrayList is built on every call and handed to the caller, so later changes to one
        // returned list do not touch another.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("salutation", userRegister.getSalutation()));
        nameValuePairs.add(new BasicNameValuePair("first_name", userRegister.getFirstName()));
        nameValuePairs.add(new BasicNameValuePair("surname", userRegister.getSurname()));
        nameValuePairs.add(new BasicNameValuePair("email", userRegister.getEmail()));
        nameValuePairs.add(new BasicNameValuePair("password", userRegister.getPassword()));
        nameValuePairs.add(new BasicNameValuePair("birthdate_day", userRegister.getBirthDay()));
        nameValuePairs.add(new BasicNameValuePair("birthdate_month", userRegister.getBirthMonth()));
        nameValuePairs.add(new BasicNameValuePair("birthdate_year", userRegister.getBirthYear()));
        nameValuePairs.add(new BasicNameValuePair("gender", userRegister.getGender()));
        nameValuePairs.add(new BasicNameValuePair("address", userRegister.getAddress()));
        nameValuePairs.add(new BasicNameValuePair("address2", userRegister.getAddress2()));
        nameValuePairs.add(new BasicNameValuePair("address3", userRegister.getAddress3()));
        nameValuePairs.add(new BasicNameValuePair("postcode", userRegister.getPostCode()));
        nameValuePairs.add(new BasicNameValuePair("city", userRegister.getCity()));
        nameValuePairs.add(new BasicNameValuePair("province", userRegister.getProvince()));
        nameValuePairs.add(new BasicNameValuePair("country", userRegister.getCountry()));
        nameValuePairs.add(new BasicNameValuePair("mobile_phone", userRegister.getMobilePhone()));
        nameValuePairs.add(new BasicNameValuePair("work_phone", userRegister.getWorkphone()));
        nameValuePairs.add(new BasicNameValuePair("home_phone", userRegister.getHomePhone()));
        // Uses the same String.valueOf conversion as the signed text, so each sent flag reads
        // exactly as it was signed.
        nameValuePairs.add(new BasicNameValuePair("post_news", String.valueOf(userRegister.isPostNews())));
        nameValuePairs.add(new BasicNameValuePair("email_news", String.valueOf(userRegister.isEmailNews())));
        nameValuePairs.add(new BasicNameValuePair("phone_news", String.valueOf(userRegister.isPhoneNews())));
        nameValuePairs.add(new BasicNameValuePair("sms_news", String.valueOf(userRegister.isSmsNews())));
        nameValuePairs.add(new BasicNameValuePair("third_party_news", String.valueOf(userRegister.isThirdPartyNews())));
        nameValuePairs.add(new BasicNameValuePair("agree_terms_and_conditions", String.valueOf(userRegister.isChechBoxTermsConditions())));
        // The digest is added last, after all 26 signed fields, matching the position of "hmac="
        // at the end of the signed text.
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        
        return nameValuePairs;
    }
    
    /**
     * Takes every field as a String, flags included, so the caller chooses the flag text and it is
     * signed and sent as given. Compared with registration there is no salutation, name or birth
     * date, and member_no follows app_channel. The result holds 22 pairs: 21 fields and hmac.
     */
    public static List<NameValuePair> UserUpdate(String app_channel, String member_no, String email, String password,
                                                 String gender, String address, String address2, String address3,
                                                 String postcode, String city, String province,
                                                 String country, String mobile_phone, String work_phone, String home_phone,
                                                 String post_news, String email_news, String phone_news, String sms_news,
                                                 String third_party_news, String agree_terms_and_conditions) {
        // Values go into the text unchanged. For example, post_news "true" signs
        // "&post_news=true", while "1" would sign "&post_news=1" and send "1".
        String read = "app_channel=" + app_channel +
                "&member_no=" + member_no +
                "&email=" + email +
                "&password=" + password +
                "&gender=" + gender +
                "&address=" + address +
                "&address2=" + address2+
                "&address3=" + address3+
                "&postcode="+ postcode+
                "&city="+ city+
                "&province="+ province+
                "&country="+ country+
                "&mobile_phone="+ mobile_phone+
                "&work_phone="+ work_phone+
                "&home_phone="+ home_phone+
                "&post_news="+ post_news+
                "&email_news="+ email_news+
                "&phone_news="+ phone_news+
                "&sms_news="+ sms_news+
                "&third_party_news="+ third_party_news+
                "&agree_terms_and_conditions="+ agree_terms_and_conditions +
                "&hmac=";
        // Uses the same Aqueduct key as registration, so both account calls are signed alike.
        String hamc = CipherService.Hmac(read, Config.AqueductSharedSecretKey);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("member_no", member_no));
        nameValuePairs.add(new BasicNameValuePair("email", email));
        nameValuePairs.add(new BasicNameValuePair("password", password));
        nameValuePairs.add(new BasicNameValuePair("gender", gender));
        nameValuePairs.add(new BasicNameValuePair("address", address));
        nameValuePairs.add(new BasicNameValuePair("address2", address2));
        nameValuePairs.add(new BasicNameValuePair("address3", address3));
        nameValuePairs.add(new BasicNameValuePair("postcode", postcode));
        nameValuePairs.add(new BasicNameValuePair("city", city));
        nameValuePairs.add(new BasicNameValuePair("province", province));
        nameValuePairs.add(new BasicNameValuePair("country", country));
        nameValuePairs.add(new BasicNameValuePair("mobile_phone", mobile_phone));
        nameValuePairs.add(new BasicNameValuePair("work_phone", work_phone));
        nameValuePairs.add(new BasicNameValuePair("home_phone", home_phone));
        nameValuePairs.add(new BasicNameValuePair("post_news", post_news));
        nameValuePairs.add(new BasicNameValuePair("email_news", email_news));
        nameValuePairs.add(new BasicNameValuePair("phone_news", phone_news));
        nameValuePairs.add(new BasicNameValuePair("sms_news", sms_news));
        nameValuePairs.add(new BasicNameValuePair("third_party_news", third_party_news));
        nameValuePairs.add(new BasicNameValuePair("agree_terms_and_conditions", agree_terms_and_conditions));
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        
        return nameValuePairs;
    }
    
    /**
     * Identifies the member by member_no, email, password and birth date, then describes the
     * device and app. Fifteen fields plus hmac give 16 pairs, signed with the Aqueduct key.
     */
    public static List<NameValuePair> DeviceActivation(String app_channel, String member_no, String email, String password,
                                                       String birthdate_day, String birthdate_month, String birthdate_year,
                                                       String device_code, String device_brand, String device_model, String device_os,
                                                       String device_os_version, String device_language, String app_version, String app_language) {
        // The order is app_channel, the member's identity fields, the birth date, the five device_
        // fields, then app_version and app_language. The pairs below follow this same order.
        String read = "app_channel=" + app_channel + "&member_no=" + member_no + "&email=" + email + "&password=" + password +
                      "&birthdate_day=" + birthdate_day + "&birthdate_month=" + birthdate_month + "&birthdate_year=" + birthdate_year +
                      "&device_code=" + device_code + "&device_brand=" + device_brand + "&device_model=" + device_model +
                      "&device_os=" + device_os + "&device_os_version=" + device_os_version + "&device_language=" + device_language +
                      "&app_version=" +  app_version + "&app_language=" + app_language + "&hmac=";
        String hamc = CipherService.Hmac(read, Config.AqueductSharedSecretKey);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("member_no", member_no));
        nameValuePairs.add(new BasicNameValuePair("email", email));
        nameValuePairs.add(new BasicNameValuePair("password", password));
        nameValuePairs.add(new BasicNameValuePair("birthdate_day", birthdate_day));
        nameValuePairs.add(new BasicNameValuePair("birthdate_month", birthdate_month));
        nameValuePairs.add(new BasicNameValuePair("birthdate_year", birthdate_year));
        nameValuePairs.add(new BasicNameValuePair("device_code", device_code));
        nameValuePairs.add(new BasicNameValuePair("device_brand", device_brand));
        nameValuePairs.add(new BasicNameValuePair("device_model", device_model));
        nameValuePairs.add(new BasicNameValuePair("device_os", device_os));
        nameValuePairs.add(new BasicNameValuePair("device_os_version", device_os_version));
        nameValuePairs.add(new BasicNameValuePair("device_language", device_language));
        nameValuePairs.add(new BasicNameValuePair("app_version", app_version));
        nameValuePairs.add(new BasicNameValuePair("app_language", app_language));
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        
        return nameValuePairs;
    }
    
    /**
     * Three fields and hmac. The parameter is named memberNo, but the key written in both the text
     * and the pair is member_no.
     */
    public static List<NameValuePair> UserDetails(String app_channel, String memberNo, String password) {
        String read = "app_channel=" + app_channel + "&member_no=" + memberNo + "&password=" + password + "&hmac=";
        
        String hamc = CipherService.Hmac(read, Config.AqueductSharedSecretKey);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("member_no", memberNo));
        nameValuePairs.add(new BasicNameValuePair("password", password));
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        
        return nameValuePairs;
    }
    
    /**
     * With app_channel "a" and timestamp "1", the text is "app_channel=a&timestamp=1&hmac=". The
     * list becomes app_channel=a, timestamp=1 and hmac=<digest of that text under the Aqueduct
     * key>.
     */
    public static List<NameValuePair> NextProducts(String app_channel, String timestamp) {
        
        String read = "app_channel=" + app_channel + "&timestamp=" + timestamp + "&hmac=";
        
        String hamc = CipherService.Hmac(read, Config.AqueductSharedSecretKey);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        
        return nameValuePairs;
    }
    
    /**
     * Identifies the session by member_no, token and device_code rather than a password.
     * GetNickName has the same four fields but signs with the Game key instead of the Aqueduct
     * key.
     */
    public static List<NameValuePair> DeviceDeactivation(String app_channel, String member_no, String token, String device_code) {
      
      String read = "app_channel=" + app_channel + "&member_no=" + member_no + "&token=" + token + "&device_code=" + device_code + "&hmac=";
      
      String hamc = CipherService.Hmac(read, Config.AqueductSharedSecretKey);
      
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
      nameValuePairs.add(new BasicNameValuePair("member_no", member_no));
      nameValuePairs.add(new BasicNameValuePair("token", token));
      nameValuePairs.add(new BasicNameValuePair("device_code", device_code));
      nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
      
      return nameValuePairs;
    }
    
    /**
     * Has the same four identity fields as DeviceDeactivation, with season added between
     * device_code and hmac.
     */
    public static List<NameValuePair> PurchasedProducts(String app_channel, String member_no, String token, String device_code, String season) {
      
      String read = "app_channel=" + app_channel + "&member_no=" + member_no + "&token=" + token + "&device_code=" + device_code + "&season=" + season + "&hmac=";
      
      String hamc = CipherService.Hmac(read, Config.AqueductSharedSecretKey);
      
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
      nameValuePairs.add(new BasicNameValuePair("member_no", member_no));
      nameValuePairs.add(new BasicNameValuePair("token", token));
      nameValuePairs.add(new BasicNameValuePair("device_code", device_code));
      nameValuePairs.add(new BasicNameValuePair("season", season));
      nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
      
      return nameValuePairs;
    }
    
    /**
     * Several parameter names differ from the keys they are sent under. packageName goes as
     * package_name, productId as productid, purchaseTime as purchase_time, purchaseState as
     * purchase_state, developerPayload as developer_payload and purchaseToken as purchase_token.
     * The 11 fields and hmac give 12 pairs.
     */
    public static List<NameValuePair> ReceiptVerification(String app_channel,
                                                          String member_no,
                                                          String token,
                                                          String device_code,
                                                          String orderid,
                                                          String packageName,
                                                          String productId,
                                                          String purchaseTime,
                                                          String purchaseState,
                                                          String developerPayload,
                                                          String purchaseToken) {
      
      // The keys here are the wire keys, not the Java parameter names. The pairs below must use
      // the same spellings, for example productid with no underscore, or the sent fields will not
      // match the signed text.
      String read = "app_channel=" + app_channel + "&member_no=" + member_no + "&token=" + token + "&device_code=" + device_code + "&orderid=" + orderid + "&package_name=" + packageName + "&productid=" + productId + "&purchase_time=" + purchaseTime + "&purchase_state=" + purchaseState + "&developer_payload=" + developerPayload + "&purchase_token=" + purchaseToken + "&hmac=";
      
      String hamc = CipherService.Hmac(read, Config.AqueductSharedSecretKey);
      
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
      nameValuePairs.add(new BasicNameValuePair("member_no", member_no));
      nameValuePairs.add(new BasicNameValuePair("token", token));
      nameValuePairs.add(new BasicNameValuePair("device_code", device_code));
      nameValuePairs.add(new BasicNameValuePair("orderid", orderid));
      nameValuePairs.add(new BasicNameValuePair("package_name", packageName));
      nameValuePairs.add(new BasicNameValuePair("productid", productId));
      nameValuePairs.add(new BasicNameValuePair("purchase_time", purchaseTime));
      nameValuePairs.add(new BasicNameValuePair("purchase_state", purchaseState));
      nameValuePairs.add(new BasicNameValuePair("developer_payload", developerPayload));
      nameValuePairs.add(new BasicNameValuePair("purchase_token", purchaseToken));
      nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
      
      return nameValuePairs;
    }
    
    /**
     * The first method signed with Config.GameSharedSecretKey. Its fields match NextProducts, so
     * the same app_channel and timestamp give the same signed text, but the digest is computed
     * under the Game key.
     */
    public static List<NameValuePair> DayInfo(String app_channel, String timestamp) {
        
        String read = "app_channel=" + app_channel + "&timestamp=" + timestamp + "&hmac=";
        
        String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        
        return nameValuePairs;
    }
    
    /**
     * day_state sits between app_channel and timestamp, in the text and in the pairs.
     */
    public static List<NameValuePair> DayUpdate(String app_channel, String day_state, String timestamp) {
        
        String read = "app_channel=" + app_channel + "&day_state=" + day_state + "&timestamp=" + timestamp + "&hmac=";
        
        String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("day_state", day_state));
        nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        
        return nameValuePairs;
    }
    
    /**
     * Has the same four-field identity as DeviceDeactivation but is signed with the Game key.
     */
    public static List<NameValuePair> GetNickName(String app_channel, String member_no, String token, String device_code) {
      
      String read = "app_channel=" + app_channel + "&member_no=" + member_no + "&token=" + token + "&device_code=" + device_code + "&hmac=";
      
      String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
      
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
      nameValuePairs.add(new BasicNameValuePair("member_no", member_no));
      nameValuePairs.add(new BasicNameValuePair("token", token));
      nameValuePairs.add(new BasicNameValuePair("device_code", device_code));
      nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
      
      return nameValuePairs;
    }
    
    /**
     * Sends only app_channel and nick_name, with no member, token or device fields.
     */
    public static List<NameValuePair> CheckNickName(String app_channel, String nick_name) {
      
      String read = "app_channel=" + app_channel + "&nick_name=" + nick_name + "&hmac=";
      
      String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
      
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
      nameValuePairs.add(new BasicNameValuePair("nick_name", nick_name));
      nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
      
      return nameValuePairs;
    }
    
    
    /**
     * Has the GetNickName identity fields with nick_name added just before hmac.
     */
    public static List<NameValuePair> SetNickName(String app_channel, String member_no, String token, String device_code, String nick_name) {
      
      String read = "app_channel=" + app_channel + "&member_no=" + member_no + "&token=" + token + "&device_code=" + device_code + "&nick_name=" + nick_name + "&hmac=";
      
      String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
      
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
      nameValuePairs.add(new BasicNameValuePair("member_no", member_no));
      nameValuePairs.add(new BasicNameValuePair("token", token));
      nameValuePairs.add(new BasicNameValuePair("device_code", device_code));
      nameValuePairs.add(new BasicNameValuePair("nick_name", nick_name));
      nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
      
      return nameValuePairs;
    }
    
    /**
     * app_channel, match_opta_code and timestamp, signed with the Game key. ScoreList builds the
     * same three fields under the same key.
     */
    public static List<NameValuePair> GameList(String app_channel, String match_opta_code, String timestamp) {
        
        String read = "app_channel=" + app_channel + "&match_opta_code=" + match_opta_code + "&timestamp=" + timestamp + "&hmac=";
        
        String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("match_opta_code", match_opta_code));
        nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        
        return nameValuePairs;
    }
    
    /**
     * Produces the same keys, order and Game key as PlayerList, so both return equal pairs for
     * equal arguments.
     */
    public static List<NameValuePair> GamePlayerList(String app_channel, String timestamp) {
        
        String read = "app_channel=" + app_channel + "&timestamp=" + timestamp + "&hmac=";
        
        String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        
        return nameValuePairs;
    }
    
    /**
     * game_id comes before match_opta_code, in both the text and the pairs.
     */
    public static List<NameValuePair> GameRead(String app_channel, String game_id, String match_opta_code, String timestamp) {
        
        String read = "app_channel=" + app_channel + "&game_id=" + game_id +"&match_opta_code=" + match_opta_code + "&timestamp=" + timestamp + "&hmac=";
        
        String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("game_id", game_id));
        nameValuePairs.add(new BasicNameValuePair("match_opta_code", match_opta_code));
        nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        
        return nameValuePairs;
    }
    
    /**
     * Sends the member's answer fields answer and answer2 along with game and match identifiers.
     * There is no token or device_code. Seven fields and hmac give 8 pairs.
     */
    public static List<NameValuePair> GameAnswer(String app_channel, String member_no, String game_id,
                                                 String match_opta_code, String answer, String answer2, String timestamp) {
        
        // The order is member_no, game_id, match_opta_code, answer, answer2, then timestamp. The
        // pairs below repeat it exactly.
        String read = "app_channel=" + app_channel +
                "&member_no=" + member_no +
                "&game_id=" + game_id +
                "&match_opta_code=" + match_opta_code +
                "&answer=" + answer +
                "&answer2=" + answer2 +
                "&timestamp=" + timestamp +
                "&hmac=";
        
        String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("member_no", member_no));
        nameValuePairs.add(new BasicNameValuePair("game_id", game_id));
        nameValuePairs.add(new BasicNameValuePair("match_opta_code", match_opta_code));
        nameValuePairs.add(new BasicNameValuePair("answer", answer));
        nameValuePairs.add(new BasicNameValuePair("answer2", answer2));
        nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        return nameValuePairs;
    }
    
    /**
     * Signs and sends member_no before match_opta_code, matching its parameter order. For the same
     * values it returns the same pairs as getUserScore.
     */
    public static List<NameValuePair> UserAnswersAndsScore(String app_channel, String member_no, String match_opta_code, String timestamp) {
        
        String read = "app_channel=" + app_channel + "&member_no=" + member_no + "&match_opta_code=" + match_opta_code + "&timestamp=" + timestamp + "&hmac=";
        
        String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        
        nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
        nameValuePairs.add(new BasicNameValuePair("member_no", member_no));
        nameValuePairs.add(new BasicNameValuePair("match_opta_code", match_opta_code));
        nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
        nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
        
        return nameValuePairs;
    }
    
  /**
   * Same fields and key as GameList, so equal arguments produce equal pairs.
   */
  public static List<NameValuePair> ScoreList(String app_channel, String match_opta_code, String timestamp) {
      String read = "app_channel=" + app_channel + "&match_opta_code=" + match_opta_code + "&timestamp=" + timestamp + "&hmac=";
      
      String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
      
      List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
      nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
      nameValuePairs.add(new BasicNameValuePair("match_opta_code", match_opta_code));
      nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
      nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
      
      return nameValuePairs;
  }
  
  /**
   * Identical in output to GamePlayerList: app_channel, timestamp and hmac under the Game key.
   */
  public static List<NameValuePair> PlayerList(String app_channel, String timestamp) {
    String read = "app_channel=" + app_channel + "&timestamp=" + timestamp + "&hmac=";
    
    String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
    
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
    nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
    nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
    
    return nameValuePairs;
  }
  
  /**
   * The first of the three methods signed with Config.PosSharedSecretKey; the shape is
   * app_channel, timestamp and hmac.
   */
  public static List<NameValuePair> PosList(String app_channel, String timestamp) {
    String read = "app_channel=" + app_channel + "&timestamp=" + timestamp + "&hmac=";
    
    String hamc = CipherService.Hmac(read, Config.PosSharedSecretKey);
    
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
    nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
    nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
    
    return nameValuePairs;
  }
  
  /**
   * Adds pos_number between app_channel and timestamp, signed with the Pos key.
   */
  public static List<NameValuePair> PosRead(String app_channel, String pos_number, String timestamp) {
    String read = "app_channel=" + app_channel + "&pos_number=" + pos_number + "&timestamp=" + timestamp + "&hmac=";
    
    String hamc = CipherService.Hmac(read, Config.PosSharedSecretKey);
    
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
    nameValuePairs.add(new BasicNameValuePair("pos_number", pos_number));
    nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
    nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
    
    return nameValuePairs;
  }
  
  /**
   * Sends pos_number, pos_password, user_id, user_name and pos_state, in that order, between
   * app_channel and timestamp. Seven fields and hmac give 8 pairs.
   */
  public static List<NameValuePair> PosUpdate(String app_channel, String pos_number, String pos_password, String user_id, String user_name, String pos_state, String timestamp) {
    String read = "app_channel=" + app_channel + "&pos_number=" + pos_number + "&pos_password=" + pos_password + "&user_id=" + user_id + "&user_name=" + user_name + "&pos_state=" + pos_state + "&timestamp=" + timestamp + "&hmac=";
    
    String hamc = CipherService.Hmac(read, Config.PosSharedSecretKey);
    
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
    nameValuePairs.add(new BasicNameValuePair("pos_number", pos_number));
    nameValuePairs.add(new BasicNameValuePair("pos_password", pos_password));
    nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
    nameValuePairs.add(new BasicNameValuePair("user_name", user_name));
    nameValuePairs.add(new BasicNameValuePair("pos_state", pos_state));
    nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
    nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
    
    return nameValuePairs;
  }

  /**
   * Returns a single string instead of a list, signed with the Aqueduct key. The caller receives
   * text in the form "app_channel=...&timestamp=...&hmac=<digest>".
   */
  public static String AdList(String app_channel, String timestamp) {
        String read = "app_channel=" + app_channel + "&timestamp=" + timestamp + "&hmac=";
        
        // The one string is both signed and returned. There is therefore no second copy of the
        // keys that has to be kept in step with the signed text.
        String hamc = CipherService.Hmac(read, Config.AqueductSharedSecretKey);
        
      // Because the signed text already ends in "&hmac=", appending the digest gives
      // "app_channel=...&timestamp=...&hmac=<digest>". Values are not encoded, so they must
      // already be safe for a URL.
      return read + hamc;
  }
    
  /**
   * The parameter order differs from the sent order: match_opta_code is the second argument, but
   * member_no is signed and sent first. For example, getUserScore("a","M1","7","1") signs
   * "app_channel=a&member_no=7&match_opta_code=M1&timestamp=1&hmac=". That is the same text as
   * UserAnswersAndsScore("a","7","M1","1").
   */
  public static List<NameValuePair> getUserScore(String app_channel, String match_opta_code, String member_no, String timestamp) {
    String read = "app_channel=" + app_channel + "&member_no=" + member_no + "&match_opta_code=" + match_opta_code + "&timestamp=" + timestamp + "&hmac=";
    
    String hamc = CipherService.Hmac(read, Config.GameSharedSecretKey);
    
    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    nameValuePairs.add(new BasicNameValuePair("app_channel", app_channel));
    nameValuePairs.add(new BasicNameValuePair("member_no", member_no));
    nameValuePairs.add(new BasicNameValuePair("match_opta_code", match_opta_code));
    nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
    nameValuePairs.add(new BasicNameValuePair("hmac", hamc));
    
    return nameValuePairs;
  }
}
