// Stand-in for Android-PickerView 3.x's OptionsPickerView: a bottom dialog with a title bar
// (cancel, title, confirm) and up to three linked wheels. setPicker() takes the first-level items,
// the second-level items of each first-level item and the third-level items of each second-level
// item; turning a wheel refreshes the wheels after it. Confirm hands the three selected indexes to
// the OnOptionsSelectListener. Items show getPickerViewText() when they are IPickerViewData,
// toString() otherwise. Built with OptionsPickerView.Builder. The wheels are a WheelOptions.
// Cancel and confirm take the ids btnCancel and btnSubmit, looked up by name in the app's resources.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.WheelOptions;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String textContentTitle = "";
        private String textContentConfirm = "确定";
        private String textContentCancel = "取消";
        private int textColorTitle = Color.BLACK;
        private int textColorConfirm = 0xFF057DFF;
        private int textColorCancel = 0xFF057DFF;
        private int textSizeContent = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String text) {
            this.textContentTitle = text;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.textColorTitle = color;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.textContentConfirm = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.textColorConfirm = color;
            return this;
        }

        public Builder setCancelText(String text) {
            this.textContentCancel = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.textColorCancel = color;
            return this;
        }

        /** Text size of the wheels in sp. */
        public Builder setContentTextSize(int size) {
            this.textSizeContent = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final WheelOptions<T> wheelOptions;
    private final Dialog dialog;
    private final TextView submitView;

    private List<T> options1Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0xFFF5F5F5);
        int padding = dp(context, 12);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView cancelView = text(context, builder.textContentCancel, builder.textColorCancel, Gravity.START);
        TextView titleView = text(context, builder.textContentTitle, builder.textColorTitle, Gravity.CENTER);
        submitView = text(context, builder.textContentConfirm, builder.textColorConfirm, Gravity.END);
        cancelView.setId(id(context, "btnCancel"));
        submitView.setId(id(context, "btnSubmit"));
        titleBar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        titleBar.addView(submitView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelOptions = new WheelOptions<>(wheelRow, true);
        wheelOptions.setTextContentSize(builder.textSizeContent);
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The picker always shows in its own Dialog anchored at the bottom of the screen. In
        // Android-PickerView 3.x, by default it is a view added over the activity's content, and a
        // dialog is used only when the builder asks for one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static TextView text(Context context, String value, int color, int gravity) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        return view;
    }

    /** Sets the linked items; options2Items / options3Items may be null for fewer wheels. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** Selects the given indexes on the three wheels. */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    private void returnData() {
        if (builder.optionsSelectListener == null || options1Items == null || options1Items.isEmpty()) {
            return;
        }
        int[] selected = wheelOptions.getCurrentItems();
        builder.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], submitView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
