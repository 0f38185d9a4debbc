/* Stands in for the XiaoYu channel's sign-in and billing SDK, which no registry serves: a plain stand-in. */
package com.mxsdk.listener;

public class ApiListenerInfo {
    public void onSuccess(Object data) {
    }
}
