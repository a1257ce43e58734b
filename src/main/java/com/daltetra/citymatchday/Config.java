/*
 * Holds the season, three signing keys encoded as UTF-8 bytes, and the service endpoint URLs as
 * constants. Every endpoint is built from BASE, so changing it moves them all; only the image host
 * in contentMdcBaseUrl is set on its own.
 */
package com.daltetra.citymatchday;

import java.nio.charset.Charset;

/**
 * Service settings. Every URL points at the local stand-in of the backend (the hosts are mapped to
 * this machine); the shared keys sign the forms through ParamService.
 */
public class Config {

    /**
     * Prefix of every endpoint below; contentMdcBaseUrl does not follow it.
     */
    private static final String BASE = "http://service.example";
    /**
     * A fixed UTF-8 charset keeps the key bytes the same whatever the device's default charset is.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static final String SEASON = "2015";

    /**
     * Each key is encoded to bytes once, when the class loads.
     */
    public static final byte[] AqueductSharedSecretKey = "aqueduct-local-key".getBytes(UTF8);
    public static final byte[] GameSharedSecretKey = "game-local-key".getBytes(UTF8);
    public static final byte[] PosSharedSecretKey = "pos-local-key".getBytes(UTF8);

    // Images are relative paths under this base.
    public static final String contentMdcBaseUrl = "http://content.example";
    /**
     * Two content roots: the bare service path and the same path with Content/ appended.
     */
    public static final String[] contentBaseUrls = {BASE + "/v2/ws/", BASE + "/v2/ws/Content/"};

    // The fixture id is appended to each of these.
    public static final String matchUrl = BASE + "/v2/ws/Match/";
    public static final String lineupUrl = BASE + "/v2/ws/LineUp/";
    public static final String otherResultsUrl = BASE + "/v2/ws/OtherResults/";
    public static final String highlightsUrl = BASE + "/v2/ws/Highlights/";
    public static final String matchStatsUrl = BASE + "/v2/ws/MatchStats/";
    public static final String playerStatsUrl = BASE + "/v2/ws/PlayerStats/";
    public static final String shotStatsUrl = BASE + "/v2/ws/ShotStats/";
    public static final String commentaryUrl = BASE + "/v2/ws/Commentary/";
    public static final String photoUrl = BASE + "/v2/ws/Photos/";
    public static final String contentUrl = BASE + "/v2/ws/Content/";
    /**
     * These two end without a trailing slash, unlike the fixture URLs above, so anything appended
     * needs its own separator.
     */
    public static final String streaming = BASE + "/v2/ws/Streaming";
    public static final String socialUrl = BASE + "/v2/ws/Social";

    /**
     * Account, device and purchase endpoints share the aqueduct prefix and carry no id suffix in
     * their constants.
     */
    public static final String adsUrl = BASE + "/aqueduct/ads";
    public static final String nextProductsUrl = BASE + "/aqueduct/products/next";
    public static final String purchasedProductsUrl = BASE + "/aqueduct/products/purchased";
    public static final String purchasedReceiptUrl = BASE + "/aqueduct/products/receipt";
    public static final String deviceActivationUrl = BASE + "/aqueduct/device/activate";
    public static final String deviceDeactivationUrl = BASE + "/aqueduct/device/deactivate";
    public static final String userDetailsUrl = BASE + "/aqueduct/user/details";
    public static final String createUserUrl = BASE + "/aqueduct/user/register";

    /**
     * Game endpoints share the games prefix; SEASON is kept apart and is not built into any URL
     * here.
     */
    public static final String gamesUrl = BASE + "/games/list";
    public static final String gamesPlayerListUrl = BASE + "/games/players";
    public static final String gameResultsUrl = BASE + "/games/results";
    public static final String gamesAnswerUrl = BASE + "/games/answer";
    public static final String userAnswersUrl = BASE + "/games/useranswers";
    public static final String scoresUrl = BASE + "/games/scores";
    public static final String userScoreUrl = BASE + "/games/userscore";
    public static final String changeUserNickname = BASE + "/games/nickname";
}
