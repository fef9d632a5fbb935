// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A three-level linked options picker shown as a dialog with one NumberPicker per level. The
 * second level lists options2Items.get(first) and the third options3Items.get(first).get(second),
 * so changing an upper wheel refills the wheels below it and puts them back at 0. A level with no
 * items is hidden and reports position 0. An item is shown by its getPickerViewText() when it has
 * one, otherwise by toString(). Confirming tells the listener the three positions and the picker's
 * content view; cancelling tells nobody.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final int dividerColor;
    private final int textColorCenter;
    private final int contentTextSize;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker picker1 = newPicker(wheels);
        final NumberPicker picker2 = newPicker(wheels);
        final NumberPicker picker3 = newPicker(wheels);
        content.addView(divider());
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(divider());

        fill(picker1, options1Items);
        fill(picker2, level2(0));
        fill(picker3, level3(0, 0));
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker2, level2(newVal));
                fill(picker3, level3(newVal, 0));
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker3, level3(selected(picker1, options1Items), newVal));
            }
        });

        new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int options1 = selected(picker1, options1Items);
                        int options2 = selected(picker2, level2(options1));
                        int options3 = selected(picker3, level3(options1, options2));
                        if (listener != null) {
                            listener.onOptionsSelect(options1, options2, options3, content);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private List<T> level2(int options1) {
        if (options2Items == null || options1 >= options2Items.size()) {
            return null;
        }
        return options2Items.get(options1);
    }

    private List<T> level3(int options1, int options2) {
        if (options3Items == null || options1 >= options3Items.size()) {
            return null;
        }
        List<List<T>> areas = options3Items.get(options1);
        if (areas == null || options2 >= areas.size()) {
            return null;
        }
        return areas.get(options2);
    }

    /** The wheel's position, kept inside the list it should be showing; 0 for an empty level. */
    private static int selected(NumberPicker picker, List<?> items) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(picker.getValue(), items.size() - 1));
    }

    private NumberPicker newPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Text colour and size are applied only from Android Q on, because the platform
        // NumberPicker setters exist only there. On older devices both are ignored, whereas the
        // library applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // NumberPicker colours every visible item with this value. In the library,
            // textColorCenter colours only the centre item, and the outer items have their own
            // colour.
            picker.setTextColor(textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * These lines frame the whole row of wheels. In the library, the divider colour paints the
     * lines around the centre item of each wheel.
     */
    private View divider() {
        View line = new View(context);
        line.setBackgroundColor(dividerColor);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (items == null || items.isEmpty()) {
            picker.setMaxValue(0);
            picker.setValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(items.get(i));
        }
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setVisibility(View.VISIBLE);
    }

    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
