/* Stands in for the Unity engine, which no registry serves: a plain stand-in. */
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
