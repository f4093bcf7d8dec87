package com.ixnolin.truck.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.truck.Backend;
import com.ixnolin.truck.R;
import com.ixnolin.truck.Screens;
import com.ixnolin.truck.stub.PushEndpoints;
import com.ixnolin.truck.update.UpdateXutil3Config;
import com.ixnolin.truck.update.UpdateXutil3DialogActivity;
import com.ixnolin.truck.update.UpdateXutil3FileInfo;
import com.ixnolin.truck.update.UpdateXutil3Service;
import com.ixnolin.truck.user.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Check for an update from the settings, download it, check its MD5, hand it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void phoneHasStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void theNewVersionIsDownloadedCheckedAndInstalledButNotWhenItsMd5IsWrong() {
        // The file on the download server gets damaged after the check: its MD5 is not the announced
        // one, so it is deleted, not installed.
        Activity dialog = checkForUpdate();
        PushEndpoints.damageApk(backend.server(), true);
        Screens.click(dialog, R.id.umeng_update_id_ok);
        download(dialog);
        Screens.waitFor(() -> "MD5校验失败".equals(ShadowToast.getTextOfLatestToast()));
        File apk = new File(UpdateXutil3Config.getApkPath(dialog, info(dialog).getNew_md5()));
        assertFalse(apk.exists());
        assertFalse(installerStarted());

        // The whole file: downloaded with progress, checked, handed to the installer.
        PushEndpoints.damageApk(backend.server(), false);
        dialog = checkForUpdate();
        String shown = ((TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString();
        assertTrue(shown, shown.startsWith("最新版本:2.1.0\n新版本大小:0.2M\n\n更新内容\n1. 货源大厅新增按车长筛选"));
        Screens.click(dialog, R.id.umeng_update_id_ok);
        assertEquals(View.GONE, dialog.findViewById(R.id.umeng_update_frame).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_pro).getVisibility());
        download(dialog);
        Intent install = Push.started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ixnolin.truck.fileprovider", install.getData().getAuthority());
        assertTrue(apk.exists());
        // At 100 % the progress broadcast closes the dialog.
        assertTrue(dialog.isFinishing());
    }

    private static boolean installerStarted() {
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** My page → settings → item 3 "check for updates": the stand-in offers version 2.1.0. */
    private Activity checkForUpdate() {
        Activity home = Push.home(backend, 2);
        Screens.click(home, R.id.tv_setting);
        Activity settings = Screens.open(Push.started(SettingActivity.class));
        Push.clickRow(settings.findViewById(R.id.mlistView), 3);
        return Screens.open(Push.started(UpdateXutil3DialogActivity.class));
    }

    private static UpdateXutil3FileInfo info(Activity dialog) {
        return (UpdateXutil3FileInfo) dialog.getIntent().getSerializableExtra(UpdateXutil3DialogActivity.EXTRA);
    }

    /** The system starts the download service the dialog asked for. */
    private static void download(Activity dialog) {
        Intent start = Push.startedService(UpdateXutil3Service.class);
        Robolectric.buildService(UpdateXutil3Service.class, start).create().startCommand(0, 1);
    }
}
