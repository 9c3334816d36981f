/*
 * Checks the device and build facts that NativeUtil reports, and how UuidHelper keeps one device
 * id in three stores. The stores are shared preferences, a system setting and a hidden file on
 * external storage; the file appears here only after storage permission is granted. Each test
 * launches the app first. idAtNextStart then builds new UuidHelper instances to act as later
 * process starts, and forget wipes chosen stores between them, so each test sees which copy the id
 * is rebuilt from and which stores are then refilled.
 */
package com.jalvanix.answerhappy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.jalvanix.answerhappy.AppLauncher;
import com.jalvanix.answerhappy.Logs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private Application app;
    private File idFile;

    @Before
    public void start() throws Exception {
        AppLauncher.launch();
        app = RuntimeEnvironment.getApplication();
        // Where the test expects the file copy of the id: a dot-named file at the root of external
        // storage.
        idFile = new File(Environment.getExternalStorageDirectory(), ".dev_id.txt");
    }

    /**
     * The helper that the next process start makes.
     */
    private static String idAtNextStart() throws Exception {
        Constructor<UuidHelper> constructor = UuidHelper.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Goes through the private constructor so that each call reads the stores anew, as a new
        // process would.
        return constructor.newInstance().getUUIDValue();
    }

    private String kept() {
        // The preferences copy of the id, or null when none is kept.
        return app.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE).getString("device_id", null);
    }

    private void forget(boolean preferences, boolean settings) {
        if (preferences) {
            app.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE).edit().clear().commit();
        }
        if (settings) {
            // The setting is blanked rather than removed, so the helper is expected to treat an
            // empty value as no id.
            Settings.System.putString(app.getContentResolver(), "device_id", "");
        }
    }

    @Test
    public void commonParamsDescribeDeviceAndApp() throws Exception {
        JSONObject params = new JSONObject(NativeUtil.getCommonParams());

        // DeviceName joins maker, model and release with underscores, such as
        // "<maker>_<model>_<release>".
        assertEquals(Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE, params.getString("DeviceName"));
        assertEquals("MOBILE", params.getString("Network"));
        assertEquals("1.0", params.getString("AppVersion"));
        assertEquals("com.jalvanix.answerhappy", params.getString("PackageName"));
        assertEquals(NativeUtil.getDeviceId(), params.getString("DeviceId"));
        assertEquals("toutiao", params.getString("Channel"));
    }

    @Test
    public void deviceIdIsKeptInEveryStoreAndOneCopyReseedsTheOthers() throws Exception {
        // Without storage permission the id must still be made and kept in preferences, but no
        // file may be written.
        String withoutStorage = idAtNextStart();
        assertFalse(idFile.exists());
        assertEquals(withoutStorage, kept());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        String id = idAtNextStart();
        assertEquals(withoutStorage, id);
        assertTrue(idFile.exists());
        // Once permission is granted the next start must write the file with the same id, and not
        // as plain text.
        assertFalse(Files.readString(idFile.toPath()).contains(id));

        forget(true, true);
        // With preferences and the setting wiped, only the file is left: the id read from it must
        // come back and be written into both other stores.
        assertEquals(id, idAtNextStart());
        assertEquals(id, kept());
        assertEquals(id, Settings.System.getString(app.getContentResolver(), "device_id"));

        forget(true, false);
        assertTrue(idFile.delete());
        // With preferences and the file gone, the setting alone must bring the id back, and the
        // file must be written again.
        assertEquals(id, idAtNextStart());
        assertTrue(idFile.exists());
    }

    @Test
    public void corruptFileIsLikeNoFile() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String id = idAtNextStart();
        Files.writeString(idFile.toPath(), "not hex");
        forget(true, true);

        // Unreadable file text counts as no id: with the other stores wiped, a new random UUID
        // must be made in canonical form, so that it parses and prints back unchanged.
        String fresh = idAtNextStart();

        assertNotEquals(id, fresh);
        assertEquals(fresh, UUID.fromString(fresh).toString());
        forget(true, true);
        // The new id must itself have been stored in the file, since it is the only store left
        // after this wipe.
        assertEquals(fresh, idAtNextStart());
    }

    @Test
    public void channelIsTheBuiltOne() {
        assertEquals("toutiao", NativeUtil.getChannel());
        assertTrue(NativeUtil.isDouYin());
        assertFalse(NativeUtil.isKuaishou());
    }

    @Test
    public void appActiveReachesTrackAgent() {
        NativeUtil.onAppActive();

        assertTrue(Logs.contains("TrackAgent", "onAppActive"));
    }
}
