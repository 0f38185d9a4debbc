/* Stands in for the XiaoYu channel's sign-in and billing SDK, which no registry serves: a plain stand-in. */
package com.mxsdk;

import android.app.Application;

public class KLApplication extends Application {
    public KLApplication() {
    }

    public KLApplication(int flags) {
    }
}
