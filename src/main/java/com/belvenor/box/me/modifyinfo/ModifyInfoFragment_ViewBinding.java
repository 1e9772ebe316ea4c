/*
 * Connects the fragment's four view fields to views in the inflated layout and routes photo and
 * submit clicks through debouncing listeners to modifyPhoto and submit. The constructor runs on
 * the UI thread after inflation. unbind reverses it once, and a second call throws
 * IllegalStateException.
 */
package com.belvenor.box.me.modifyinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvenor.box.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the fragment's view fields and wires the photo and submit clicks; unbind() undoes both.
 */
public class ModifyInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it as the marker that bindings are already cleared.
     */
    private ModifyInfoFragment target;

    /**
     * Held only so unbind() can remove their click listeners.
     */
    private View photoView;
    private View submitView;

    @UiThread
    public ModifyInfoFragment_ViewBinding(final ModifyInfoFragment target, View source) {
        this.target = target;

        View view;
        // This view serves both a field and a click method, so it is found once, cast, and kept
        // for removing its listener later.
        view = Utils.findRequiredView(source, R.id.iv_me_modify_photo, "field 'mModifyPhotoIv' and method 'modifyPhoto'");
        target.mModifyPhotoIv = Utils.castView(view, R.id.iv_me_modify_photo, "field 'mModifyPhotoIv'", CircleImageView.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.modifyPhoto();
            }
        });
        target.mModifyPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_me_modify_phone, "field 'mModifyPhoneTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_me_modify_info_name_submit, "field 'mModifyNameBtn' and method 'submit'");
        target.mModifyNameBtn = Utils.castView(view, R.id.btn_me_modify_info_name_submit, "field 'mModifyNameBtn'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        target.mModifyInfoNameEt = Utils.findRequiredViewAsType(source, R.id.edt_me_modify_info_name, "field 'mModifyInfoNameEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that a repeated call fails the check above.
        this.target = null;

        target.mModifyPhotoIv = null;
        target.mModifyPhoneTv = null;
        target.mModifyNameBtn = null;
        target.mModifyInfoNameEt = null;

        photoView.setOnClickListener(null);
        photoView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
