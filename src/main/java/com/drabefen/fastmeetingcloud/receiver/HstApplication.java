/*
 * Sets up the process on start: marks the platform as phone and turns on debug logging. It then
 * initialises the native meeting core with its config files and app paths, seeds the login and
 * network parameter caches, restores the last server and starts UMS analytics. initJni runs before
 * the server reset and UMS setup. A helper builds crash upload parameters from manifest values and
 * fixed FTP settings.
 */
package com.drabefen.fastmeetingcloud.receiver;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.AssetsUtil;
import com.drabefen.fastmeetingcloud.util.DeviceUtils;
import com.drabefen.fastmeetingcloud.util.LogUtil;
import com.drabefen.fastmeetingcloud.util.ManifestUtil;
import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.crash.CrashUploadParam;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingCore;
import com.wbtech.ums.UmsAgent;

public class HstApplication extends BaseApplication {
    private static final String TAG = "HstApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        DevicePlatform.setPlatform(DevicePlatform.Platform.PHONE);
        LogUtil.setDebug(true);
        LogUtil.i(TAG, "HstApplication is created!!!");
        //init jni
        initJni();
        // Runs after initJni has cached the login and network parameters.
        ServerManager.getInstance().resetServerByLastConfig();

        initUMS();

    }

    public void initJni() {
        String configXmlName = "config.xml";

        // Loaded before the native core starts; its fields decide below whether a server address
        // overrides the stored login parameters.
        ConfigEntity configEntity = ConfigService.loadConfig("android_server_config", this);

        String appFilePath = getFilesDir().getAbsolutePath() + "/";

        // Derived from the files path, e.g. "/data/user/0/app/files/" gives
        // "/data/user/0/app/lib/"; String.replace changes every occurrence of "files".
        String configDir = appFilePath.replace("files", "lib");

        MeetingCore.getInstance().init(configDir, AssetsUtil.getAssertFile(this, configXmlName),
                appFilePath, MeetingCore.MeetingCorePlatform.App);

        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();

        // When the default server is not kept, the configured serverIp is recorded as the last
        // server address and flagged for use.
        if (configEntity.isSaveDefaultServer) {
            loginParam.setServerAddr = false;
        } else {
            loginParam.setServerAddr = true;
            loginParam.lastServerAddr = configEntity.serverIp;
        }

        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        NetworkParam networkParam = ConfConfig.getInstance().readNetworkParam();
        // The port flag is cleared whatever the stored network parameters hold.
        networkParam.setServerPort = false;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);

        ConfConfig.getInstance().setDeviceID(DeviceUtils.getDeviceId(this));

    }

    /**
     * 初始化UMS
     */
    private void initUMS() {
        // Any exception, such as a missing package entry, is logged and leaves UMS not set up; the
        // rest of onCreate is unaffected.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // 初始化UMS参数
            UmsUtils.initUMSData(info.metaData, versionName);
            // 设置base url
            UmsAgent.setBaseURL(UmsUtils.getBaseUrl());
            // 设置是否使用debug模式, 关闭debug模式
            UmsAgent.setDebugMode(false);
            // 设置发送策略
            UmsAgent.setDefaultReportPolicy(this, 1);
            // 自定义发送，
            UmsAgent.postClientData(this);

        } catch (Exception e) {
            LogUtil.e(TAG, "catch exception");
        }
    }

    @NonNull
    private CrashUploadParam createCrashUploadParam() {
        CrashUploadParam param = new CrashUploadParam();
        param.analysisBaseUrl = ManifestUtil.getKeyAnalysisBaseUrl(this);
        param.appkey = ManifestUtil.getUmsAppKey(this);
        param.ftpServer = "crashreport.example";
        param.ftpCrashDir = "android/crash";
        param.ftpUserName = "errorreport";
        param.ftpUserPwd = "YOUR_FTP_PASSWORD";
        param.ftpReportName = "Report.xml";
        return param;
    }
}
