/*
 * An EditText with a clear icon at its right edge that empties the text when a touch is released
 * over that icon. Each constructor stores the context and calls setupClearIcon, which takes the
 * right compound drawable from the layout or a default, sizes it, and registers a text watcher and
 * a global layout listener that are both given this view. setClearIconVisible, which is
 * package-visible, swaps the icon in or out, and onTouchEvent clears the text only while the icon
 * is showing.
 */
package com.belvenor.box.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belvenor.box.R;

public class ClearableEditText extends AppCompatEditText {

    /**
     * Size in dp, converted with dpToPx both for the icon bounds and for the width of the touch
     * area.
     */
    private static final int clearIconSize = 13;
    private Context context;
    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        // The context must be stored before setupClearIcon, because dpToPx and the default
        // drawable lookup both read it.
        this.context = context;
        setupClearIcon();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupClearIcon();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: width 300px, right padding 20px and density 2 make a 26px strip, so a release
        // with x between 254 and 280 clears the text; both ends are excluded.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            /**判断是否点击到右侧图片*/
            if (getCompoundDrawables()[2] != null
                    && event.getX() > (getWidth() - getPaddingRight() - dpToPx(clearIconSize))
                    && event.getX() < (getWidth() - getPaddingRight())) {
                setText("");
                // Returning true consumes the release, so super.onTouchEvent never sees it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setupClearIcon() {
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.clear_input);
        }
        // Explicit bounds are required because setCompoundDrawables draws with the drawable's own
        // bounds, not its intrinsic size.
        clearIcon.setBounds(0, 0, dpToPx(clearIconSize), dpToPx(clearIconSize));
        addTextChangedListener(new ClearIconWatcher(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new ClearIconLayoutListener(this));
    }


    final void setClearIconVisible(boolean visible) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Only the right slot changes; left, top and bottom drawables are passed back unchanged.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                right,
                compoundDrawables[3]
        );
    }

    private int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 13dp at density 1.5 gives 19.5
        // + 0.5, which becomes 20.
        return (int) (dpValue * scale + 0.5f);
    }
}
