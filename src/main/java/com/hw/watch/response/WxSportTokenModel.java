/*
 * Holds an access token together with its expires_in value.
 */
package com.hw.watch.response;

public class WxSportTokenModel {

    public String access_token;
    public int expires_in;
}
