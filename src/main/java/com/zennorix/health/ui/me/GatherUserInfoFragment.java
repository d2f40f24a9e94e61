/*
 * Runs a three-step form that gathers sex, height and weight, then birthday, then career, and
 * submits them to the server. initData requests the current user; userCallback stores it,
 * dispatchUserVisible fills the shared string fields and profileItems from it with defaults, and
 * showStep draws the current step. The widgets in each step write straight into those fields. The
 * Next button on the last step calls submitProfile, which on success sets RESULT_OK and closes the
 * host activity, after a points dialog when points were earned.
 */
package com.zennorix.health.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.g;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.thyroid.widget.indicator.RulerView;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.widget.dialog.ScoreDialog;
import com.loopj.android.http.RequestParams;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GatherUserInfoFragment extends BaseFragment{
    @BindView(R.id.tv_prev) TextView tvPrev;
    @BindView(R.id.tv_next) TextView tvNext;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.gather_banner)
    LinearLayout gatherUserInfoBanner;

    /**
     * Set only by userCallback, and dispatchUserVisible reads it directly, so the step views
     * cannot be built before the user has loaded.
     */
    private User user;

    /**
     * Shared between the step widgets, which overwrite them as the user edits, and submitProfile,
     * which sends whatever they hold.
     */
    private String birthYear, birthMonth, birthDay;
    private String thyYear, thyMonth, thyDay;
    private String sex,height,weight,career,thyTarget,thyNote;
    private String extra;

    /**
     * Holds one map per step, three in all once dispatchUserVisible runs; its size decides which
     * step counts as last.
     */
    private List<Map<String, String>> profileItems = ListUtils.newList();

    /**
     * Zero-based index of the shown step. It stays within 0..2 because Previous is hidden on step
     * 0, and on the last step Next submits instead of advancing.
     */
    int step = 0;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_gather_userinfo;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void afterViewCreated(View view) {
        super.afterViewCreated(view);
    }

    @Override
    protected void initData() {
        super.initData();
        HealthApi.getUserInfoById(BaseAppContext.getInstance().getUserId2(), userCallback);
    }

    private void showStep() {
        // The title counts from one, so step 0 shows 1/3.
        tvTitle.setText("完善资料"+(step+1)+"/3");
        if(step>0) {
            tvPrev.setVisibility(View.VISIBLE);
        } else {
            tvPrev.setVisibility(View.GONE);
        }

        // With three items, step 2 gets the finish label, which onClick checks to decide between
        // advancing and submitting.
        if(step==profileItems.size()-1) {
            tvNext.setText("完  成");
        } else {
            tvNext.setText("下一步");
        }

        // The banner holds only the current step: it is emptied and a newly built view is added,
        // so the values shown come from the shared fields and not from the previous view.
        gatherUserInfoBanner.removeAllViews();
        View stepView = this.createStepView(step);
        gatherUserInfoBanner.addView(stepView);
    }

    public View createStepView(int step) {

        View vStep = null;

        // Goes through getProfileItems, which builds the list from user if it is still empty.
        Map<String, String> item = getProfileItems().get(step);
        switch (step) {
            case 0:
                vStep = View.inflate(context, R.layout.view_gather_userinfo_01, null);
                final RulerView hruler= (RulerView) vStep.findViewById(R.id.hruler);
                final RulerView wruler= (RulerView) vStep.findViewById(R.id.wruler);
                final TextView hvalue = (TextView) vStep.findViewById(R.id.tv_hvalue);
                final TextView wvalue = (TextView) vStep.findViewById(R.id.tv_wvalue);

                final TextView radio1 = (TextView) vStep.findViewById(R.id.tv_radio1);
                final TextView radio2 = (TextView) vStep.findViewById(R.id.tv_radio2);
                // The sex radios start out selected from the shared field; a value that matches
                // neither label leaves both unselected.
                radio1.setSelected(StringUtils.equals(sex, "男"));
                radio2.setSelected(StringUtils.equals(sex, "女"));

                // A click clears both radios, selects the clicked one and stores its label text in
                // sex.
                radio1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        radio1.setSelected(false);
                        radio2.setSelected(false);
                        if(!radio1.isSelected()){
                            radio1.setSelected(true);
                            sex = radio1.getText().toString();
                        }
                    }
                });
                radio2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        radio1.setSelected(false);
                        radio2.setSelected(false);
                        if(!radio2.isSelected()){
                            radio2.setSelected(true);
                            sex = radio2.getText().toString();
                        }
                    }
                });

                // The ruler ranges are 50 to 230 for height and 20 to 190 for weight, and each
                // starts at the shared value. Float.valueOf throws on non-numeric text, so height
                // and weight must be plain numbers such as 170 by this point.
                hruler.setValue(50.0f, 230.0f, Float.valueOf(height), 10.0f, 10, new RulerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float f) {
                        // The float from the ruler is truncated, not rounded: 172.8 is stored as
                        // 172.
                        height = (int)f+"";
                        LogUtils.debug("onValueChange-->"+height);
                        hvalue.setText(height+"");
                    }
                });
                wruler.setValue(20.0f, 190.0f, Float.valueOf(weight), 10.0f, 10, new RulerView.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float f) {
                        weight = (int)f+"";
                        LogUtils.debug("onValueChange-->"+weight);
                        wvalue.setText(weight+"");
                    }
                });
                break;

            case 1:
                vStep = View.inflate(context, R.layout.view_gather_userinfo_02, null);

                TextView t1 = (TextView) vStep.findViewById(R.id.wheelview_t1);
                t1.setText(item.get("title"));

                final TextView t2 = (TextView) vStep.findViewById(R.id.wheelview_t2);

                final cn.qqtheme.framework.picker.c picker = new cn.qqtheme.framework.picker.c((Activity)this.context);
                AvatarUtils.stylePicker(context, picker);
                // 依附的容器
                ViewGroup container = (ViewGroup) vStep.findViewById(R.id.wheelview_container);
                picker.l(true);
                picker.g(false);
                picker.u(cn.qqtheme.framework.b.b.a(this.context, 10.0f));
                picker.e(1950, 2018);
                picker.f(18);
                picker.p(260);

                Calendar calcur = Calendar.getInstance();
                if(item.containsKey("birthday")) {// 有用户值时采用用户值

                    Date dt = DateUtils.parse(item.get("birthday"),"yyyy-MM-dd");

                    if(dt!=null) {
                        calcur.setTime(dt);
                        // Calendar months are zero-based, so January (0) is passed as 1. If
                        // parsing fails, the picker keeps its own start date and the label is left
                        // unset.
                        picker.e(calcur.get(Calendar.YEAR), calcur.get(Calendar.MONTH)+1, calcur.get(Calendar.DAY_OF_MONTH));
                        t2.setText(item.get("birthday"));
                    }
                }else {
                    t2.setText("---");
                }

                // Each callback below replaces one of the three birth parts and redraws the joined
                // label, so changing only the month keeps the year and day already held.
                picker.a(new cn.qqtheme.framework.picker.c.d() {
                    @Override
                    public void a(int index, String itemText) {
                        LogUtils.debug("onDatePicked-->"+itemText);

                        birthYear = itemText;
                        t2.setText(birthYear+"-"+birthMonth+"-"+birthDay );
                    }

                    @Override
                    public void b(int index, String itemText) {
                        birthMonth = itemText;
                        t2.setText(birthYear+"-"+birthMonth+"-"+birthDay );
                    }

                    @Override
                    public void c(int index, String itemText) {
                        birthDay = itemText;
                        t2.setText(birthYear+"-"+birthMonth+"-"+birthDay );
                    }
                });
                container.addView(picker.l());
                break;

            case 2:
                vStep = View.inflate(context, R.layout.view_gather_userinfo_02, null);

                TextView t21 = (TextView) vStep.findViewById(R.id.wheelview_t1);
                t21.setText(item.get("title"));

                final TextView t22 = (TextView) vStep.findViewById(R.id.wheelview_t2);
                // The label starts from the shared career, which dispatchUserVisible fills with a
                // default when the user has none.
                t22.setText(career);

                final g  wheelview3 = new g((Activity)getContext(),
                        ListUtils.asList(new String[]{"工人", "老板", "学生", "上班族", "自由职业者", "农民","公务员","离退休人员","其它"}));
                wheelview3.l(2);
                wheelview3.f(18);
                wheelview3.p(260);
                wheelview3.c(career);
                wheelview3.a(new g.b() {
                    @Override
                    public void a(int index, String itemText) {
                        LogUtils.debug("careerChange-->"+itemText);
                        career = itemText;
                        t22.setText(career);
                    }
                });
                // 依附的容器
                ViewGroup container3 = (ViewGroup) vStep.findViewById(R.id.wheelview_container);
                container3.addView(wheelview3.l());
                break;
        }

        return vStep;
    }

    private List<Map<String, String>> getProfileItems() {

        // Builds the items on demand when the list is empty; this needs user to be loaded, since
        // dispatchUserVisible reads it directly.
        if(CollectionUtils.isEmpty(profileItems)) {
            dispatchUserVisible();
        }
        return profileItems;
    }

    private void dispatchUserVisible() {
        // Clearing first keeps a repeated call from appending a second set of three items, which
        // would move the last-step index.
        profileItems.clear();

        Map<String, String> item1 = new HashMap<String, String>();
        sex = user.getSex();
        // An empty sex stays in the field but is not put into the map.
        if(StringUtils.isNotEmpty(sex)) {
            item1.put("sex", sex);
            sex = user.getSex();
        }
        weight = user.getWeight();
        // Units are stripped and missing values are defaulted: 65kg becomes 65, an empty weight
        // becomes 70, and an empty height becomes 170.
        weight = StringUtils.removeEnd(weight,"kg");
        if(StringUtils.isEmpty(weight)) {
            weight = "70";
        }

        height = user.getHeight();
        height = StringUtils.removeEnd(height,"cm");
        if(StringUtils.isEmpty(height)) {
            height = "170";
        }

        item1.put("weight", weight);
        item1.put("height", height);
        profileItems.add(item1);

        Map<String, String> item2 = new HashMap<>();
        item2.put("title", "出生日期");
        String birthday = user.getBirthday();
        // A missing birthday falls back to 1975-01-01, which the split below turns into year 1975,
        // month 01 and day 01.
        if(StringUtils.isEmpty(birthday)) {
            birthday = "1975-01-01";
        }

        item2.put("birthday", birthday);

        birthYear = StringUtils.substringBefore(birthday, "-");
        birthMonth = StringUtils.substringBetween(birthday, "-", "-");
        birthDay = StringUtils.substringAfterLast(birthday, "-");
        profileItems.add(item2);

        Map<String, String> item3 = new HashMap<>();
        item3.put("title", "职业");
        career = user.getCareer();
        if(StringUtils.isEmpty(career)) {
            career = "上班族";
        }
        item3.put("career", career);
        profileItems.add(item3);
    }


    private ApiCallback<User> userCallback = new ApiCallback<User>() {

        @Override
        public void onSuccess(int errorNo, User u) {
            super.onSuccess(errorNo, u);
            // Only a non-null OK user replaces the stored one and redraws the form; any other
            // response leaves the form as it was.
            if(u != null && u.OK()) {
                user = u;

                dispatchUserVisible();
                showStep();
            }
        }

    };

    @Override
    @OnClick({R.id.tv_prev, R.id.tv_next})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_prev:
                step--;
                showStep();
                break;

            case R.id.tv_next:

                // showStep sets this label only on the last step, so a match here means submit
                // rather than advance.
                if(StringUtils.equals(tvNext.getText().toString(), "完  成")) {// 完成信息收集
                    submitProfile();
                    return;
                }

                step++;
                showStep();

                break;
        }
    }

    private ScoreDialog tipDialog;
    /**
     * Sends all collected values. thyDate is sent empty when thyTarget is "无肾症状"; otherwise the
     * three thy parts are joined with '-', or left out while no step has set them.
     */
    public void submitProfile() {

        // Joins the birth parts with dashes, so year 1975, month 01 and day 01 give 1975-01-01.
        String birthyear = birthYear+"-"+birthMonth+"-"+birthDay;
        String thyDate = thyYear == null ? null : thyYear+"-"+thyMonth+"-"+thyDay;

        RequestParams p = new RequestParams();
        p.put("birthday", birthyear);
        p.put("sex", sex);
        p.put("height", height);
        p.put("weight", weight);
        p.put("career", career);
        p.put("thyTarget", thyTarget);
        if(StringUtils.equals(thyTarget, "无肾症状")) {
            p.put("thyDate", "");
        } else {
            p.put("thyDate", thyDate);
        }

        // On failure only a toast is shown, and the form stays open for another try.
        HealthApi.updateInformation(new ApiCallback<Result>(){
            @Override
            public void onSuccess(int errorNo, Result result) {
                super.onSuccess(errorNo, result);
                if(result.OK()) {
                    String point = result.getAttr("point");
                    ToastUtils.show("更新成功.");
                    // Reports RESULT_OK to the caller and closes the host activity, after the
                    // dialog when one is shown.
                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                    // A point value of 0 closes the activity at once; any other value shows the
                    // points dialog, whose timer closes the activity instead.
                    if (!StringUtils.equals(point, "0")){
                        showPointTip(point);
                    } else {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show("更新失败.");
            }
        }, p);
    }

    /**
     * Shows the points earned. The handler dismisses the dialog after 1500 ms, the same duration
     * passed to it, and then closes the host activity.
     */
    private void showPointTip(String gotPoint) {
        tipDialog = new ScoreDialog(getActivity(),gotPoint, "个人信息成功维护");
        tipDialog.setCanceledOnTouchOutside(true);

        tipDialog.a((com.flyco.a.a_2) null)
                .b(false)
                .a(1500L)
                .show();
        Handler handler = new Handler();
        // Runs after 1500 ms on this thread's looper. The null check covers the fragment having
        // been detached by then, when getActivity returns null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }, 1500);
    }

}
