/*
 * Holds the name of the app method an h5 page asks to run and the name of the js function to call
 * back; subclasses add the fields for each method.
 */
package com.dravovel.xlyt.util.js;

/**
 * h5 调用 app 方法的参数：方法名和回调的 js 方法名
 */
public class JSBaseBean {
    private String methodName;
    private String callback;

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
