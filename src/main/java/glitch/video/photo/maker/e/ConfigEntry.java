/*
 * Holds one remote config entry as twelve strings, which Gson fills from the entry's JSON object
 * and callers read through one getter each; nothing here sets a field.
 */
package glitch.video.photo.maker.e;

/**
 * One entry of the remote config. The JSON keys are the field names; a key left out reads as an
 * empty string.
 */
public class ConfigEntry {
    /**
     * An explicit JSON null replaces the empty default with null, so a getter can still return
     * null.
     */
    private String appPackage = "";
    private String message = "";
    /**
     * Kept as a string like the others; a numeric JSON value is read into it as its text.
     */
    private String versionCode = "";
    private String developerId = "";
    private String tutorialVideoUrl = "";
    private String promoteMode = "";
    private String promoPack2 = "";
    private String promoPack3 = "";
    private String promoPack4 = "";
    private String promoRes = "";
    private String promoWatermark = "";
    private String promoAll = "";

    public String getAppPackage() {
        return appPackage;
    }

    public String getMessage() {
        return message;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDeveloperId() {
        return developerId;
    }

    public String getTutorialVideoUrl() {
        return tutorialVideoUrl;
    }

    public String getPromoteMode() {
        return promoteMode;
    }

    public String getPromoPack2() {
        return promoPack2;
    }

    public String getPromoPack3() {
        return promoPack3;
    }

    public String getPromoPack4() {
        return promoPack4;
    }

    public String getPromoRes() {
        return promoRes;
    }

    public String getPromoWatermark() {
        return promoWatermark;
    }

    public String getPromoAll() {
        return promoAll;
    }
}
