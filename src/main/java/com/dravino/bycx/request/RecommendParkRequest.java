/*
 * Parameters for recommending a park: HttpUtils sends each non-null field as a query parameter
 * under its field name.
 */
package com.dravino.bycx.request;

public class RecommendParkRequest extends RequestBaseParams {
    private String site;
    private String lat;
    private String lng;
    private String remark;

    public RecommendParkRequest(String site, String lat, String lng, String remark) {
        this.site = site;
        this.lat = lat;
        this.lng = lng;
        this.remark = remark;
    }
}
