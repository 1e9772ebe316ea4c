/*
 * An edit text that shows a clear icon as its right compound drawable while it has focus and text,
 * and empties itself when a touch ends over that icon. The icon is the right drawable set in
 * layout or else a default resource, sized to 13 dp. A text watcher and a global layout listener
 * switch the icon on and off, and onTouchEvent hit-tests a band at the right edge.
 */
package com.belvenor.box.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import com.belvenor.box.R;

public class CleanableEditText extends AppCompatEditText {

    private Drawable clearIcon;
    private Context context;
    private static final int CLEAR_ICON_SIZE = 13;

    public CleanableEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Index 2 is the right drawable; bounds are set because setCompoundDrawables, used to show
        // it, does not size drawables itself.
        clearIcon = getCompoundDrawables()[2]; // 右边
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.clear_input);
        }
        clearIcon.setBounds(0, 0, dpToPx(CLEAR_ICON_SIZE), dpToPx(CLEAR_ICON_SIZE));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setClearIconVisible(isFocused() && !TextUtils.isEmpty(s));
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass and, unlike the watcher, ignores focus, so non-blank
                // text present at layout gets the icon.
                if (!TextUtils.isEmpty(getText().toString().trim()) && getCompoundDrawables()[2] == null) {
                    setClearIconVisible(true);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit band is one icon width left of the right padding, e.g. width 400,
                // padding 20 and density 2 give 26 px, so an x between 354 and 380 clears.
                if (event.getX() > getWidth() - getPaddingRight() - dpToPx(CLEAR_ICON_SIZE) && (event.getX() < (getWidth() - getPaddingRight()))) {
                    // Clearing fires afterTextChanged with empty text, which removes the icon.
                    setText("");
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3]);
    }

    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest, e.g. 13 dp at density 1.5 is 19.5, giving 20 px.
        return (int) (dp * density + 0.5f);
    }
}
