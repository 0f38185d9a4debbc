/* Stands in for the fusion channel SDK, which no registry serves: a small working replacement. */
package fusion.lm.means.callback;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/** The Application hooks that a channel takes. */
public interface Appication {
    void onCreate(Application application);

    void onAttachBaseContext(Application application, Context base);

    void onTerminate(Application application);

    void onConfigurationChanged(Application application, Configuration config);
}
