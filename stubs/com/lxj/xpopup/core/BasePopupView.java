// Stand-in for XPopup 1.x's BasePopupView: on show() it covers the activity's content view with a dimmed frame
// holding the subclass's layout (inflated and onCreate() called on the first show); dismiss() removes it again.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Unlike XPopup, show() and dismiss() act at once, with no animation and no back-key handling, and
 * the dimmed backdrop has a fixed colour.
 */
public abstract class BasePopupView extends FrameLayout {
    private boolean dismissOnTouchOutside = true;
    private int offsetY;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    public void setOptions(boolean dismissOnTouchOutside, int offsetY) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.offsetY = offsetY;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getImplGravity() {
        return Gravity.CENTER;
    }

    protected void onCreate() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return this;
        }
        if (!created) {
            created = true;
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            impl.setClickable(true);
            impl.setTranslationY(offsetY);
            addView(impl, new LayoutParams(impl.getLayoutParams().width, impl.getLayoutParams().height, getImplGravity()));
            onCreate();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        return this;
    }

    public boolean isShow() {
        return showing;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        showing = false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
