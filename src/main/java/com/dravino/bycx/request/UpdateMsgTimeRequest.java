/*
 * Sends customerId, which is left out of the query while null.
 */
package com.dravino.bycx.request;

public class UpdateMsgTimeRequest extends RequestBaseParams {
    private String customerId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
