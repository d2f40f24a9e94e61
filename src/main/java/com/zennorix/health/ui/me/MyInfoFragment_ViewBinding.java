/*
 * Binds the views of a MyInfoFragment layout into the fragment's fields and routes clicks from
 * seven views to the fragment's single onClick method. The constructor must run on the UI thread
 * with the inflated root as source, and unbind must run before the fragment drops that view. Each
 * lookup uses a required-view helper, so a missing id or a wrong view type fails during binding
 * rather than later. The seven View fields keep the clickable views so unbind can detach their
 * listeners. unbind clears the fragment's fields as well.
 */
package com.zennorix.health.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.widget.AvatarView;
import com.zennorix.health.widget.EmptyLayout;

public class MyInfoFragment_ViewBinding implements Unbinder {
  private MyInfoFragment target;

  /**
   * Held only so unbind can detach the click listener. The views they hold are the same objects as
   * the fragment's own fields where both exist.
   */
  private View avatarView;
  private View sexLayout;
  private View avatarLayout;
  private View nickNameLayout;
  private View signatureLayout;
  private View myDetailInfoLayout;
  private View gatherLayout;

  /**
   * Binds the views in a fixed order. The quoted strings are only used in the message if a view is
   * missing or has the wrong type.
   */
  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    View view;
    // One view is both a field and a click target, so it is looked up once, cast into the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mUserFace' and method 'onClick'");
    target.mUserFace = Utils.castView(view, R.id.iv_avatar, "field 'mUserFace'", AvatarView.class);
    avatarView = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell clicks apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickName'", TextView.class);
    // The rl_myinfo view is stored in mSex and must really be a RelativeLayout, or the cast check
    // fails.
    view = Utils.findRequiredView(source, R.id.rl_myinfo, "field 'mSex' and method 'onClick'");
    target.mSex = Utils.castView(view, R.id.rl_myinfo, "field 'mSex'", RelativeLayout.class);
    sexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    target.sexx = Utils.findRequiredViewAsType(source, R.id.rl_user_sexx, "field 'sexx'", TextView.class);
    target.hightx = Utils.findRequiredViewAsType(source, R.id.rl_user_hightx, "field 'hightx'", TextView.class);
    target.weightx = Utils.findRequiredViewAsType(source, R.id.rl_user_weightx, "field 'weightx'", TextView.class);
    target.careerx = Utils.findRequiredViewAsType(source, R.id.rl_user_careerx, "field 'careerx'", TextView.class);
    target.targetx = Utils.findRequiredViewAsType(source, R.id.rl_user_targetx, "field 'targetx'", TextView.class);
    target.goutDatex = Utils.findRequiredViewAsType(source, R.id.rl_user_goutDatex, "field 'goutDatex'", TextView.class);
    target.birthdayx = Utils.findRequiredViewAsType(source, R.id.rl_user_birthdayx, "field 'birthdayx'", TextView.class);
    target.idPhone = Utils.findRequiredViewAsType(source, R.id.rl_idPhone, "field 'idPhone'", TextView.class);
    // From here the views are bound only for clicks and are not stored in the fragment, so only
    // this class keeps them.
    view = Utils.findRequiredView(source, R.id.rl_avater, "method 'onClick'");
    avatarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'onClick'");
    nickNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_signature, "method 'onClick'");
    signatureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mydetailinfo, "method 'onClick'");
    myDetailInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gather, "method 'onClick'");
    gatherLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target into a local before clearing the field, so a second call finds null and throws
   * instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every injected field so the fragment holds no stale views once its layout is gone.
    target.mUserFace = null;
    target.mNickName = null;
    target.mSex = null;
    target.mSignature = null;
    target.mErrorLayout = null;
    target.sexx = null;
    target.hightx = null;
    target.weightx = null;
    target.careerx = null;
    target.targetx = null;
    target.goutDatex = null;
    target.birthdayx = null;
    target.idPhone = null;

    // Detaching the listeners breaks their hold on the captured fragment, and nulling the fields
    // releases the views.
    avatarView.setOnClickListener(null);
    avatarView = null;
    sexLayout.setOnClickListener(null);
    sexLayout = null;
    avatarLayout.setOnClickListener(null);
    avatarLayout = null;
    nickNameLayout.setOnClickListener(null);
    nickNameLayout = null;
    signatureLayout.setOnClickListener(null);
    signatureLayout = null;
    myDetailInfoLayout.setOnClickListener(null);
    myDetailInfoLayout = null;
    gatherLayout.setOnClickListener(null);
    gatherLayout = null;
  }
}
