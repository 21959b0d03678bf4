/*
 * Covers start-up under Robolectric, checking first the application's push, storage-folder and
 * image-loader set-up, then WelcomeActivity's version check. The check forwards to login or main,
 * or shows UpdateVersionDialog when the server reports a newer version. `server.setVersion(99)`
 * forces the newer-version path. Choosing to update downloads the APK to external storage and
 * fires the installer intent.
 */
package com.zalvolor.vehiclelane;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvolor.vehiclelane.config.StorageConfig;
import com.zalvolor.vehiclelane.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import server.VehicleLaneServer;

/** Start, version check and update. */
public class StartTest extends AppTestCase {

    @Test
    public void applicationStartsPushFoldersAndImageLoader() {
        // Application set-up has run before the test body, so its effects are checked afterwards:
        // the push init log line, the four folders and the loader.
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(log -> log.msg.startsWith("init ")));
        for (String path : new String[] {StorageConfig.PROJECT_IMAGE_PATH, StorageConfig.PROJECT_VIDEO_PATH,
                StorageConfig.PROJECT_TEMP_PATH, StorageConfig.PROJECT_CACHE_PATH}) {
            assertTrue(path, new File(path).isDirectory());
        }
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void versionCheckOpensLoginOrMain() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        idleUntil(welcome::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());

        // With a cached user the same check forwards to main instead of login.
        cacheUser("zhangsan");
        welcome = start(WelcomeActivity.class);
        idleUntil(welcome::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void noNetworkSkipsTheCheck() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen skip the check. Even with a newer server version,
        // no dialog appears and the welcome screen finishes without any wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        server.setVersion(99);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        assertTrue(welcome.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancellingTheUpdateOpensLogin() {
        server.setVersion(99);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题，提升稳定性", ((TextView) dialog.findViewById(R.id.update_version_description_tv)).getText().toString());
        // Cancelling dismisses the dialog and continues to login as if no update existed.
        dialog.findViewById(R.id.update_version_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void updateDownloadsTheApkAndStartsTheInstaller() throws Exception {
        server.setVersion(99);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.update_version_sure_btn).performClick();
        idleUntil(() -> !dialog.isShowing());
        Intent install = nextStarted(welcome);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI holds a file path: the APK must sit directly under the external storage
        // root and match the server's file byte for byte.
        File apk = new File(install.getData().getPath());
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), apk.getParent());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/vehiclelane.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void failedDownloadStartsNoInstaller() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Replacing the API base path points the download at a missing file on the same host, so
        // the request fails.
        UpdateVersionDialog dialog = new UpdateVersionDialog(host, true, "新版本", server.getApiUrl().replace(VehicleLaneServer.BASE_PATH, "/files/missing.apk"));
        dialog.show();
        Button sure = (Button) dialog.findViewById(R.id.update_version_sure_btn);
        sure.performClick();
        // Waits until the button leaves its in-progress text. On failure the dialog stays open
        // with the button re-enabled, and no installer starts.
        idleUntil(() -> !"下载中...".equals(sure.getText().toString()));
        assertEquals("下载失败", sure.getText().toString());
        assertTrue(sure.isEnabled());
        assertTrue(dialog.isShowing());
        assertNull(nextStarted(host));
    }
}
