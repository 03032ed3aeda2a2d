/*
 * Tests the update flow the main screen starts on its own. The backend is told which version to
 * offer, whether it is forced and which bytes to serve; then MainActivity is opened and its update
 * dialog driven. External storage is redirected to a temp directory so the download can be
 * inspected, and the package manager is primed so the app and the downloaded archive report the
 * same signatures. apk must run before the download because it registers the archive info for the
 * save path. tearDown resets the offer to 1.0.0.
 */
package com.gx.aiclassify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;

import com.gx.aiclassify.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import app.util.VersionUtils;

/**
 * The update check on the main screen: a newer version opens the dialog, confirm downloads the
 * APK, whose package name and signatures are checked before the installer starts.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Package name the tests treat as the app's own.
     */
    private static final String PKG = "com.gx.aiclassify";
    // The app's signing certificate (Robolectric installs the app unsigned).
    private static final Signature[] SIGNED = {new Signature("3082010a0282010100c4")};
    /**
     * Per-test temp directory holding the fake external storage, the manifest and the built
     * archive.
     */
    private Path dir;

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        dir = RuntimeEnvironment.getTempDirectory().create("update");
        // As on a device, the public Download folder lies inside external storage.
        ShadowEnvironment.setExternalStorageDirectory(dir.resolve("sdcard"));
        ShadowEnvironment.setExternalStoragePublicDirectory(dir.resolve("sdcard"));
        // The download writes to external storage, so both storage permissions are granted before
        // any request is made.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Gives the installed package the same signatures the archive will report, so a download
        // of the right package passes the check.
        shadowOf(App.getInstance().getPackageManager()).getInternalMutablePackageInfo(PKG).signatures = SIGNED;
    }

    @After
    public void tearDown() {
        // Resets the offer to 1.0.0, not forced and with no file, for whatever test runs next.
        TestSupport.backend().setUpdate("1.0.0", false, null);
    }

    private void run(String... command) throws Exception {
        // Merges error output into standard output so a failing command's messages appear in the
        // assertion message.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Fails with the command's output as the message unless the exit code is 0.
        assertEquals(out, 0, p.waitFor());
    }

    /**
     * A minimal APK built with aapt for the package. Robolectric's package manager reads its
     * manifest with the real parser but cannot verify APK signatures, so the archive info it
     * reports for the downloaded file gets the app's signatures from here.
     */
    private byte[] apk(String packageName) throws Exception {
        Path manifest = dir.resolve("AndroidManifest.xml");
        // versionCode 2 and versionName 1.0.1, the same version the tests offer.
        Files.write(manifest, ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                + packageName + "\" android:versionCode=\"2\" android:versionName=\"1.0.1\"/>").getBytes(StandardCharsets.UTF_8));
        File apk = dir.resolve(packageName + ".apk").toFile();
        // Compiles against the framework resources at that fixed path; the aapt tool must be on
        // the PATH.
        run("aapt", "package", "-f", "-M", manifest.toString(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath());
        PackageManager pm = App.getInstance().getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), 0);
        archive.signatures = SIGNED;
        // Registered under the path the download is saved to, so the app's check of that file sees
        // this package name and these signatures.
        shadowOf(pm).setPackageArchiveInfo(saved().getAbsolutePath(), archive);
        return Files.readAllBytes(apk.toPath());
    }

    private MainActivity mainWithDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only after the version check answers, so the looper runs until the
        // text view exists and the dialog shows.
        TestSupport.waitFor(() -> main.versionTextView != null && main.updateDialog.getDialog().isShowing());
        assertEquals("检测到新版本V1.0.1", main.versionTextView.getText().toString());
        return main;
    }

    private File saved() {
        // Save location in the public Download folder; the installer URI checked below names the
        // same file.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "revome.apk");
    }

    /** The installer intent among the started activities (PermissionX may start its request first). */
    private Intent installer(MainActivity main) {
        // Drains started activities until a VIEW intent appears, or returns null once none is
        // left.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void newerVersionDownloadsCheckedApkAndStartsInstaller() throws Exception {
        TestSupport.backend().setUpdate("1.0.1", false, apk(PKG));
        MainActivity main = mainWithDialog();
        // Confirm starts the download; once it completes and the check passes, the dialog is
        // dismissed.
        main.updateButton.performClick();
        TestSupport.waitFor(() -> main.updateDialog.getDialog() == null);
        // Progress reaches 100 only when the whole body has arrived.
        assertEquals(100, main.progressBar.getProgress());
        Intent install = installer(main);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a FileProvider content URI for the saved file, not its file path.
        assertEquals("content://com.gx.aiclassify.fileprovider/download/revome.apk", install.getData().toString());
        assertTrue(saved().exists());
    }

    @Test
    public void apkOfAnotherPackageIsDeleted() throws Exception {
        // Same signatures but another package name, so the check must fail.
        TestSupport.backend().setUpdate("1.0.1", false, apk("com.other.app"));
        MainActivity main = mainWithDialog();
        main.updateButton.performClick();
        TestSupport.waitFor(() -> main.updateDialog.getDialog() == null);
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        // A failed check deletes the file and starts no installer.
        assertFalse(saved().exists());
        assertNull(installer(main));
    }

    @Test
    public void cancelDismissesUnlessForced() throws Exception {
        byte[] apk = apk(PKG);
        TestSupport.backend().setUpdate("1.0.1", true, apk);
        MainActivity forced = mainWithDialog();
        forced.cancelButton.performClick();
        // A forced update refuses to cancel, shows a toast and keeps the dialog open.
        assertEquals("当前版本不能取消更新。", ShadowToast.getTextOfLatestToast());
        assertTrue(forced.updateDialog.getDialog().isShowing());

        TestSupport.backend().setUpdate("1.0.1", false, apk);
        // A second main screen in the same test, with the same archive but not forced.
        MainActivity optional = mainWithDialog();
        optional.cancelButton.performClick();
        TestSupport.waitFor(() -> optional.updateDialog.getDialog() == null);
    }

    @Test
    public void failedDownloadIsShownAndCanBeStartedAgain() throws Exception {
        // an empty answer carries no file size
        TestSupport.backend().setUpdate("1.0.1", true, new byte[0]);
        MainActivity main = mainWithDialog();
        main.updateButton.performClick();
        // A failed download is reported with the download-failed toast.
        TestSupport.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The confirm button is visible again, so the download can be restarted.
        assertEquals(View.VISIBLE, main.updateButton.getVisibility());
        // the file is gone from the server: the download fails again, with the same notice
        ShadowToast.reset();
        TestSupport.backend().setUpdate("1.0.1", true, null);
        main.updateButton.performClick();
        TestSupport.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Because the update is forced, the dialog stays open after the second failure.
        assertTrue(main.updateDialog.getDialog().isShowing());
    }

    @Test
    public void versionComparison() {
        // Fields compare as numbers, so 9 < 10 makes 1.9 less than 1.10; 1.0 is less than 1.0.1
        // but not the reverse, and equal versions are not less.
        assertTrue(VersionUtils.isVersionLess("1.0.0", "1.0.1"));
        assertTrue(VersionUtils.isVersionLess("1.9", "1.10"));
        assertTrue(VersionUtils.isVersionLess("1.0", "1.0.1"));
        assertFalse(VersionUtils.isVersionLess("1.0.0", "1.0.0"));
        assertFalse(VersionUtils.isVersionLess("2.0", "1.10"));
        assertFalse(VersionUtils.isVersionLess("1.0.1", "1.0"));
    }
}
