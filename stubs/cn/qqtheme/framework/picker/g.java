// Stand-in for the shrunk AndroidPicker option picker (library not served): one wheel of texts; hands back the chosen one.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.List;

public class g extends WheelPicker {

    /** Called with the chosen item when confirmed. */
    public interface a_2 {
        void a(int index, String item);
    }

    /** Called while the wheel turns. */
    public interface b {
        void a(int index, String itemText);
    }

    private final String[] items;
    private int selected = 0;
    private a_2 pickListener;
    private b wheelListener;

    public g(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public g(Activity activity, List<String> items) {
        this(activity, items.toArray(new String[0]));
    }

    /** Selects the given item. */
    public void c(String item) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item)) {
                selected = i;
            }
        }
    }

    public void a(a_2 listener) {
        pickListener = listener;
    }

    public void a(b listener) {
        wheelListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        wheel(row, items, selected, new OnWheel() {
            @Override
            public void onChanged(int index) {
                selected = index;
                if (wheelListener != null) {
                    wheelListener.a(index, items[index]);
                }
            }
        });
    }

    @Override
    protected void onConfirm() {
        if (pickListener != null && items.length > 0) {
            pickListener.a(selected, items[selected]);
        }
    }
}
