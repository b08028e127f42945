/*
 * Singleton over PreferenceUtils: getUserInfo parses the saved JSON on each call and gives null
 * when nothing is saved. setSystemConfig stores its argument as JSON under systemConfig.
 */
package com.dravino.bycx.utils;

import com.dravino.bycx.app.MyApplication;
import com.dravino.bycx.callback.SystemConfigResp;
import com.dravino.bycx.callback.UserInfoResp;

/**
 * The signed-in user, as sign-in saved it (JSON under "userInfo"), and the system parameters.
 */
public class UserInfoCache {
    private static final UserInfoCache INSTANCE = new UserInfoCache();

    public static UserInfoCache getInstance() {
        return INSTANCE;
    }

    public UserInfoResp getUserInfo() {
        // The null default passes through fromJson as null instead of failing to parse.
        return JsonUtils.fromJson(PreferenceUtils.getString(MyApplication.getInstance(), "userInfo", null), UserInfoResp.class);
    }

    public void setSystemConfig(SystemConfigResp systemConfig) {
        PreferenceUtils.putString(MyApplication.getInstance(), "systemConfig", JsonUtils.toJson(systemConfig));
    }
}
