// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A dialog with three linked wheels: a new first-level choice refills the second and third
 * wheels, a new second-level choice refills the third. Items are shown with toString().
 */
public class OptionsPickerView {

    private Context context;
    private OnOptionsSelectListener listener;
    private String title;
    private int textColor;
    private int textSize;

    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private AlertDialog dialog;
    private NumberPicker picker1;
    private NumberPicker picker2;
    private NumberPicker picker3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int textColor, int textSize) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        if (dialog == null) {
            picker1 = newPicker();
            picker2 = newPicker();
            picker3 = newPicker();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(picker1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(picker2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(picker3, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onFirstChanged(newVal);
                }
            });
            picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(picker3, options3Items.get(picker1.getValue()).get(newVal));
                }
            });
            fill(picker1, options1Items);
            onFirstChanged(0);

            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(layout)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            listener.onOptionsSelect(picker1.getValue(), picker2.getValue(),
                                    picker3.getValue(), dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                        }
                    })
                    .create();
        }
        dialog.show();
    }

    private void onFirstChanged(int position) {
        // Here every first-level item needs both a second list and a list of third lists, so a
        // null options2Items or options3Items throws. The library instead shows fewer wheels when
        // these lists are null.
        fill(picker2, options2Items.get(position));
        fill(picker3, options3Items.get(position).get(0));
    }

    private NumberPicker newPicker() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // Text color and size are applied only from API 29, where NumberPicker gained these
        // setters, so below that this stub ignores them. The library's own wheel view uses them on
        // every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        // Displayed values must be cleared before the range shrinks below their count.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }
}
