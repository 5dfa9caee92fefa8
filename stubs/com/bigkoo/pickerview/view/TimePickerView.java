// Stand-in for Android-PickerView's view.TimePickerView: year/month/day/hour/minute/second wheels within a date range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] typeWheels = new WheelView[6];
    private final List<List<Integer>> values = new ArrayList<>();
    private final int[] fixedIndex = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options, 6);
        start = options.startDate != null ? options.startDate : date(1900, 0, 1);
        end = options.endDate != null ? options.endDate : date(2100, 11, 31);
        Calendar selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (selected.before(start)) {
            selected = (Calendar) start.clone();
        } else if (selected.after(end)) {
            selected = (Calendar) end.clone();
        }
        // A layout with all six wheels maps them in order; a shorter one gets the shown types only.
        int next = 0;
        for (int t = 0; t < 6; t++) {
            values.add(new ArrayList<Integer>());
            if (wheels.size() >= 6) {
                typeWheels[t] = wheels.get(t);
            } else if (options.type[t] && next < wheels.size()) {
                typeWheels[t] = wheels.get(next++);
            }
            if (typeWheels[t] != null) {
                typeWheels[t].setLabel(LABELS[t]);
                typeWheels[t].setVisibility(options.type[t] ? View.VISIBLE : View.GONE);
                final int type = t;
                typeWheels[t].setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        if (type < 2) {
                            refill(current(Calendar.YEAR), current(Calendar.MONTH), current(Calendar.DAY_OF_MONTH));
                        }
                    }
                });
            }
        }
        fill(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, selected.get(Calendar.MINUTE));
        fill(5, 0, 59, selected.get(Calendar.SECOND));
        refill(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar;
    }

    // Year, month (1-12) and day lists follow the range; each keeps the wanted value or the nearest one.
    private void refill(int year, int month, int day) {
        int startYear = start.get(Calendar.YEAR);
        int endYear = end.get(Calendar.YEAR);
        year = fill(0, startYear, endYear, year);
        int startMonth = year == startYear ? start.get(Calendar.MONTH) + 1 : 1;
        int endMonth = year == endYear ? end.get(Calendar.MONTH) + 1 : 12;
        month = fill(1, startMonth, endMonth, month);
        Calendar monthStart = date(year, month - 1, 1);
        int maxDay = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        int startDay = year == startYear && month == startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int endDay = year == endYear && month == endMonth ? Math.min(end.get(Calendar.DAY_OF_MONTH), maxDay) : maxDay;
        fill(2, startDay, endDay, day);
    }

    private int fill(int type, int from, int to, int wanted) {
        List<Integer> list = values.get(type);
        list.clear();
        for (int v = from; v <= to; v++) {
            list.add(v);
        }
        int value = Math.max(from, Math.min(to, wanted));
        fixedIndex[type] = value - from;
        if (typeWheels[type] != null) {
            typeWheels[type].setAdapter(new ArrayWheelAdapter<>(list));
            typeWheels[type].setCurrentItem(value - from);
        }
        return value;
    }

    private int current(int field) {
        for (int t = 0; t < 6; t++) {
            if (FIELDS[t] == field) {
                List<Integer> list = values.get(t);
                int index = typeWheels[t] != null ? typeWheels[t].getCurrentItem() : fixedIndex[t];
                return list.isEmpty() ? 0 : list.get(Math.min(index, list.size() - 1));
            }
        }
        return 0;
    }

    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(current(Calendar.YEAR), current(Calendar.MONTH) - 1, current(Calendar.DAY_OF_MONTH),
                    current(Calendar.HOUR_OF_DAY), current(Calendar.MINUTE), current(Calendar.SECOND));
            // Passes null as the view, where the library passes the view that was clicked to
            // confirm.
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), null);
        }
    }
}
