/*
 * Paging parameters for the system message log. size, an int, is always sent and is 0 unless set;
 * page is left out while null.
 */
package com.dravino.bycx.request;

public class SystemMsgLogRequest extends RequestBaseParams {
    private String customerId;
    private String page;
    private int size;

    public SystemMsgLogRequest(String customerId) {
        this.customerId = customerId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
