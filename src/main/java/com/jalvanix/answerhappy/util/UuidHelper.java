/*
 * Produces one device UUID per install that survives losing some of its copies. It looks first in
 * private preferences, then in an encrypted hex file on external storage, then in system settings.
 * Only if all three are empty or unreadable does it derive a new one. The result is written back
 * to all three places, so a copy found in any one restores the others. The work runs once, in the
 * constructor of a lazily created singleton, on the first getInstance call.
 */
package com.jalvanix.answerhappy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.jalvanix.answerhappy.AnswerApplication;
import com.module.base.crypto.ByteCipher;
import com.module.base.crypto.ByteEncoder;
import com.module.base.crypto.HexCodec;
import com.module.base.crypto.StringEncoder;
import com.module.base.util.DeviceIdUtil;
import com.module.base.util.FileUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.UUID;

/**
 * Provides a device uuid, kept in preferences, on external storage and in system settings.
 */
public class UuidHelper {

    private UUID uuid;


    /**
     * The leading dot hides the file in the storage root; save and recover share this name.
     */
    private String DEVICE_UUID_FILE_NAME = ".dev_id.txt";

    /**
     * Holder idiom: the JVM initialises this class, and so runs initUUID, only on the first
     * getInstance, and does it once even across threads.
     */
    private static final class InstanceHolder {
        private static final UuidHelper instance = new UuidHelper();
    }

    private UuidHelper() {
        initUUID();
    }

    public static UuidHelper getInstance() {
        return InstanceHolder.instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }

    /**
     * Returns an empty string instead of null when no uuid was set.
     */
    public String getUUIDValue() {
        if (uuid != null) {
            return uuid.toString();
        } else {
            return "";
        }
    }

    private void initUUID() {
        Context context = AnswerApplication.INSTANCE;
        SharedPreferences spf = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
        String uuidString = spf.getString("device_id", null);

        // A malformed stored value makes UUID.fromString throw, which also leads to the catch, so
        // a corrupt copy is replaced by a newly derived id.
        try {
            if (!TextUtils.isEmpty(uuidString)) {
                uuid = UUID.fromString(uuidString);
            } else {
                String sdDeviceId = recoverDeviceUuidFromSD();
                if (!TextUtils.isEmpty(sdDeviceId)) {
                    uuid = UUID.fromString(sdDeviceId);
                } else {
                    // check uuid saved in system settings.
                    String cachedId = Settings.System.getString(context.getContentResolver(),
                            "device_id");
                    if (!TextUtils.isEmpty(cachedId)) {
                        uuid = UUID.fromString(cachedId);
                    } else {
                        // Thrown on purpose to reach the derivation in the catch block.
                        throw new Exception("all methods failed, use reserved method.");
                    }
                }
            }
        } catch (Exception e) {
            // Order of preference is android id, then serial number, then a random UUID.
            String androidId = DeviceIdUtil.getAndroidId();
            String systemSerialNumber = DeviceIdUtil.getSerialNumber();
            // skip the well-known shared ANDROID_ID value
            if (!TextUtils.isEmpty(androidId) && !TextUtils.equals(androidId, "9774d56d682e549c")) {
                try {
                    // nameUUIDFromBytes makes a type 3 UUID from the bytes. buildString adds the
                    // current time and 128 random characters, so the same android id gives a
                    // different UUID each time it is derived.
                    uuid = UUID.nameUUIDFromBytes(buildString(androidId).getBytes("utf8"));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(systemSerialNumber)) {
                try {
                    uuid = UUID.nameUUIDFromBytes(buildString(systemSerialNumber).getBytes("utf8"));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            } else {
                uuid = UUID.randomUUID();
            }
        }

        // save uuid
        spf.edit().putString("device_id", uuid.toString()).apply();
        // save to sd card
        saveDeviceUuidToSD(uuid.toString());
        // save to system settings, failures are ignored.
        try {
            // Writing system settings can be refused; the catch keeps that from stopping initUUID.
            Settings.System.putString(AnswerApplication.INSTANCE.getContentResolver(),
                    "device_id", uuid.toString());
        } catch (Exception e) {
            // Do nothing.
        }
    }


    private String buildString(String preString) {
        // For id abc, this is abc_<millis>_<128 random chars> before encoding; if ByteEncoder
        // throws, StringEncoder is used instead.
        String string = preString + "_" + System.currentTimeMillis() + "_" + createRandomCharData(128);
        byte[] enc = null;
        try {
            enc = ByteEncoder.encode(string.getBytes());
            return new String(enc);
        } catch (Exception e) {
            e.printStackTrace();
            return StringEncoder.encode(string.getBytes());
        }
    }

    private String createRandomCharData(int length) {
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        Random randdata = new Random();
        for (int i = 0; i < length; i++) {
            // A class (digit, upper, lower) is picked with equal chance, then a member of it. So
            // each digit has chance 1/30 and each letter 1/78.
            int randInt = rand.nextInt(3);
            switch (randInt) {
                case 0:
                    // 数字
                    sb.append(randdata.nextInt(10));
                    break;
                case 1:
                    // 大写字母
                    sb.append((char) (randdata.nextInt(26) + 'A'));
                    break;
                case 2:
                    //小写字母
                    sb.append((char) (randdata.nextInt(26) + 'a'));
                    break;
            }
        }
        return sb.toString();

    }

    private void saveDeviceUuidToSD(String str) {
        // Without the storage permission group nothing is written, so the file copy exists only
        // once the permission has been granted.
        if (!AndPermission.hasPermissions(AnswerApplication.INSTANCE, Permission.Group.STORAGE)) {
            return;
        }

        File deviceIdFile;
        String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        deviceIdFile = new File(sdCardPath, DEVICE_UUID_FILE_NAME);

        // Stored as hex of the encrypted bytes; recoverDeviceUuidFromSD reverses this by
        // hex-decoding, then decrypting.
        byte[] enc = ByteCipher.encrypt(str.getBytes());
        try {
            FileUtil.writeString(deviceIdFile, HexCodec.encode(enc));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String recoverDeviceUuidFromSD() {
        if (!AndPermission.hasPermissions(AnswerApplication.INSTANCE, Permission.Group.STORAGE)) {
            return null;
        }

        File deviceIdFile;
        String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        deviceIdFile = new File(sdCardPath, DEVICE_UUID_FILE_NAME);
        try {
            if (!deviceIdFile.exists()) {
                return null;
            }
            // 解密被加密的uuid
            String uuidString = FileUtil.readString(deviceIdFile);
            if (TextUtils.isEmpty(uuidString)) {
                return null;
            }
            byte[] bytes = ByteCipher.decrypt(HexCodec.decode(uuidString.toCharArray()));
            if (bytes.length > 0) {
                // Passing the text through UUID.fromString rejects decrypted text that is not a
                // UUID; the catch then returns null, so initUUID tries system settings next.
                return UUID.fromString(new String(bytes)).toString();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
