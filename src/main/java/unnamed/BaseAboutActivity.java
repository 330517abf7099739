package unnamed;

/**
 * The About screen of the consent library (AboutActivity) under the name the app's screen extends.
 */
public class BaseAboutActivity extends AboutActivity {
}
