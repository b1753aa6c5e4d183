// Stand-in for Android-PickerView 3.x's view.WheelOptions: up to three linked wheels placed into
// the given view (a ViewGroup; they are added to it). setPicker() takes the first-level items, the
// second-level items of each first-level item and the third-level items of each second-level item;
// with linkage, turning a wheel refreshes the wheels after it. getCurrentItems() gives the three
// selected indexes. Items show getPickerViewText() when they are IPickerViewData, toString()
// otherwise. The wheels are NumberPickers.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class WheelOptions<T> {

    private final View view;
    private final boolean linkage;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int textSize = 18;

    /**
     * Unlike the library's WheelOptions, which finds wheel views already placed in the layout by
     * their ids, this stub creates three new NumberPickers and adds them to view, and only when
     * view is a ViewGroup.
     */
    public WheelOptions(View view, Boolean linkage) {
        this.view = view;
        this.linkage = linkage != null && linkage;
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(view.getContext());
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            final int level = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (!WheelOptions.this.linkage) {
                        return;
                    }
                    if (level == 0) {
                        refreshLevel2(0);
                    } else if (level == 1) {
                        refreshLevel3(0);
                    }
                }
            });
            wheels[i] = wheel;
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    public View getView() {
        return view;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], options1Items, 0);
        refreshLevel2(0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    /**
     * This stub only stores the colour. textColorOut is never read, so rows that are not selected
     * keep NumberPicker's own colour. The library's WheelOptions passes the colour to its wheels.
     */
    public void setTextColorOut(int color) {
        this.textColorOut = color;
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        for (NumberPicker wheel : wheels) {
            applyTextColor(wheel);
        }
    }

    /** Text size of the wheels in sp. */
    public void setTextContentSize(int textSize) {
        // The size is only stored here and reaches the wheels at the next fill() or
        // setTextColorCenter(). The library's WheelOptions applies it to its wheels at once.
        this.textSize = textSize;
    }

    /** NumberPicker keeps its own spacing; the multiplier is accepted and not applied. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    /** The label is always drawn in the centre row by NumberPicker. */
    public void isCenterLabel(Boolean isCenterLabel) {
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        if (options1Items == null) {
            return;
        }
        wheels[0].setValue(clamp(option1, wheels[0]));
        refreshLevel2(option2);
        wheels[2].setValue(clamp(option3, wheels[2]));
    }

    public int[] getCurrentItems() {
        return new int[]{wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()};
    }

    private void refreshLevel2(int selected) {
        List<T> items = null;
        int index1 = wheels[0].getValue();
        if (options2Items != null && index1 < options2Items.size()) {
            items = options2Items.get(index1);
        }
        fill(wheels[1], items, selected);
        refreshLevel3(0);
    }

    private void refreshLevel3(int selected) {
        List<T> items = null;
        int index1 = wheels[0].getValue();
        int index2 = wheels[1].getValue();
        if (options3Items != null && index1 < options3Items.size()) {
            List<List<T>> level = options3Items.get(index1);
            if (level != null && index2 < level.size()) {
                items = level.get(index2);
            }
        }
        fill(wheels[2], items, selected);
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        if (items == null || items.isEmpty()) {
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setValue(0);
            wheel.setVisibility(items == null ? View.GONE : View.INVISIBLE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // Displayed values must never be shorter than the range, so the range is shrunk first.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(clamp(selected, wheel));
        wheel.setVisibility(View.VISIBLE);
        applyTextColor(wheel);
    }

    private void applyTextColor(NumberPicker wheel) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View child = wheel.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(textColorCenter);
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
    }

    private static int clamp(int value, NumberPicker wheel) {
        return Math.max(wheel.getMinValue(), Math.min(value, wheel.getMaxValue()));
    }
}
