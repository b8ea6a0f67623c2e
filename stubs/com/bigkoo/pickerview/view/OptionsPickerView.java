// Stand-in for Android-PickerView (com.bigkoo.pickerview): OptionsPickerView, up to three linked
// columns (platform NumberPickers) in a simple dialog; the second column lists the children of the
// first's choice, the third those of the second's. An option's text is its getPickerViewText()
// (IPickerViewData) or else its toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener selectListener;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private int select1;
    private int select2;
    private int select3;

    public OptionsPickerView(Context context, boolean isDialog, String title, int submitColor, int cancelColor,
                             int titleSize, OnOptionsSelectListener selectListener) {
        super(context, isDialog, title, submitColor, cancelColor, titleSize);
        this.selectListener = selectListener;
        for (int i = 0; i < columns.length; i++) {
            final int column = i;
            columns[i] = new NumberPicker(context);
            columns[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (column == 0) {
                        select1 = newVal;
                        select2 = 0;
                        select3 = 0;
                    } else if (column == 1) {
                        select2 = newVal;
                        select3 = 0;
                    } else {
                        select3 = newVal;
                    }
                    refresh();
                }
            });
            wheelsLayout.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select1 = option1;
        select2 = option2;
        select3 = option3;
        refresh();
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void refresh() {
        fill(columns[0], options1, select1);
        fill(columns[1], at(options2, select1), select2);
        fill(columns[2], at(at(options3, select1), select2), select3);
    }

    private static String text(Object option) {
        if (option instanceof IPickerViewData) {
            return ((IPickerViewData) option).getPickerViewText();
        }
        return String.valueOf(option);
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        if (items == null || items.isEmpty()) {
            picker.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        picker.setVisibility(View.VISIBLE);
        // The shown texts are swapped only while the range fits both old and new texts.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
    }

    @Override
    protected void onSubmit(View clicked) {
        if (selectListener != null) {
            selectListener.onOptionsSelect(columns[0].getValue(),
                    columns[1].getVisibility() == View.VISIBLE ? columns[1].getValue() : 0,
                    columns[2].getVisibility() == View.VISIBLE ? columns[2].getValue() : 0, clicked);
        }
    }
}
