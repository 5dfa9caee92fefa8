// Stand-in for Android-PickerView's view.OptionsPickerView: linked option wheels (the second lists the choices under the first).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * This stub has no returnData, so nothing here ever calls optionsSelectListener, unlike the
 * library, whose returnData passes the selected indexes to it.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options, 3);
        if (wheels.size() > 0) {
            wheels.get(0).setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    int option2 = 0;
                    WheelView second = wheel(1);
                    if (second != null && options2Items != null && index < options2Items.size()) {
                        List<T> items = options2Items.get(index);
                        option2 = mPickerOptions.isRestoreItem ? 0 : Math.min(second.getCurrentItem(), Math.max(0, items.size() - 1));
                        second.setAdapter(new ArrayWheelAdapter<>(items));
                        second.setCurrentItem(option2);
                    }
                    changed(index, option2);
                }
            });
        }
        if (wheels.size() > 1) {
            wheels.get(1).setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    changed(wheels.get(0).getCurrentItem(), index);
                }
            });
        }
    }

    private WheelView wheel(int i) {
        return i < wheels.size() ? wheels.get(i) : null;
    }

    private void changed(int option1, int option2) {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            // Only two levels are linked in this stub, so the third index is always 0; the library
            // also links and reports a third wheel when one is given.
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(option1, option2, 0);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        if (wheel(0) != null) {
            wheel(0).setAdapter(new ArrayWheelAdapter<>(options1Items));
            wheel(0).setCurrentItem(0);
        }
        if (wheel(1) != null) {
            wheel(1).setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
            if (options2Items != null && !options2Items.isEmpty()) {
                wheel(1).setAdapter(new ArrayWheelAdapter<>(options2Items.get(0)));
                wheel(1).setCurrentItem(0);
            }
        }
        if (wheel(2) != null) {
            wheel(2).setVisibility(View.GONE);
        }
    }

    public void setSelectOptions(int option1, int option2) {
        if (wheel(0) != null) {
            wheel(0).setCurrentItem(option1);
        }
        if (wheel(1) != null && options2Items != null && option1 >= 0 && option1 < options2Items.size()) {
            wheel(1).setAdapter(new ArrayWheelAdapter<>(options2Items.get(option1)));
            wheel(1).setCurrentItem(option2);
        }
    }
}
