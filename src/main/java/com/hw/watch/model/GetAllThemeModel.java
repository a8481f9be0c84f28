/*
 * Public-field holder for a device name, a dpi level and a system value, each preset to a default
 * string.
 */
package com.hw.watch.model;

public class GetAllThemeModel {
    public String deviceName = "";
    public String dpiLevel = "xxx";
    public String system = "1";

}
