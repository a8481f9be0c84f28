/*
 * Holds a device response with a base_resp string and a device id.
 */
package com.hw.watch.response;

public class WxSportDeviceModel {

    public String base_resp;
    public String deviceid;
}
