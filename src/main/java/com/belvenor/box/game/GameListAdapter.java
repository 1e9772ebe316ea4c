/*
 * Binds each game to a list row: its name, follower and download counts, image, and a
 * DownloadProgressButton drawn from the game's state code. Taps on the button drive Aria
 * downloads. Start asks for storage permission and then creates a download into APK_DIR; stop and
 * resume act on the first task found for the game's URL. Install and open handle failure by
 * resetting the state and redrawing. An installed package overrides any other state with -2
 * (open).
 */
package com.belvenor.box.game;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import io.reactivex.functions.Consumer;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.ImageUtil;
import com.belvenor.box.util.ToastUtil;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.view.DownloadProgressButton;
import com.luck.picture.lib.permissions.RxPermissions;

import java.io.File;
import java.util.List;

public class GameListAdapter extends BaseQuickAdapter<ResultGameOverview.DataBean,BaseViewHolder> {

    /**
     * Used to request the storage permission when a download starts.
     */
    private AppCompatActivity activity;

    public GameListAdapter(@Nullable List<ResultGameOverview.DataBean> data, AppCompatActivity activity) {
        super(R.layout.game_fragment_list_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultGameOverview.DataBean item) {
        bindGameItem(helper, item);
    }

    protected void bindGameItem(BaseViewHolder helper, final ResultGameOverview.DataBean game) {
        // Visibility is set both ways, because rows are recycled and would otherwise keep the
        // previous row's setting.
        if (!AppUtils.isFeatureEnabled()) {
            helper.setVisible(R.id.tv_game_list_item_download,false)
                    .setVisible(R.id.btn_common_download,false);
        }else{
            helper.setVisible(R.id.tv_game_list_item_download,true)
                    .setVisible(R.id.btn_common_download,true);
        }
        final DownloadProgressButton button = helper.getView(R.id.btn_common_download);
        // The state codes map as follows: -1 is download, 3 is waiting, 4 is a percentage, 2 is
        // paused, 0 is failed, 1 is install and -2 is open. Any other value leaves the button as
        // the recycled row left it.
        if (game.getState() == -1) {
            button.showDownload();
        }else if (game.getState() == 3) {
            button.showWaiting();
        }else if (game.getState() == 4) {
            button.setProgress(game.getProcess());
        }else if (game.getState() == 2) {
            button.showPaused();
        }else if (game.getState() == 0) {
            button.showFailed();
        }else if (game.getState() == 1) {
            button.showInstall();
        }else if (game.getState() == -2) {
            button.showOpen();
        }

        // This check runs last and so wins over the stored state. It also writes -2 back, so the
        // item keeps the open state.
        if (AppUtils.isAppInstalled(game.getAndroid_pkgname())){
            game.setState(-2);
            button.showOpen();
        }

        // The listener is replaced on every bind, so it always acts on this row's current game and
        // button.
        button.setOnDownLoadClickListener(new DownloadProgressButton.DownloadButtonListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onStartClick() {
                RxPermissions rxPermissions = new RxPermissions(activity);
                // Aria is only started if the permission is granted; a refusal shows a toast
                // instead.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onPermissionResult((Boolean) o);
                    }

                    public void onPermissionResult(Boolean granted){
                        if (granted) {
                            // Aria needs the folder to exist.
                            new File(BoxConstants.APK_DIR).mkdirs();
                            Aria.download(mContext).load(game.getAndroid_url())     //读取下载地址
                                    .setFilePath(BoxConstants.APK_DIR + apkFileName(game.getName())) //设置文件保存的完整路径
                                    .setExtendField(new Gson().toJson(game))
                                    .create();   //启动下载
                            // The button shows waiting right away, before any Aria callback
                            // arrives.
                            button.showWaiting();
                            AppUtils.postRefreshEvent();
                        }else {
                            ToastUtil.showToast(R.string.please_grant_permission);
                        }
                    }
                });
            }

            @Override
            public void onStopClick() {
                // Only the first task for the URL is stopped. Nothing happens when there is no
                // task.
                DownloadEntity entity = Aria.download(mContext).getFirstDownloadEntity(game.getAndroid_url());
                if (entity != null) {
                    Aria.download(mContext).load(entity.getId()).stop();
                }
            }

            @Override
            public void onResumeClick() {
                DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(game.getAndroid_url());
                if (entity != null) {
                    Aria.download(this).load(entity.getId()).resume();
                }
            }

            @Override
            public void onInstallClick() {
                // A failed install cancels the task and resets the state to -1, so the row offers
                // a fresh download.
                boolean installSuccess = AppUtils.installApk(game.getDownLoadPath());
                if (!installSuccess){
                    DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(game.getAndroid_url());
                    if (entity != null) {
                        Aria.download(this).load(entity.getId()).cancel(true);
                    }
                    game.setState(-1);
                    notifyDataSetChanged();
                    ToastUtil.showToast(R.string.install_error_tips);
                }
            }

            @Override
            public void onOpenClick() {
                // If launching fails but the APK file is still present, the state becomes 1 so
                // install is offered. Otherwise the task is cancelled and the state reset to -1.
                boolean launchSuccess = AppUtils.launchApp(game.getAndroid_pkgname());
                if (!launchSuccess){
                    if(AppUtils.fileExists(game.getDownLoadPath())){
                        game.setState(1);
                        ToastUtil.showToast(R.string.app_uninstall_error_tips);
                    }else{
                        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(game.getAndroid_url());
                        if (entity != null) {
                            Aria.download(this).load(entity.getId()).cancel(true);
                        }
                        game.setState(-1);
                        ToastUtil.showToast(R.string.app_not_exists_error_tips);
                    }
                    notifyDataSetChanged();
                }
            }
        });

        helper.setText(R.id.tv_game_list_item_name, game.getName())
                .setText(R.id.tv_game_list_item_follower, String.format(AppUtils.getString(R.string.gl_follower_num), game.getFollow_count()))
                .setText(R.id.tv_game_list_item_download, String.format(AppUtils.getString(R.string.gl_download_num), AppUtils.formatCount(game.getDownload_count())));

        ImageView image = helper.getView(R.id.iv_game_list_item);
        ImageUtil.loadImageFromContext(mContext, game.getList_image_url(), R.drawable.gl_placeholder_and_error_small_iv, image);

    }

    private static String apkFileName(String name) {
        // Backslashes become slashes and only the last path segment is kept, with ".apk" added.
        // For example, a name like Maps\Pro becomes "Pro.apk", and a null name becomes "null.apk"
        // through String.valueOf.
        return new File(String.valueOf(name).replace('\\', '/')).getName() + ".apk";
    }
}
