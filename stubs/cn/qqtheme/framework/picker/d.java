// Stand-in for the shrunk AndroidPicker date-time picker (library not served): year, month, day, hour and minute wheels; hands back zero-padded strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class d extends WheelPicker {

    /** Called with the chosen date and time when confirmed. */
    public interface g {
        void a(String year, String month, String day, String hour, String minute);
    }

    private int startYear = 1950;
    private int endYear = Calendar.getInstance().get(Calendar.YEAR);
    private int year = endYear;
    private int month = 1;
    private int day = 1;
    private int hour = 0;
    private int minute = 0;
    private g pickListener;
    private NumberPicker dayWheel;

    /** mode: which wheels the caller wants; this stand-in always shows date and time. */
    public d(Activity activity, int mode) {
        super(activity);
    }

    /** Year range. */
    public void e(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** Selected date and time (month 1-12). */
    public void a(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public void a(g listener) {
        pickListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        year = Math.max(startYear, Math.min(endYear, year));
        wheel(row, range(startYear, endYear, false), year - startYear, new OnWheel() {
            @Override
            public void onChanged(int index) {
                year = startYear + index;
                refreshDays();
            }
        });
        wheel(row, range(1, 12, true), month - 1, new OnWheel() {
            @Override
            public void onChanged(int index) {
                month = index + 1;
                refreshDays();
            }
        });
        dayWheel = wheel(row, range(1, daysInMonth(year, month), true), day - 1, new OnWheel() {
            @Override
            public void onChanged(int index) {
                day = index + 1;
            }
        });
        wheel(row, range(0, 23, true), hour, new OnWheel() {
            @Override
            public void onChanged(int index) {
                hour = index;
            }
        });
        wheel(row, range(0, 59, true), minute, new OnWheel() {
            @Override
            public void onChanged(int index) {
                minute = index;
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
            pickListener.a(String.valueOf(year), String.format("%02d", month), String.format("%02d", day),
                    String.format("%02d", hour), String.format("%02d", minute));
        }
    }
}
