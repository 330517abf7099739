/*
 * getMainActivityClass() is the one method each app subclass must supply.
 */
package unnamed;

import android.app.Application;

/**
 * The application base: the app names its main screen here.
 */
public abstract class BaseApplication extends Application {

    public abstract Class getMainActivityClass();
}
