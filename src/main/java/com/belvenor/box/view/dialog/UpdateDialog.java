/*
 * Update prompt that lists lines of text in a RecyclerView, with a button that hands apkUrl to
 * DownloadHelper under the app's name and a description and then closes the dialog. The list and
 * the URL come from the three-argument constructor. onCreate binds the list to a simple adapter
 * that shows one text view per row.
 */
package com.belvenor.box.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvenor.box.R;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.DownloadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * package：com.belvenor.box.view.dialog
 * describe：检测更新
 */
public class UpdateDialog extends Dialog {
    private List<String> updateList = new ArrayList<>();
    private String apkUrl;

    /**
     * Sets neither field: the list stays empty and apkUrl stays null, and the int argument is not
     * read.
     */
    public UpdateDialog(@NonNull Context context, int apkUrl) {
        super(context, R.style.my_dialog);
    }

    public UpdateDialog(@NonNull Context context, List<String> updateList, String apkUrl) {
        super(context, R.style.my_dialog);
        this.apkUrl = apkUrl;
        // Copies the entries into this dialog's own list, so later changes to the caller's list do
        // not appear here.
        this.updateList.addAll(updateList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_update);
        ((Button) findViewById(R.id.btn_common_update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts before dismiss, with the app name as its title and a
                // description string.
                new DownloadHelper().startDownload(apkUrl, AppUtils.getString(R.string.app_name), AppUtils.getString(R.string.gl_download_description));
                dismiss();
            }
        });

        RecyclerView recyclerView = ((RecyclerView) findViewById(R.id.rv_common_update));

        // Default vertical layout, with one entry per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        UpdateAdapter adapter = new UpdateAdapter(updateList);
        // bindToRecyclerView also sets this adapter on the RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * An inner class, so each adapter holds a reference to its dialog.
     */
    class UpdateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        UpdateAdapter(@Nullable List<String> data) {
            super(R.layout.update_recycler_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each string fills the single text view of its row.
            helper.setText(R.id.tv_common_update_item, item);
        }
    }
}
