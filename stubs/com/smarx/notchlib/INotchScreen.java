/* Stands in for the notch library, which no registry serves: a small working replacement. */
package com.smarx.notchlib;

public interface INotchScreen {
    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        public boolean hasNotch;
    }
}
