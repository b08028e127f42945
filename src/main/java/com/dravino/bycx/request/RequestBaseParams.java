/*
 * method is transient, so Gson leaves it out when HttpUtils turns the fields into parameters; it
 * becomes the URL path instead.
 */
package com.dravino.bycx.request;

/**
 * A backend request: the method is the path, every other field goes out as a parameter.
 */
public class RequestBaseParams {
    private transient String method;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
