/*
 * Lets the user rearrange news channels between a draggable user grid and an "other" grid,
 * starting from a RespUserChannel and a selected position passed in the arguments. Outside edit
 * mode, a tap on a user channel returns its index as the activity result and closes the activity.
 * In edit mode, a tap moves the channel to the opposite grid, with a snapshot image flying across
 * a temporary overlay on the window. The isAnimating flag blocks further taps until the move ends.
 * Each completed move or drag writes both lists back into channelResp, caches it, sends it to the
 * server and, if the user list changed, sets the activity result.
 */
package com.zennorix.health.ui.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belledex.toutiao.R;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.base.BaseFragment;
import com.zennorix.health.model.news.RespUserChannel;
import com.zennorix.health.service.HealthApi;
import com.zennorix.health.ui.news.adapter.ChannelEditAdapter;
import com.zennorix.health.ui.news.adapter.ChannelGridAdapter;
import com.zennorix.health.ui.news.fragment.viewpager.NewsViewPagerFragment;
import com.zennorix.health.widget.channel.DragGrid;
import com.zennorix.health.widget.channel.OtherGridView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.norvivel.core.bean.ChannelItem;
import com.norvivel.core.bean.Result;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理
 */
public class NewsChannelFragment extends BaseFragment implements AdapterView.OnItemClickListener {
  private Activity activity;

  /** 用户栏目列 **/
  @BindView(R.id.userGridView) DragGrid userGridView;

  /** 其它栏目列表 **/
  @BindView(R.id.otherGridView) OtherGridView otherGridView;

  /** 频道编辑按钮 **/
  @BindView(R.id.channel_edit_btn) TextView editBtn;

  /** 是否在动画过程中 **/
  boolean isAnimating = false;
  /** 其它栏目列表 **/
  List<ChannelItem> otherChannels = new ArrayList<ChannelItem>();
  /** 用户栏目列表 **/
  List<ChannelItem> userChannels = new ArrayList<ChannelItem>();
  /** 用户栏目对应的适配器，可以拖动 **/
  ChannelEditAdapter userAdapter;
  /** 其它栏目对应的适配器 **/
  ChannelGridAdapter otherAdapter;

  /**
   * 保存频道编辑后到本地和服务器进行同步
   **/
  private RespUserChannel channelResp = null;
  /**
   * 用户选定的频道位置
   **/
  private int position = 0;

  private User user;
  private NewsViewPagerFragment pageFragment;
  private String channelName;

