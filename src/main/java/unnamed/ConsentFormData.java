/*
 * Immutable bundle of the values that describe a consent form: title, app package and version,
 * contact details, policy and terms URLs, language, a numeric code and a token.
 */
package unnamed;

public class ConsentFormData {
    public final String title;
    public final String packageName;
    public final String versionName;
    public final String email;
    public final String contact;
    public final String privacyUrl;
    public final String termsUrl;
    public final String language;
    public final int code;
    public final String token;

    /**
     * Nothing is validated, and the assignment order differs from the field order, so callers must
     * follow the parameter order.
     */
    public ConsentFormData(String title,
                           String packageName, String versionName,
                           String email, String contact,
                           String privacyUrl, String termsUrl, String language,
                           int code, String token) {
        this.title =  title;
        this.privacyUrl = privacyUrl;
        this.termsUrl = termsUrl;
        this.language = language;
        this.packageName = packageName;
        this.versionName = versionName;
        this.email = email;
        this.contact = contact;
        this.code = code;
        this.token = token;
    }
}
