package com.belvenor.box.view.dialog;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.config.UserState;
import com.belvenor.box.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeDialogsTest {

    @Test
    public void exchangeCountIsCappedAtWhatIsLeftOfTheDailyLimit() {
        MainActivity main = meTab();
        TestEnv.coins(30);
        main.findViewById(R.id.tv_me_exchange_jq_coin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExchangeJqCoinDialog);
        assertTrue(TestEnv.screenText(dialog.getWindow().getDecorView()).contains("70\n-\n0\n+\n每日兑换上限100，今日还可兑换70"));

        EditText count = dialog.findViewById(R.id.edt_exchange_num);
        count.setText("150");
        assertEquals("70", count.getText().toString());
        dialog.findViewById(R.id.tv_exchange_add).performClick();
        assertEquals("70", count.getText().toString());
        dialog.findViewById(R.id.tv_exchange_subtract).performClick();
        assertEquals("69", count.getText().toString());
    }

    @Test
    public void exchangeIsRefusedBeforeTheJqAccountIsBound() {
        MainActivity main = meTab();
        main.findViewById(R.id.tv_me_exchange_jq_coin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_exchange_num)).setText("5");
        dialog.findViewById(R.id.btn_exchange).performClick();
        TestEnv.waitFor(() -> "请先绑定JQ账号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void jqAccountIsBoundWithTheSmsCode() {
        MainActivity main = meTab();
        main.findViewById(R.id.rl_me_bind).performClick();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestEnv.screenText(dialog.getWindow().getDecorView()).contains("jq_" + UserState.mobile + "\n手机号\n" + UserState.mobile));
        TextView button = dialog.findViewById(R.id.btn_validation);
        button.performClick();
        TestEnv.waitFor(() -> "绑定".equals(button.getText().toString()));

        ((EditText) dialog.findViewById(R.id.edt_validation_code)).setText("000");
        button.performClick();
        TestEnv.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.edt_validation_code)).setText(TestEnv.server().lastSmsCode(UserState.mobile));
        button.performClick();
        TestEnv.waitFor(() -> "已绑定".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
    }

    @Test
    public void qqGroupOpensInQqOrShowsTheGroupNumberToCopy() {
        MainActivity main = meTab();
        TestEnv.waitFor(() -> !UserState.qqGroupNumber.isEmpty());
        main.findViewById(R.id.rl_me_join_qq_group).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("box-stand-in-group-key"));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestEnv.click(main.findViewById(R.id.rl_me_join_qq_group));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("123456789", ((TextView) dialog.findViewById(R.id.tv_group_code)).getText().toString());
        dialog.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        MainActivity main = meTab();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.rl_me_update).performClick();
        TestEnv.waitFor(() -> "当前版本为最新版本噢!".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 18;
        TestEnv.click(main.findViewById(R.id.rl_me_update));
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本\n修复已知问题\n优化下载体验\n立即更新\n", TestEnv.screenText(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.btn_common_update).performClick();
        assertFalse(dialog.isShowing());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor request = downloads.query(new DownloadManager.Query());
        assertTrue(request.moveToFirst());
        assertTrue(request.getString(request.getColumnIndex(DownloadManager.COLUMN_URI)).endsWith("/files/box-19.apk"));
        assertEquals("游戏盒子", request.getString(request.getColumnIndex(DownloadManager.COLUMN_TITLE)));
    }

    private static MainActivity meTab() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_me).performClick();
        TestEnv.settle();
        return main;
    }
}
