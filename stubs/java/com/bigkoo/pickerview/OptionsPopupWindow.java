// Stand-in for Android-PickerView 1.x's com.bigkoo.pickerview.OptionsPopupWindow: a PopupWindow
// with a cancel/confirm bar over two android NumberPickers, each followed by its label. With
// linkage the second picker shows the list belonging to the first picker's item (e.g. the cities
// of a province); without it, the first list. Confirm passes the two indices (third always 0) to
// OnOptionsSelectListener.onOptionsSelect and closes; cancel just closes. Shown with the
// inherited showAtLocation.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public class OptionsPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private final TextView label1;
    private final TextView label2;
    private final Button btnSubmit;
    private ArrayList<ArrayList<String>> options2Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(this);
        btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        btnSubmit.setOnClickListener(this);
        bar.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout pickers = new LinearLayout(context);
        picker1 = new NumberPicker(context);
        picker2 = new NumberPicker(context);
        picker1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        label1 = new TextView(context);
        label2 = new TextView(context);
        pickers.addView(picker1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(label1);
        pickers.addView(picker2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(label2);
        root.addView(bar);
        root.addView(pickers);
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (OptionsPopupWindow.this.linkage) {
                    setItems(picker2, options2Items.get(newVal));
                }
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items, boolean linkage) {
        this.options2Items = options2Items;
        this.linkage = linkage;
        setItems(picker1, options1Items);
        setItems(picker2, options2Items.get(0));
    }

    public void setLabels(String label1, String label2) {
        this.label1.setText(label1);
        this.label2.setText(label2);
    }

    public void setSelectOptions(int option1, int option2) {
        picker1.setValue(option1);
        if (linkage) {
            setItems(picker2, options2Items.get(option1));
        }
        picker2.setValue(option2);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit && optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(picker1.getValue(), picker2.getValue(), 0);
        }
        dismiss();
    }

    /** Shows items in picker, starting at the first; an empty list shows one blank row. */
    private static void setItems(NumberPicker picker, ArrayList<String> items) {
        String[] values = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }
}
