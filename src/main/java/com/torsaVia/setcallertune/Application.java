/*
 * Holds one app entry that Gson fills from the server's appliction_name, appliction_url and
 * appliction_icon keys.
 */
package com.torsaVia.setcallertune;

import com.google.gson.annotations.SerializedName;

public class Application {
    @SerializedName("appliction_name")
    public String appName;
    @SerializedName("appliction_url")
    public String appUrl;
    @SerializedName("appliction_icon")
    public String appIcon;
}
