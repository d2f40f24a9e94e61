/*
 * Loads a user's profile by id and shows it in an editable form. updateInformation later reads the
 * form back, checks it and posts it. initData asks HealthApi for the user, and userCallback stores
 * the result and fills the fields through updateViews. The click handlers open pickers that write
 * their choice as text into the fields. That text is the only shared state, so its format must
 * match what updateInformation parses, such as space-separated areas and the "cm" and "kg"
 * suffixes. On a successful update, the birthday and height are copied into the cached user and
 * the activity finishes.
 */
package com.zennorix.health.ui.me;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.b.b;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.f;
import cn.qqtheme.framework.picker.g;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment;
import com.zennorix.health.service.AddressInitTask;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.utils.IdCardValidator;
import com.loopj.android.http.RequestParams;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.callback.ApiCallback;
import com.norvivel.core.utils.DateUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.ToastUtils;

import java.util.Calendar;

public class UserDetailFragment extends BaseFragment {


    /**
     * These fields are injected by ButterKnife from fragment_user_detail, so they are null until
     * binding runs.
     */
    @BindView(R.id.act_realname)
    AutoCompleteTextView tvRealName;
    @BindView(R.id.act_birthday)
    TextView tvBirthday;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.act_province)
    TextView tvProvince;
    @BindView(R.id.act_height)
    TextView tvHeight;
    @BindView(R.id.act_weight)
    TextView tvWeight;
    @BindView(R.id.rg_married)
    RadioGroup rgMarried;
    @BindView(R.id.act_education)
    TextView tvEducation;
    @BindView(R.id.act_career)
    TextView tvCareer;
    @BindView(R.id.rg_certificate)
    RadioGroup rgCertificate;
    @BindView(R.id.act_certificate_no)
    AutoCompleteTextView tvCertificateNo;

    /**
     * Stays null until userCallback gets an OK response, and is only read by updateViews.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    @Override
    public void afterViewCreated(View view) {

    }

    @Override
    public void initData() {
        // Loading is asynchronous: the form stays empty until userCallback fires.
        HealthApi.getUserInfoById(BaseAppContext.getInstance().getUserId2(), userCallback);
    }

    /**
     * Fills every field from user. It must only be called after user is set.
     */
    private void updateViews() {
        tvRealName.setText(user.getRealName());
        tvBirthday.setText(user.getBirthday());
        // Any sex value other than the exact male label, including null, checks the female button.
        if (StringUtils.equals("男", user.getSex())) {
            rgSex.check(R.id.sex_male);
        } else {
            rgSex.check(R.id.sex_female);
        }
        tvProvince.setText(user.getFullAddress());
        tvHeight.setText(user.getHeight());
        tvWeight.setText(user.getWeight());
        if (StringUtils.equals("已婚", user.getMarried())) {
            rgMarried.check(R.id.married_yes);
        } else {
            rgMarried.check(R.id.married_no);
        }
        tvEducation.setText(user.getEducation());
        tvCareer.setText(user.getCareer());

        // Certificate type 0 selects the ID card button and any other number selects passport.
        // updateInformation uses the same 0/1 codes when sending.
        if (user.getCertificateType() == 0){
            rgCertificate.check(R.id.idCard);
        } else {
            rgCertificate.check(R.id.passport);
        }
        tvCertificateNo.setText(user.getCertificateNo());
    }

    @OnClick(R.id.btn_login)
    public void updateInformation() {
        String realName = tvRealName.getText().toString();
        String birthday = tvBirthday.getText().toString();
        // The label text of the checked radio button is sent as the value, not its id.
        String sex = ((RadioButton) rgSex.findViewById(rgSex.getCheckedRadioButtonId())).getText().toString();
        String province;
        String city;
        String region;
        // The text is split on single spaces. "A B C" gives province A, city B, region C, while "A
        // B" puts the whole trimmed text into city and leaves province and region empty.
        if (tvProvince.getText().length() > 0) {
            String[] areas = tvProvince.getText().toString().split(" ");
            if (areas.length == 3) {
                province = areas[0];
                city = areas[1];
                region = areas[2];
            } else {
                province = "";
                city = tvProvince.getText().toString().trim();
                region = "";
            }
        } else {
            province = "";
            city = "";
            region = "";
        }
        String height = tvHeight.getText().toString();
        String weight = tvWeight.getText().toString();
        String married = ((RadioButton) rgMarried.findViewById(rgMarried.getCheckedRadioButtonId())).getText().toString();
        String education = tvEducation.getText().toString();
        String career = tvCareer.getText().toString();
        String certificateType = ((RadioButton) rgCertificate.findViewById(rgCertificate.getCheckedRadioButtonId())).getText().toString();
        String certificateNo = tvCertificateNo.getText().toString();

        // The name must be 3 to 20 chars long. A 2-char name stops here, and the field gets focus.
        if (realName.length() > 20 || realName.length() < 3) {
            ToastUtils.showToast("姓名输入3-20位之间的字符");
            tvRealName.requestFocus();
            return;
        }
        // The ID number is only checked when ID card is chosen and the number is not empty, so an
        // empty number is sent as is.
        if (StringUtils.equals("身份证",certificateType)
                && StringUtils.isNotEmpty(certificateNo)){
            if (!new IdCardValidator().validate(certificateNo)){
                ToastUtils.showToast("请输入合法的身份证号码！");
                tvCertificateNo.requestFocus();
                return;
            }
        }

        RequestParams reqParams = new RequestParams();
        reqParams.put("realName", realName);
        reqParams.put("birthday", birthday);
        reqParams.put("sex", sex);
        reqParams.put("province", province);
        reqParams.put("city", city);
        reqParams.put("region", region);
        reqParams.put("height", height);
        reqParams.put("weight", weight);
        reqParams.put("married", married);
        reqParams.put("education", education);
        reqParams.put("career", career);
        // The chosen label is turned back into the 0/1 code that updateViews reads.
        reqParams.put("certificateType", (StringUtils.equals(certificateType,"身份证"))?0:1);
        reqParams.put("certificateNo", certificateNo);

        HealthApi.updateInformation(new ApiCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result bean) {
                super.onSuccess(statusCode, bean);
                if (bean.OK()) {
                    ToastUtils.showToast("更新成功.");
                    // Only height and birthday are copied into the cached user. The other fields
                    // change on the server only.
                    saveUserInfo(height, birthday);
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast("更新失败.");
            }
        },reqParams);
    }


    @OnClick(R.id.act_birthday)
    public void onBirthdayPicker(final View view) {
        cn.qqtheme.framework.picker.c picker = new cn.qqtheme.framework.picker.c(getActivity());
        AvatarUtils.setPickerStyle(context, picker);
        picker.l(true);
        picker.g(true);
        picker.u(b.a(context, 10.0F));
        picker.d(2067, 12, 31);
        picker.c(1867, 1, 1);
        // The picker starts from today unless the field has a date. The field is parsed as
        // yyyy-MM-dd, and Calendar months count from 0, hence the +1: March is 2 and is shown as
        // 3.
        Calendar cal = Calendar.getInstance();
        if (tvBirthday.getText().length() > 0) {
            cal.setTime(DateUtils.parseDate(tvBirthday.getText().toString(), "yyyy-MM-dd"));
        }
        picker.e(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        picker.a(new cn.qqtheme.framework.picker.c.e() {
            @Override
            public void a(String year, String month, String day) {
                // The result is stored as year-month-day with dashes. This is the form that this
                // handler parses when it next opens.
                tvBirthday.setText(year + "-" + month + "-" + day);
            }
        });
        picker.t();
    }

    @OnClick(R.id.act_province)
    public void onProvincePicker(final View view) {
        // The keyboard is hidden first so it does not cover the area picker.
        NetworkUtils.hideSoftKeyboard(view);
        AddressInitTask provincePicker = new AddressInitTask(getActivity());
        provincePicker.setHideProvince(false);
        provincePicker.setHideCounty(false);
        provincePicker.setCallback(new AddressInitTask.Callback() {
            @Override
            public void onDataInitFailure() {
                ToastUtils.showToast("数据初始化失败");
            }

            @Override
            public void onDataInitSuccess(Province province, City city, County county) {
                // The three names are joined with single spaces, which is the form
                // updateInformation splits back into province, city and region.
                tvProvince.setText(province.getAreaName()
                        + " " + city.getAreaName()
                        + " " + county.getAreaName());
            }
        });
        // Existing text is split and passed to the task so the picker can start at the current
        // area, or the task runs with no arguments when the field is empty.
        if (tvProvince.getText().length() > 0) {
            provincePicker.execute(tvProvince.getText().toString().split(" "));
        } else {
            provincePicker.execute();
        }
    }

    @OnClick(R.id.act_height)
    public void onHeightPicker(View view) {
        f picker = new f(getActivity());
        AvatarUtils.setPickerStyle(context, picker);
        picker.a(50, 250, 1);
        if (tvHeight.getText().length() > 0) {
            // The "cm" suffix is removed before parsing, so "172cm" becomes 172.
            picker.c(Integer.valueOf(tvHeight.getText().toString().replace("cm", "")));
        } else {
            picker.a(190);
        }

        picker.a(new f.a_2() {
            @Override
            public void a(int index, Number item) {
                // The suffix is added back here so the text matches the parsing above.
                tvHeight.setText(item.intValue() + "cm");
            }
        });
        picker.t();
    }

    @OnClick(R.id.act_weight)
    public void onWeightPicker(View view) {
        f picker = new f(getActivity());
        AvatarUtils.setPickerStyle(context, picker);
        picker.a(3, 300, 1);
        if (tvWeight.getText().length() > 0) {
            // As with height, "65kg" is parsed to 65 and written back with "kg".
            picker.c(Integer.valueOf(tvWeight.getText().toString().replace("kg", "")));
        } else {
            picker.a(50);
        }

        picker.a(new f.a_2() {
            @Override
            public void a(int index, Number item) {
                tvWeight.setText(item.intValue() + "kg");
            }
        });
        picker.t();
    }

    @OnClick(R.id.act_education)
    public void onEducationPicker(View view) {
        // The field stores the chosen label itself, not its index.
        g picker = new g(this.getActivity(),
                new String[]{"小学以下", "初中", "高中", "中专及技校", "大学本科/大专", "研究生及以上"});
        AvatarUtils.setPickerStyle(context, picker);
        if (tvEducation.getText().length() > 0) {
            picker.c(tvEducation.getText().toString());
        }
        picker.l(true);
        picker.a(new g.a_2() {
            @Override
            public void a(int index, String item) {
                tvEducation.setText(item);
            }
        });
        picker.t();
    }

    @OnClick(R.id.act_career)
    public void onCareerPicker(View view) {
        // As with education, the field stores the chosen label text.
        g picker = new g(this.getActivity(),
                new String[]{"国家公务员", "专业技术人员", "职员", "企业管理", "工人", "农民", "学生", "现役军人", "自由职业者", "个体经营者", "无业人员", "退(离)休人员", "其他"});
        AvatarUtils.setPickerStyle(context, picker);
        if (tvCareer.getText().length() > 0) {
            picker.c(tvCareer.getText().toString());
        }
        picker.l(true);
        picker.a(new g.a_2() {
            @Override
            public void a(int index, String item) {
                tvCareer.setText(item);
            }
        });
        picker.t();
    }



    /**
     * The form is filled only for a non-null OK response. Other responses leave the form empty and
     * user null.
     */
    private ApiCallback<User> userCallback = new ApiCallback<User>() {
        @Override
        public void onSuccess(int statusCode, User bean) {
            super.onSuccess(statusCode, bean);
            if (bean != null) {
                if (bean.OK()) {
                    user = bean;
                    updateViews();
                }
            }
        }
    };

    @Override
    protected String getTitleText() {
        return "详细信息";
    }

    /**
     * 修改用户信息
     */
    private void saveUserInfo(String height, String birthday) {
        // The cached user is loaded and changed only where the new value is not empty, so an empty
        // birthday or height keeps the cached one.
        User cachedUser = BaseAppContext.getInstance().loadUser();
        if (StringUtils.isNotEmpty(birthday))
            cachedUser.setBirthday(birthday);
        if (StringUtils.isNotEmpty(height))
            cachedUser.setHeight(height);
        BaseAppContext.getInstance().updateUser(cachedUser);
    }


}
