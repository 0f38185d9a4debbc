/* Stands in for the Unity engine, which no registry serves: a plain stand-in. */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** An empty view in the player's place: what it is told, and each message to Unity's scripts, is logged under "Unity". */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents events) {
        super(activity);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + message);
    }

    public void configurationChanged(Configuration config) {
        Log.i(TAG, "configurationChanged");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void newIntent(Intent intent) {
        Log.i(TAG, "newIntent");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }

    /** The player takes every event it is given. */
    public boolean injectEvent(MotionEvent event) {
        Log.i(TAG, "injectEvent " + event.getAction());
        return true;
    }
}
