/*
 * Plain data holder for one promoted app, filled by Gson from the fetched list and saved back the
 * same way. @Keep preserves its field names during shrinking, so the JSON keys still match them.
 */
package com.renberen.gfxtool.booster.ff.houseadsmanager;

import androidx.annotation.Keep;

@Keep
public class AppModel {
    private String appid;
    private String name;
    private String icon;
    private String appstatus;

    public String getAppid() {
        return appid;
    }

    public String getAppstatus() {
        return appstatus;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppstatus(String appstatus) {
        this.appstatus = appstatus;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

}