  // ~ Methods
  // ==============================================================================================

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.fragment_channel, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The order is binding, then activity, then initData: initData builds the adapters with
    // activity and attaches them to the bound grids, and initViews only adds the drag listener
    // afterwards.
    ButterKnife.bind(this, view);
    activity = getActivity();
    initData();
    initViews(view);
  }

  @Override public void initData() {
    user = AppContext.getInstance().loadUser();
    Bundle args = getArguments();
    if (args != null) {
      // The arguments must carry "channels", since channelResp is dereferenced right after this
      // block and stays null when no arguments arrive.
      channelResp = (RespUserChannel) args.getSerializable("channels");
      position = args.getInt("curpos");
      channelName = args.getString("news_channel");
      pageFragment = (NewsViewPagerFragment) args.getSerializable("PageFragment");
    }
    userChannels = channelResp.toChannelItem();
    otherChannels = channelResp.toSChannelItem();
    userAdapter = new ChannelEditAdapter(activity, userChannels);
    // The incoming position marks the selected channel in the user grid.
    userAdapter.setSelectedPosition(position);
    userGridView.setAdapter(userAdapter);

    otherAdapter = new ChannelGridAdapter(activity, otherChannels);
    otherGridView.setAdapter(otherAdapter);
    //设置onItem点击监听事件
    otherGridView.setOnItemClickListener(this);
    userGridView.setOnItemClickListener(this);
  }

  @Override public void initViews(View view) {
    //长按进入编辑模式，拖动调整栏目顺序
    userGridView.setOnDragGridItemLongClickListener(new DragGrid.OnDragGridListener() {
      // A long-press only ever enters edit mode; leaving it takes the edit button.
      @Override public void onItemLongClick2(AdapterView<?> parent, View view, int position, long id) {
        setEditMode(editBtn, true);
      }

      @Override public void onItemMoved(int oldPosition, int newPosition) {
        // position follows the moved item's new index, which saveChannelChanges then reports as
        // curpos.
        NewsChannelFragment.this.position = newPosition;
      }

      @Override public void onDrop() {//拖动完成触发
        // Dropping saves immediately, the same as a completed fly-over move.
        saveChannelChanges();
      }
    });
  }

  /**
   * 点击用户栏目时返回所选位置，编辑状态下在两个栏目之间移动频道
   */
  @Override
  public void onItemClick(AdapterView<?> parent, //
      final View view, final int position, long id) {
    if (isAnimating) return;//如果拖动动画处理中
    // Edit mode is read from the tapped item's delete icon: GONE means normal mode.
    View deleteIcon = view.findViewById(R.id.icon_delete);
    switch (parent.getId()) {
      case R.id.userGridView://用户区域
        if (deleteIcon.getVisibility() == View.GONE) {
          this.position = position;
          Intent intent = new Intent();
          // Outside edit mode, the tapped index goes back as curpos and the activity closes.
          intent.putExtra("curpos", this.position);
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
        } else {//删除操作
          if (position != 0) {// 不能将首页首页删除！
            final ImageView movingImage = createDragSnapshot(view);
            if (movingImage != null) {
              isAnimating = true;
              final int[] startLocation = new int[2];
              // The start point is read from the tapped cell before anything moves, so the
              // animation begins where the user tapped.
              view.getLocationInWindow(startLocation);
              final ChannelItem channel =
                  ((ChannelEditAdapter) parent.getAdapter()).getChannel(position);
              // The channel is added to the other grid right away but hidden, so a destination
              // cell exists to measure; showLastChannel reveals it when the animation ends.
              channel.setIsVisible(false);
              otherAdapter.addChannel(channel);

              // The 50 ms delay gives the other grid time to lay out the added cell before its
              // last visible child is measured as the destination. Any exception there, such as a
              // null child, clears isAnimating so taps are not blocked for good.
              new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                  try {
                    int[] endLocation = new int[2];
                    otherGridView.getChildAt(otherGridView.getLastVisiblePosition())
                        .getLocationInWindow(endLocation);
                    userAdapter.setPendingRemovePosition(position);
                    // Removing at or before the selected index shifts the selection left. For
                    // example, selection 4 with index 2 removed becomes 3, and removing the
                    // selected item itself moves the selection to the one before it.
                    if (position <= NewsChannelFragment.this.position) {
                      NewsChannelFragment.this.position--;
                    }
                    animateItemMove(movingImage, startLocation, endLocation, channel, userGridView);
                  } catch (Exception e) {
                    isAnimating = false;
                  }
                }
              }, 50L);
            }
          }
        }
        break;
      case R.id.otherGridView:
        // Moving from the other grid mirrors the removal path, except that any index may move and
        // the selected position is not adjusted.
        final ImageView movingImage = createDragSnapshot(view);
        if (movingImage != null) {
          isAnimating = true;
          final int[] startLocation = new int[2];
          view.getLocationInWindow(startLocation);
          final ChannelItem channel = ((ChannelGridAdapter) parent.getAdapter()).getChannel(position);
          channel.setIsVisible(false);
          userAdapter.addChannel(channel);
          new Handler().postDelayed(new Runnable() {
            @Override public void run() {
              try {
                int[] endLocation = new int[2];
                userGridView.getChildAt(userGridView.getLastVisiblePosition())
                    .getLocationInWindow(endLocation);
                otherAdapter.setPendingRemovePosition(position);
                animateItemMove(movingImage, startLocation, endLocation, channel, otherGridView);
              } catch (Exception e) {
                isAnimating = false;
              }
            }
          }, 50L);
        }
        break;
      default:
        break;
    }
  }

  private ImageView createDragSnapshot(View view) {
    // Any stale cache is dropped first, and the cached bitmap is copied before the cache is
    // disabled, so the snapshot stays usable afterwards.
    view.destroyDrawingCache();
    view.setDrawingCacheEnabled(true);
    Bitmap snapshot = Bitmap.createBitmap(view.getDrawingCache());
    view.setDrawingCacheEnabled(false);
    ImageView movingImage = new ImageView(activity);
    movingImage.setImageBitmap(snapshot);
    return movingImage;
  }

  /**
   * 动画执行效果
   */
  private void animateItemMove(View image, final int[] startLocation, int[] endLocation,
      final ChannelItem moveChannel, final GridView grid) {
    // placeViewAt puts the image at its own window location inside the overlay, and the animators
    // then translate it from the tapped cell's coordinates to the destination cell's.
    int[] location = new int[2];
    image.getLocationInWindow(location);
    // Add overlay layer for animation
    final ViewGroup overlay = addOverlayLayer();
    final View animationImage = placeViewAt(overlay, image, location);
    AnimatorSet set = new AnimatorSet();
    set.playTogether(ObjectAnimator.ofFloat(animationImage, "translationX",
        new float[] { startLocation[0], endLocation[0] }),
        ObjectAnimator.ofFloat(animationImage, "translationY",
            new float[] { startLocation[1], endLocation[1] }));
    set.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        isAnimating = true;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Cleanup drops the image and the overlay, then reveals the hidden channel in the
        // receiving grid and removes the pending one from the source; a DragGrid source means the
        // move went from user to other.
        overlay.removeView(animationImage);
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(overlay);
        if (grid instanceof DragGrid) {
          otherAdapter.showLastChannel();
          userAdapter.removePendingChannel();
        } else {
          userAdapter.showLastChannel();
          otherAdapter.removePendingChannel();
        }
        // isAnimating is cleared before saving, and every completed move is persisted.
        isAnimating = false;
        saveChannelChanges();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }
    });
    // Both translations run together for 300 ms.
    set.setDuration(300).start();
  }

  /**
   * 在窗口上添加一个浮层视图的容器
   */
  private ViewGroup addOverlayLayer() {
    // A full-size LinearLayout on the decor view hosts the flying image above all content;
    // onAnimationEnd removes it again.
    ViewGroup vg = (ViewGroup) activity.getWindow().getDecorView();
    LinearLayout overlay = new LinearLayout(activity);
    overlay.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    vg.addView(overlay);
    return overlay;
  }

  private View placeViewAt(ViewGroup parent, View view, int[] location) {
    final int x = location[0];
    final int y = location[1];
    parent.addView(view);
    final LinearLayout.LayoutParams lp =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // The margins place the view at the given window coordinates, because the overlay sits at the
    // decor view's origin.
    lp.leftMargin = x;
    lp.topMargin = y;
    view.setLayoutParams(lp);
    return view;
  }

  /**
   * 保存频道编辑结果到本地并同步到服务器
   */
  private void saveChannelChanges() {
    // Both adapters' current lists are written back into channelResp, which is then cached under
    // channelName for AppConstants.HALF_HOUR and sent to the server as its hobby value.
    channelResp.toChannels(userAdapter.getChannels());
    channelResp.toSChannels(otherAdapter.getChannels());
    helper.put(channelName, channelResp, AppConstants.HALF_HOUR);
    HealthApi.saveHobby(channelResp.getHobby(), channelCallback);
    // The result is set only when the user grid changed, and get(position) needs position to still
    // be a valid index into the user list.
    if (userAdapter.getChanged()) {
      Intent data = new Intent();
      data.putExtra("curpos", position);//返回当前位置
      data.putExtra("type", userAdapter.getChannels().get(position).getCode());//返回当前类型
      activity.setResult(Activity.RESULT_OK, data);
    }
  }

  /**
   * 切换编辑模式并更新按钮文字
   */
  private void setEditMode(View view, boolean enter) {
    // enter true only switches edit mode on, while enter false toggles it, flipping the button
    // between the 完成 and 编辑 labels.
    TextView btn = (TextView) view;
    if (enter) {
      if (!userAdapter.getEditMode()) {
        userAdapter.setEditMode(true);
        btn.setText("完成");
      }
    } else {
      if (userAdapter.getEditMode()) {
        userAdapter.setEditMode(false);
        btn.setText("编辑");
      } else {
        userAdapter.setEditMode(true);
        btn.setText("完成");
      }
    }
  }

  @OnClick({ R.id.channel_edit_btn }) @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.channel_edit_btn:
        // The edit button always passes false, so each press toggles edit mode.
        setEditMode(view, false);
        break;
      default:
        break;
    }
  }

  private ApiCallback<Result> channelCallback = new ApiCallback<Result>() {
    @Override public void onSuccess(int statusCode, Result response) {
      if (response != null && response.OK()) {
      }
    }

    @Override public void onFailure(String errorInfo) {
      super.onFailure(errorInfo);
    }
  };
}
