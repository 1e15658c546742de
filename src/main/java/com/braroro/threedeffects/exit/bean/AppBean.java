/*
 * Holds the five strings that SettingService reads from one entry of the server's apps array. All
 * of them are fixed at construction and can only be read afterwards.
 */
package com.braroro.threedeffects.exit.bean;

public class AppBean {

    private String PackageName, AppName, Icon, PromoBanner, ShortDiscription;

    public AppBean(String packageName, String appName, String icon, String promoBanner, String shortDiscription) {
        PackageName = packageName;
        AppName = appName;
        Icon = icon;
        PromoBanner = promoBanner;
        ShortDiscription = shortDiscription;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getAppName() {
        return AppName;
    }

    public String getIcon() {
        return Icon;
    }

    /**
     * SettingService files a bean by this value: a non-empty string puts it in
     * withBannersArrayList, an empty one in withoutBannersArrayList.
     */
    public String getPromoBanner() {
        return PromoBanner;
    }

    public String getShortDiscription() {
        return ShortDiscription;
    }
}
