/*
 * A plain holder of public fields for crash upload settings: analytics URL, app key and FTP
 * destination.
 */
package com.drabefen.manager.crash;

public class CrashUploadParam {
    public String analysisBaseUrl;
    public String appkey;
    public String ftpServer;
    public String ftpCrashDir;
    public String ftpUserName;
    public String ftpUserPwd;
    public String ftpReportName;
}
