/* Stands in for the XiaoYu channel's sign-in and billing SDK, which no registry serves: a plain stand-in. */
package com.mxsdk.listener;

public interface UserApiListenerInfo {
    void onLogout(Object data);
}
