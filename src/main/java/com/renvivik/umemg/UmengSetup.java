/*
 * Configures Umeng analytics with an app key read through ResourceUtils and the channel "Umeng".
 * preInit passes only the key and channel. init registers a phone device, turns off SDK logging
 * and uncaught-exception capture, enables statistics for child processes and automatic
 * page-duration collection, and also marks the Tencent permission as granted.
 */
package com.renvivik.umemg;

import com.renvivik.baselib.BaseApplication;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.image.ResourceUtils;
import config.ConfigKeys;

public class UmengSetup {
    public static void init() {
        //注册
        UMConfigure.init(BaseApplication.getAppContext(), ResourceUtils.getString(ConfigKeys.umengAppKey), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
        Tencent.setIsPermissionGranted(true);
        MobclickAgent.setCatchUncaughtExceptions(false);
        //统计模式
        UMConfigure.setProcessEvent(true);//子进程的统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//页面时长统计
    }

    public static void preInit() {
        UMConfigure.preInit(BaseApplication.getAppContext(), ResourceUtils.getString(ConfigKeys.umengAppKey), "Umeng");

    }
}
