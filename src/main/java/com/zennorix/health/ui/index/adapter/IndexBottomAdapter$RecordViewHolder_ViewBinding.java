/*
 * Maps the habit-record cell's twelve views onto a RecordViewHolder: the HabitRecordView chart,
 * the llHabit layout, the rlPl and rlNs blocks, three icons, and the five TextViews rate, safeDay,
 * indexTip, indexVal and nsStatus. unbind nulls every one. The adapter's bindRecord fills
 * habitRecordView, habitIcon and rate and hides rlPl and rlNs.
 */
package com.zennorix.health.ui.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belledex.toutiao.R;
import com.zennorix.health.ui.index.widget.HabitRecordView;

public class IndexBottomAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private IndexBottomAdapter.RecordViewHolder target;

  @UiThread
  public IndexBottomAdapter$RecordViewHolder_ViewBinding(IndexBottomAdapter.RecordViewHolder target,
      View source) {
    this.target = target;

    target.habitRecordView = Utils.findRequiredViewAsType(source, R.id.habit_record_view, "field 'habitRecordView'", HabitRecordView.class);
    target.llHabit = Utils.findRequiredViewAsType(source, R.id.ll_habit, "field 'llHabit'", LinearLayout.class);
    target.rlPl = Utils.findRequiredViewAsType(source, R.id.rl_pl, "field 'rlPl'", RelativeLayout.class);
    target.rlNs = Utils.findRequiredViewAsType(source, R.id.rl_ns, "field 'rlNs'", RelativeLayout.class);
    // Field names and ids differ here: habitIcon reads title_icon, safeIcon reads tv_pl_icon and
    // indexIcon reads tv_ns_icon. Despite their tv_ prefix, the last two must be ImageViews.
    target.habitIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'habitIcon'", ImageView.class);
    target.safeIcon = Utils.findRequiredViewAsType(source, R.id.tv_pl_icon, "field 'safeIcon'", ImageView.class);
    target.indexIcon = Utils.findRequiredViewAsType(source, R.id.tv_ns_icon, "field 'indexIcon'", ImageView.class);
    // rate reads tv_habit_complete and safeDay reads tv_pl_val; a failed lookup on any of the
    // twelve ids aborts holder creation with IllegalStateException.
    target.rate = Utils.findRequiredViewAsType(source, R.id.tv_habit_complete, "field 'rate'", TextView.class);
    target.safeDay = Utils.findRequiredViewAsType(source, R.id.tv_pl_val, "field 'safeDay'", TextView.class);
    target.indexTip = Utils.findRequiredViewAsType(source, R.id.tv_ns_sub_label, "field 'indexTip'", TextView.class);
    target.indexVal = Utils.findRequiredViewAsType(source, R.id.tv_ns_val, "field 'indexVal'", TextView.class);
    target.nsStatus = Utils.findRequiredViewAsType(source, R.id.tv_ns_status, "field 'nsStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBottomAdapter.RecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.habitRecordView = null;
    target.llHabit = null;
    target.rlPl = null;
    target.rlNs = null;
    target.habitIcon = null;
    target.safeIcon = null;
    target.indexIcon = null;
    target.rate = null;
    target.safeDay = null;
    target.indexTip = null;
    target.indexVal = null;
    target.nsStatus = null;
  }
}
