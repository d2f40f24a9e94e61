// Stand-in for the shrunk AndroidPicker date picker (library not served): year, month and day wheels; hands back zero-padded strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class c extends WheelPicker {

    /** Called with the chosen date when confirmed. */
    public interface e {
        void a(String year, String month, String day);
    }

    /** Called while the wheels turn: a = year, b = month, c = day. */
    public interface d {
        void a(int index, String itemText);

        void b(int index, String itemText);

        void c(int index, String itemText);
    }

    private int startYear = 1950;
    private int endYear = Calendar.getInstance().get(Calendar.YEAR);
    private int year = endYear;
    private int month = 1;
    private int day = 1;
    private e pickListener;
    private d wheelListener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public c(Activity activity) {
        super(activity);
    }

    /** Year range. */
    public void e(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** Selected date (month 1-12). */
    public void e(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** First selectable date. */
    public void c(int year, int month, int day) {
        // Only the year is kept; the month and day do not narrow the wheels in this stub, unlike
        // AndroidPicker's date picker, where the range start also limits the months and days of
        // the first year.
        startYear = year;
    }

    /** Last selectable date. */
    public void d(int year, int month, int day) {
        // Only the year is kept here too; in AndroidPicker the range end also caps the months and
        // days of the last year.
        endYear = year;
    }

    public void a(e listener) {
        pickListener = listener;
    }

    public void a(d listener) {
        wheelListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        year = Math.max(startYear, Math.min(endYear, year));
        final String[] years = range(startYear, endYear, false);
        final String[] months = range(1, 12, true);
        yearWheel = wheel(row, years, year - startYear, new OnWheel() {
            @Override
            public void onChanged(int index) {
                year = startYear + index;
                refreshDays();
                if (wheelListener != null) {
                    wheelListener.a(index, years[index]);
                }
            }
        });
        monthWheel = wheel(row, months, month - 1, new OnWheel() {
            @Override
            public void onChanged(int index) {
                month = index + 1;
                refreshDays();
                if (wheelListener != null) {
                    wheelListener.b(index, months[index]);
                }
            }
        });
        dayWheel = wheel(row, range(1, daysInMonth(year, month), true), day - 1, new OnWheel() {
            @Override
            public void onChanged(int index) {
                day = index + 1;
                if (wheelListener != null) {
                    wheelListener.c(index, String.format("%02d", day));
                }
            }
        });
    }

    private void refreshDays() {
        day = Math.min(day, daysInMonth(year, month));
        setValues(dayWheel, range(1, daysInMonth(year, month), true), day - 1);
    }

    @Override
    protected void onConfirm() {
        if (pickListener != null) {
            pickListener.a(String.valueOf(year), String.format("%02d", month), String.format("%02d", day));
        }
    }
}
