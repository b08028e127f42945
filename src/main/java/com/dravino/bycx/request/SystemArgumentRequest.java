/*
 * Sends addressType; as an int it is always sent, and it is 0 when unset.
 */
package com.dravino.bycx.request;

public class SystemArgumentRequest extends RequestBaseParams {
    private int addressType;

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }
}
