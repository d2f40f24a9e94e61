/*
 * Static helpers that build and show the app's date pickers and dialogs, on top of DialogUtils.
 * Both pickers take their start value from a TextView, parsing it with DateUtils. On selection
 * they write the chosen value back into that same TextView, where today's date may be shown as the
 * 今天 label. The confirm and message dialogs all start from createStyledDialog. Their many
 * overloads each lead to one full-argument method, which fills a missing title, listener or cancel
 * flag with a default. Every button callback runs the caller's listener, when there is one, and
 * then dismisses the dialog.
 */
package com.zennorix.health.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.flyco.dialog.b.a_2;
import com.flyco.dialog.d.c_2;
import com.zennorix.health.utils.AvatarUtils;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("deprecation")
public class DialogHelper extends DialogUtils {

    /**
     * Opens a date-and-time picker seeded from dateView's current text. The picked value is
     * written back as year-month-date hour:minute, or as 今天 hour:minute when it falls on today, so
     * reopening the picker on the same view restores the earlier choice.
     */
    @SuppressWarnings("rawtypes")
    public static void showDateTimePicker(final TextView dateView,
                                          Activity cnt) {

        cn.qqtheme.framework.picker.d picker = new cn.qqtheme.framework.picker.d(
                cnt, 3);
        AvatarUtils.setPickerTheme(cnt, picker);
        picker.l(true);
        picker.g(true);
        picker.u(cn.qqtheme.framework.b.b.a(cnt, 10));
        picker.e(1950, 2018);
        picker.m(Gravity.CENTER);
        picker.o(true);
        picker.s(0);
        picker.t(42);
        picker.l(cn.qqtheme.framework.b.b.a(cnt, 3),
                cn.qqtheme.framework.b.b.a(cnt, 1));
        picker.v(cn.qqtheme.framework.b.b.a(cnt, 3));
        picker.q(0xFF888888);
        String dateStr = "";
        // The picker starts from the current moment whenever dateView is empty or holds the 选择
        // placeholder.
        Calendar now = Calendar.getInstance();

        if (dateView.getText().length() > 0) {
            dateStr = dateView.getText().toString();
            // The 今天 label written by the listener below is turned back into today's yyyy-MM-dd,
            // so the whole text fits the yyyy-MM-dd HH:mm pattern. For example, "今天 08:30" becomes
            // today's date followed by 08:30.
            if (StringUtils.contains(dateStr, "今天")) {
                String nowTime = DateUtils.format(new Date(), "yyyy-MM-dd");
                dateStr = StringUtils.replace(dateStr, "今天", nowTime);
            }
            // A "选择" placeholder is not a date, so the picker starts at the current time.
            if (!StringUtils.contains(dateStr, "选择")) {
                now.setTime(DateUtils.parse(dateStr, "yyyy-MM-dd HH:mm"));
            }
        }

        // Calendar months are zero-based, so one is added: a January date gives MONTH 0 and is
        // passed as 1.
        picker.a(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DATE), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE));
        picker.a(
                new cn.qqtheme.framework.picker.d.g() {

                    @Override
                    public void a(String year, String month, String date, String hour, String minute) {
                        // Built from the strings the picker hands over, in the same layout that
                        // the parse above expects.
                        String result = year + "-" + month + "-" + date + " "
                                + hour + ":" + minute;
                        dateView.setText(result);

                        String nowDate = DateUtils.format(new Date(), "yyyy-MM-dd");

                        // This is a substring test. When the result contains today's yyyy-MM-dd,
                        // the text is replaced by 今天 plus the time, which the seeding code above
                        // maps back to today.
                        if (StringUtils.contains(result, nowDate)) {
                            String relResult = "今天 " + hour + ":" + minute;
                            dateView.setText(relResult);
                        }
                    }
                });
        picker.t();
    }

    /**
     * Opens a date-only picker seeded from dateView and writes the picked year-month-day back into
     * it. enableFutureDate chooses between the two year pairs passed to picker.e. It also decides
     * whether a pick of today is shown as 今天.
     */
    public static void showDatePicker(final TextView dateView, Activity cnt, boolean enableFutureDate) {

        cn.qqtheme.framework.picker.c picker = new cn.qqtheme.framework.picker.c(cnt);
        AvatarUtils.setPickerTheme(cnt, picker);
        picker.l(true);
        picker.g(true);
        picker.u(cn.qqtheme.framework.b.b.a(cnt, 10));
        if (enableFutureDate) {
            picker.e(1950, 2025);
        } else {
            picker.e(1950, 2018);
        }
        picker.m(Gravity.CENTER);
        picker.o(true);
        picker.s(0);
        picker.t(42);
        picker.l(cn.qqtheme.framework.b.b.a(cnt, 10), cn.qqtheme.framework.b.b.a(cnt, 1));
        picker.v(cn.qqtheme.framework.b.b.a(cnt, 3));
        picker.q(0xFF888888);
        Calendar now = Calendar.getInstance();
        if (dateView.getText().length() > 0) {
            String dateStr = dateView.getText().toString();
            // Both the 今天 label and a 选择 placeholder seed the picker with today. Any other
            // non-empty text is parsed with yyyy-MM-dd.
            if (StringUtils.contains(dateStr, "今天")
                    || StringUtils.contains(dateStr, "选择")) {
                now.setTime(new Date());
            } else {
                now.setTime(DateUtils.parse(dateStr, "yyyy-MM-dd"));
            }
        }
        // Months are passed one-based, as in showDateTimePicker.
        picker.e(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DATE));
        cn.qqtheme.framework.picker.c.e onDatePickListener = new cn.qqtheme.framework.picker.c.e() {

            @Override
            public void a(String year, String month, String day) {

                String result = year + "-" + month + "-" + day;
                dateView.setText(result);

                String nowDate = DateUtils.format(new Date(), "yyyy-MM-dd");
                // Only with future dates disabled is today's pick shown as 今天. With them enabled,
                // the view keeps the plain date text, which the seeding branch above parses
                // directly.
                if (StringUtils.contains(result, nowDate) && !enableFutureDate) {
                    String relResult = "今天";
                    dateView.setText(relResult);
                }
            }
        };
        picker.a(onDatePickListener);
        picker.t();
    }

    /**
     * Common starting point for the confirm, choice and message dialogs. Each of them calls this
     * and then sets its own buttons, text and title.
     */
    public static c_2 createStyledDialog(Context cnt) {
        c_2 dialog = new c_2(cnt);
        //设置圆角和颜色
        dialog.d(3)
                .c(16)
                .a(new float[]{16, 16})
                .a(new int[]{Color.parseColor("#999999"), DialogUtils.themeColor})
                .h(0.85f);
        return dialog;
    }

    /**
     * Full form behind the shorter showConfirmDialog overloads. Button names go in as other then
     * confirm, and the listener array below uses the same order. So the first callback serves
     * otherBtnName and the second serves confirmBtnName. btnOtherListener may be null, but
     * btnConfirmListener is called without a check and must be non-null. needCancel only controls
     * closing by touching outside.
     */
    public static c_2 showConfirmDialog(final Context cnt,
                                                         String title, String message, String confirmBtnName, String otherBtnName,
                                                         final a_2 btnConfirmListener, final a_2 btnOtherListener, boolean needCancel) {

        final c_2 dialog = createStyledDialog(cnt);
        dialog.a(new String[]{otherBtnName, confirmBtnName});
        // toString() drops any styling, so only the text content of the markup reaches the dialog.
        message = Html.fromHtml(message).toString(); // 处理消息中的html标签
        dialog.b(message);
        if (StringUtils.isNotEmpty(title)) {
            dialog.a(title).b(18).a(0.7f).b(
                    DialogUtils.themeColor).d(DialogUtils.themeColor);
        } else {
            dialog.a(false);
        }

        dialog.setCanceledOnTouchOutside(needCancel);
        dialog.a(new a_2[]{
                new a_2() {
                    // Other button: runs the optional listener, then dismisses.
                    public void a() {
                        if (btnOtherListener != null) {
                            btnOtherListener.a();
                        }
                        dialog.dismiss();
                    }
                },
                new a_2() {
                    public void a() {
                        btnConfirmListener.a();
                        dialog.dismiss();
                    }
                }});
        dialog.show();
        return dialog;
    }

    /**
     * Same as the full form, but with no listener on the other button.
     */
    public static c_2 showConfirmDialog(Context cnt,
                                                         String title, String message, String confirmBtnName, String otherBtnName,
                                                         a_2 btnConfirmListener, boolean needCancel) {

        return showConfirmDialog(cnt, title, message, confirmBtnName,
                otherBtnName, btnConfirmListener, null, needCancel);
    }

    /**
     * 默认可取消
     */
    public static c_2 showConfirmDialog(Context cnt,
                                                         String title, String message, String confirmBtnName, String otherBtnName,
                                                         a_2 btnConfirmListener) {
        return showConfirmDialog(cnt, title, message, confirmBtnName,
                otherBtnName, btnConfirmListener, null, true);
    }

    /**
     * Untitled forms. Both allow closing by touching outside; this one has no listener on the
     * other button, while the next one takes it.
     */
    public static c_2 showConfirmDialog(Context cnt, String message,
                                                             String confirmBtnName, String otherBtnName,
                                                             a_2 btnConfirmListener) {
        return showConfirmDialog(cnt, null, message, confirmBtnName,
                otherBtnName, btnConfirmListener, null, true);
    }

    public static c_2 showConfirmDialog(Context cnt, String message,
                                                             String confirmBtnName, String otherBtnName,
                                                             a_2 btnConfirmListener,
                                                             a_2 btnOtherListener) {
        return showConfirmDialog(cnt, null, message, confirmBtnName,
                otherBtnName, btnConfirmListener, btnOtherListener, true);
    }


    /**
     * Untitled dialog with fixed 取消 and 确定 buttons. The first button only dismisses; the second
     * runs listener and then dismisses, so listener must be non-null.
     */
    public static c_2 showChoiceDialog(final Context cnt, String message, a_2 listener) {
        c_2 dialog = createStyledDialog(cnt);
        dialog.a(new String[]{"取消", "确定"});
        dialog.b(message);
        dialog.a(false);
        // Final copies let the anonymous callbacks below capture the listener and the dialog.
        final a_2 innerListener = listener;
        final c_2 innerDialog = dialog;
        dialog.a(new a_2[]{
                new a_2() {
                    public void a() {
                        innerDialog.dismiss();
                    }
                },
                new a_2() {
                    public void a() {
                        innerListener.a();
                        innerDialog.dismiss();
                    }
                }});
        dialog.show();
        return dialog;
    }


    /**
     * Single-button form behind the other showMessageDialog overloads. When
     * StringUtils.isNotEmpty(btnString) is false, the button reads 确定. listener may be null.
     * cancelable is passed both to setCanceledOnTouchOutside and to setCancelable.
     */
    public static c_2 showMessageDialog(final Context cnt,
                                                          String title, String message, String btnString, final a_2 listener,
                                                          boolean cancelable) {
        c_2 dialog = createStyledDialog(cnt);
        dialog.a(new int[]{DialogUtils.themeColor});
        dialog.g(1);
        if (!StringUtils.isNotEmpty(btnString)) {
            btnString = "确定";
        }
        dialog.a(new String[]{btnString});
        dialog.b(message);
        dialog.setCanceledOnTouchOutside(cancelable);

        dialog.a(new a_2[]{new a_2() {
            public void a() {
                if (listener != null) {
                    listener.a();
                }
                dialog.dismiss();
            }
        }});
        // Titles here use fixed grey and dark colours, whereas showConfirmDialog styles its title
        // with the theme colour.
        if (StringUtils.isNotEmpty(title)) {
            dialog.a(title).b(18).a(0.7f).b(Color.parseColor("#f2f2f2")).d(Color.parseColor("#333333"));
        } else {
            dialog.a(false);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static c_2 showMessageDialog(Context cnt, String message,
                                                         String btnString, boolean cancelable) {
        return showMessageDialog(cnt, null, message, btnString, null,
                cancelable);
    }

    /**
     * Simplest form: no title, the default 确定 button, no listener, and cancelable.
     */
    public static c_2 showMessageDialog(Context cnt, String message) {
        return showMessageDialog(cnt, null, message, null, null, true);
    }

    public static c_2 showMessageDialog(Context cnt, String message,
                                                         a_2 listener) {

        return showMessageDialog(cnt, null, message, null, listener, true);
    }

    public static c_2 showMessageDialog(Context cnt, String message,
                                                         a_2 listener, boolean cancelable) {

        return showMessageDialog(cnt, null, message, null, listener, cancelable);
    }

    public static c_2 showMessageDialog(Context cnt,
                                                         String title, String message, a_2 listener,
                                                         boolean cancelable) {

        return showMessageDialog(cnt, title, message, null, listener,
                cancelable);
    }


    /**
     * Shows the dialog_setting_service layout with message. Each of its two entries opens the
     * system application settings screen and then closes the dialog. show() has to run before the
     * click handlers are attached, because they dismiss the AlertDialog it returns.
     */
    public static void showServiceSettingDialog(final Activity activity, String message) {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_setting_service, null);

        AlertDialog.Builder projectDialog = DialogUtils.buildViewDialog(activity, view, message,
                (DialogInterface.OnClickListener) null);

        projectDialog.setPositiveButton((CharSequence) null, null);
        projectDialog.setNegativeButton((CharSequence) null, null);
        final AlertDialog dialog = projectDialog.show();

        //service 1
        view.findViewById(R.id.di_ss1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS));
                dialog.dismiss();
            }
        });
        //service 2
        view.findViewById(R.id.di_ss2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS));
                dialog.dismiss();
            }
        });
    }

}
