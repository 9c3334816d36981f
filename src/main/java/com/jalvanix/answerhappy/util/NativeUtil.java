/*
 * Static helpers that describe the device and build: channel from manifest metadata, version name,
 * package, process name and a persistent device id. getCommonParams gathers these into one JSON
 * string. Most read their context from AnswerApplication.INSTANCE, so they work only after its
 * onCreate has run.
 */
package com.jalvanix.answerhappy.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jalvanix.answerhappy.AnswerApplication;
import com.module.base.util.DeviceInfo;
import com.module.base.util.SystemInfo;
import com.tracking.sdk.agent.TrackAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeUtil {
    /**
     * Returns a JSON string with keys DeviceName (manufacturer_model_version), Network,
     * AppVersion, PackageName, DeviceId and Channel. If a JSONException occurs, the keys added
     * before it stay and the rest are absent.
     */
    public static String getCommonParams() {
        JSONObject root = new JSONObject();

        try {
            root.put("DeviceName", DeviceInfo.getManufacturer() + "_" + DeviceInfo.getModel() + "_" + SystemInfo.getVersion());
            root.put("Network", com.module.base.network.NetworkUtil.getNetworkType().name());
            root.put("AppVersion", getVersionName());
            root.put("PackageName", getNativePackageName());
            // The first call creates the UuidHelper singleton, which reads and writes storage.
            root.put("DeviceId", UuidHelper.getInstance().getUUIDValue());
            root.put("Channel", getChannel());
        } catch (JSONException e) {
        }

        LogUtil.log("answer", "native NativeUtil: " + root.toString());
        return root.toString();
    }

    private static String getVersionName() {
        // An empty string is returned when the package lookup throws.
        String versionName = "";
        Context context = AnswerApplication.INSTANCE;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    private static String getNativePackageName() {
        Context context = AnswerApplication.INSTANCE;
        return context.getPackageName();
    }

    public static String getDeviceId() {
        return UuidHelper.getInstance().getUUIDValue();
    }

    public static boolean isKuaishou() {
        // Putting the constant first makes the check false, not an exception, when the metadata
        // value is null.
        if("kuaishou".equals(getChannel())) {
            return true;
        }

        return false;
    }

    public static boolean isDouYin() {
        if("toutiao".equals(getChannel())) {
            return true;
        }

        return false;
    }

    /**
     * Reads the UMENG_CHANNEL meta-data entry from the manifest; if the package lookup fails, it
     * falls back to a fixed default channel name.
     */
    public static String getChannel() {
        Context context = AnswerApplication.INSTANCE;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "chengyudaren";
        }

    }

    public static String getProcessName(Context context) {
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans all running processes for this pid; the result is null if none matches or the
            // lookup throws.
            for(ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if(info.pid == pid) {
                    processName = info.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return processName;
    }

    public static void onAppActive() {
        TrackAgent.onAppActive();
    }
}
