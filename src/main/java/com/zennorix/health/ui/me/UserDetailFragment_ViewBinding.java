/*
 * Attaches the views of a UserDetailFragment layout to the fragment's fields and sends clicks on
 * six picker views and the save view to the fragment's handlers. unbind undoes all of this. The
 * constructor first passes target and source to BaseFragment_ViewBinding, then looks up each view
 * by id, so it must run on the UI thread once the fragment's view exists. Each clickable view is
 * also kept in a private field so that unbind can detach its listener. unbind nulls the fragment's
 * fields, clears the listeners and hands off to the superclass; calling it a second time throws.
 */
package com.zennorix.health.ui.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.base.recycler.fragment.BaseFragment_ViewBinding;

public class UserDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Held only until unbind. A null value here marks the bindings as already cleared.
     */
    private UserDetailFragment target;

    /**
     * Kept so unbind can remove the birthday view's click listener. The other view fields below
     * serve the same purpose for their own views.
     */
    private View viewBirthday;

    private View viewProvince;

    private View viewHeight;

    private View viewWeight;

    private View viewEducation;

    private View viewCareer;

    /**
     * The save view has no matching fragment field; it is held only for its click listener.
     */
    private View viewSave;

    @UiThread
    public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type. The quoted text names the field in that error.
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.act_realname, "field 'tvRealName'", AutoCompleteTextView.class);
        // A view that is both a field and a click target is looked up once and then cast, so the
        // same instance serves the field and the listener.
        view = Utils.findRequiredView(source, R.id.act_birthday, "field 'tvBirthday' and method 'onBirthdayPicker'");
        target.tvBirthday = Utils.castView(view, R.id.act_birthday, "field 'tvBirthday'", TextView.class);
        viewBirthday = view;
        // DebouncingOnClickListener swallows rapid repeated taps, so a double tap triggers the
        // birthday handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBirthdayPicker(v);
            }
        });
        target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.act_province, "field 'tvProvince' and method 'onProvincePicker'");
        target.tvProvince = Utils.castView(view, R.id.act_province, "field 'tvProvince'", TextView.class);
        viewProvince = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProvincePicker(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_height, "field 'tvHeight' and method 'onHeightPicker'");
        target.tvHeight = Utils.castView(view, R.id.act_height, "field 'tvHeight'", TextView.class);
        viewHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHeightPicker(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_weight, "field 'tvWeight' and method 'onWeightPicker'");
        target.tvWeight = Utils.castView(view, R.id.act_weight, "field 'tvWeight'", TextView.class);
        viewWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeightPicker(v);
            }
        });
        target.rgMarried = Utils.findRequiredViewAsType(source, R.id.rg_married, "field 'rgMarried'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.act_education, "field 'tvEducation' and method 'onEducationPicker'");
        target.tvEducation = Utils.castView(view, R.id.act_education, "field 'tvEducation'", TextView.class);
        viewEducation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEducationPicker(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_career, "field 'tvCareer' and method 'onCareerPicker'");
        target.tvCareer = Utils.castView(view, R.id.act_career, "field 'tvCareer'", TextView.class);
        viewCareer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCareerPicker(v);
            }
        });
        target.rgCertificate = Utils.findRequiredViewAsType(source, R.id.rg_certificate, "field 'rgCertificate'", RadioGroup.class);
        target.tvCertificateNo = Utils.findRequiredViewAsType(source, R.id.act_certificate_no, "field 'tvCertificateNo'", AutoCompleteTextView.class);
        // This view is only a click target; updateInformation takes no View argument, so the
        // tapped view is not passed on.
        view = Utils.findRequiredView(source, R.id.tit_save, "method 'updateInformation'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateInformation();
            }
        });
    }

    @Override
    public void unbind() {
        UserDetailFragment target = this.target;
        // A second unbind fails here instead of nulling fields of a fragment that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the steps below, so the guard above trips on any later call even if one
        // of those steps throws.
        this.target = null;

        target.tvRealName = null;
        target.tvBirthday = null;
        target.rgSex = null;
        target.tvProvince = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.rgMarried = null;
        target.tvEducation = null;
        target.tvCareer = null;
        target.rgCertificate = null;
        target.tvCertificateNo = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable after unbind.
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewProvince.setOnClickListener(null);
        viewProvince = null;
        viewHeight.setOnClickListener(null);
        viewHeight = null;
        viewWeight.setOnClickListener(null);
        viewWeight = null;
        viewEducation.setOnClickListener(null);
        viewEducation = null;
        viewCareer.setOnClickListener(null);
        viewCareer = null;
        viewSave.setOnClickListener(null);
        viewSave = null;

        // BaseFragment_ViewBinding is unbound last, after this class's own fields and listeners
        // are cleared.
        super.unbind();
    }
}
