// Stand-in for the shrunk AndroidPicker number picker (library not served): one wheel of numbers from a range; hands back the chosen one.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class f extends WheelPicker {

    /** Called with the chosen number when confirmed. */
    public interface a_2 {
        void a(int index, Number item);
    }

    private final List<Integer> numbers = new ArrayList<>();
    private int selected = 0;
    private a_2 pickListener;

    public f(Activity activity) {
        super(activity);
    }

    /** Numbers from min to max in steps. */
    public void a(int min, int max, int step) {
        numbers.clear();
        for (int n = min; n <= max; n += step) {
            numbers.add(n);
        }
    }

    /** Selects the given number. */
    public void c(Number value) {
        int index = numbers.indexOf(value.intValue());
        if (index >= 0) {
            selected = index;
        }
    }

    /** Selects the given number. */
    public void a(int value) {
        c(value);
    }

    public void a(a_2 listener) {
        pickListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        String[] values = new String[numbers.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(numbers.get(i));
        }
        wheel(row, values, selected, new OnWheel() {
            @Override
            public void onChanged(int index) {
                selected = index;
            }
        });
    }

    @Override
    protected void onConfirm() {
        if (pickListener != null && !numbers.isEmpty()) {
            pickListener.a(selected, numbers.get(selected));
        }
    }
}
