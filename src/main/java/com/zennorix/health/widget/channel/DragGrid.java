/*
 * Lets the user reorder a channel grid by long-pressing a cell and dragging an enlarged,
 * translucent copy of it that floats in its own window above the screen. Each touch-down records
 * its coordinates and installs the long-press listener. The long press snapshots the cell, hides
 * it and calls startDrag. While dragging, onTouchEvent moves the floating copy, and when no
 * animation is running updateDragTarget slides the cells between the start and the target. The
 * ChannelEditAdapter is told to move the channel only after the tagged animation ends. On up or
 * cancel the copy is removed and onDrop notifies the adapter and the listener.
 */
package com.zennorix.health.widget.channel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledex.toutiao.R;
import com.zennorix.health.ui.news.adapter.ChannelEditAdapter;
import com.norvivel.core.utils.StringUtils;

/**
 * 新闻栏目拖拽GridView
 */
public class DragGrid extends GridView {
	/**
	 * Set on every ACTION_DOWN, both in onInterceptTouchEvent and in onTouchEvent during a drag.
	 */
	public int touchDownX;
	public int touchDownY;

	/**
	 * Hold the same down point; these are the values subtracted from the cell's left and top to
	 * get dragOffsetX/Y.
	 */
	public int lastTouchX;
	public int lastTouchY;

	/**
	 * Difference between the screen and view coordinates of the down point, stored when the long
	 * press fires.
	 */
	int rawOffsetX;
	int rawOffsetY;

	/**
	 * Adapter index of the dragged cell; reset to startPosition before each target update and set
	 * to targetPosition once a move is committed.
	 */
	public int dragPosition;// 点下去的节点
	
	/**
	 * Subtracted from the raw touch point so the finger keeps its spot inside the floating copy,
	 * e.g. raw x 300 with offset 40 puts the window's left at 260.
	 */
	private int dragOffsetX;// the down x offset to the top-left corner of the cell
	private int dragOffsetY;// the down y offset to the top-left corner of the cell
	private int targetPosition; //目标位置(手指move到的位置)
	/**
	 * Changes only when the last shift animation ends, so it follows the adapter's current order.
	 */
	private int startPosition; //原位置
	private int itemHeight;	//item行高
	private int itemWidth;
	private int itemCount;
	/**
	 * Filled on long press by ceiling division, e.g. 10 items in 4 columns give 2 full rows and
	 * remainder 2, so 3 rows.
	 */
	private int totalRows;
	private int remainderCount;
	private int animPosition;
	/**
	 * Non-null exactly while the floating copy is attached to the window manager; onTouchEvent
	 * handles drag moves only while it is set.
	 */
	private View dragImage = null;// 拖动的imagview
	private ViewGroup dragItem = null;// 拖动的item
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams windowParams = null;
	private Vibrator vibrator; // 震动器
	private int numColumns = 4; // 列数
	/**
	 * Holds the toString of the animation that moves the target cell, so onAnimationEnd reorders
	 * the adapter once per move and not once per shifted cell.
	 */
	private String lastAnimationTag; // 移动到目标位置的view的动画标识
	/**
	 * Set when any shift animation starts and cleared when the tagged one ends; while it is true,
	 * ACTION_MOVE picks no new target.
	 */
	private boolean isAnimating = false; 	//是否正在执行动画
	private OnDragGridListener dragListener;
	/**
	 * The floating copy is drawn at 1.1 times the snapshot size, e.g. a 200x100 px cell appears as
	 * 220x110.
	 */
	private double dragScale =  1.1; //拖动时Item缩放倍数
	/**
	 * Converted from dp to px in init and added as one column gap to each horizontal shift step.
	 */
	private int horizontalSpacing = 10;		//列间隔
	/**
	 * Used as-is in the vertical shift step.
	 */
	private int verticalSpacing = 10;		//行间隔
	
	
	public DragGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DragGrid(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Every constructor ends here. The dp-to-px conversion works on the field's current value, so
	 * it must run only once per instance.
	 */
	public void init(Context context) {
		vibrator = ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
		horizontalSpacing = StringUtils.dip2px(context, horizontalSpacing);
	}

	/**
	 * On ACTION_DOWN this records the down point and reinstalls the long-press listener, so the
	 * listener reads this gesture's event. Interception itself is left to GridView.
	 */
	public boolean onInterceptTouchEvent(MotionEvent event) {
	    int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN) {
			touchDownX = (int)event.getX();
			touchDownY = (int)event.getY();
			lastTouchX = (int)event.getX();
            lastTouchY = (int)event.getY();
            // The listener keeps this event and reads its coordinates when the long press fires.
            setOnItemClickListener(event);
		}
		return super.onInterceptTouchEvent(event);
	}

	public boolean onTouchEvent(MotionEvent ev) {
	    // Drag handling runs only after a long press has created the floating copy; otherwise the
	    // event goes to GridView as usual.
	    if(dragImage != null && dragPosition != AdapterView.INVALID_POSITION){
            super.onTouchEvent(ev);
	       int x = (int) ev.getX();
            int y = (int) ev.getY();
	       switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) ev.getX();
                lastTouchX = (int) ev.getX();
                touchDownY = (int) ev.getY();
                lastTouchY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The floating copy follows raw screen coordinates, while the hit test below uses
                // view coordinates.
                updateDragViewPosition(x, y, (int)ev.getRawX(), (int)ev.getRawY());
                // Targets are skipped while cells are still sliding, so a fast drag cannot start
                // overlapping shifts.
                if(!isAnimating) {
                    updateDragTarget(x, y);
                }
                if(pointToPosition(x, y) != AdapterView.INVALID_POSITION) {

                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                removeDragView();
                onDrop(x, y);
                // Gives interception back to the parent, undoing the request made when the drag
                // began.
                requestDisallowInterceptTouchEvent(false);
                break;
            }
        }

	    return super.onTouchEvent(ev);
	}

	/**
	 * Keeps the window's top-left at the raw finger point minus the grab offset, and dims it to
	 * 60% opacity.
	 */
	private void updateDragViewPosition(int x, int y, int rawx, int rawy) {
		if (dragImage != null) {
			windowParams.alpha = 0.6F;
			windowParams.x = (rawx - dragOffsetX);
			windowParams.y = (rawy - dragOffsetY);
			windowManager.updateViewLayout(dragImage, windowParams);
		}
	}

	/*松手时通知适配器和监听器*/
	private void onDrop(int x, int y) {
        // pointToPosition gives INVALID_POSITION when the finger is released outside any cell; the
        // value is passed to the adapter unchanged.
        int dropPosition = pointToPosition(x, y);
        ((ChannelEditAdapter)getAdapter()).showAllChannels(dropPosition);
        if(dragListener != null) {
            dragListener.onDrop();
        }
    }

	/*长按事件监听:在这个方法中初始化拖动*/
        public void setOnItemClickListener(MotionEvent event) {
            // Installs an item long-press listener bound to the given down event. It runs on every
            // ACTION_DOWN, so the latest event is the one used.
            final MotionEvent motionEvent = event;
             setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                    int i = (int) motionEvent.getX();
                    int j = (int) motionEvent.getY();
                    boolean isDrag = false;
                    // Both indexes start at the pressed cell. Index 0 returns false, so GridView
                    // handles that press normally.
                    dragPosition = startPosition = position;

                    /*第一项不响应拖动*/
                    if(startPosition < 1) {
                        isDrag = false;
                    } else {
                        if(dragListener != null)
                            dragListener.onItemLongClick2(parent, view, position, id);
                        // getChildAt takes a child index, so the first visible position is
                        // subtracted from the adapter position.
                        ViewGroup touchItem = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
                        TextView channelTextView = (TextView)touchItem.findViewById(R.id.channel_text_item);
                        channelTextView.setSelected(true);
                        channelTextView.setEnabled(false);
                        itemHeight = touchItem.getHeight();
                        itemWidth = touchItem.getWidth();
                        itemCount = getCount();
                        //行数totalRows：
                        totalRows = itemCount / numColumns;
                        remainderCount = itemCount % numColumns;
                        if(remainderCount != 0) {
                            totalRows++;
                        }
                        if(dragPosition != AdapterView.INVALID_POSITION) {
                            //dragpoint:
                            dragOffsetX = lastTouchX - touchItem.getLeft();
                            dragOffsetY = lastTouchY - touchItem.getTop();
                            rawOffsetX = ((int)(motionEvent.getRawX() - i));
                            rawOffsetY = ((int)(motionEvent.getRawY() - j));
                            dragItem = touchItem;
                            // Clearing the old cache before enabling it makes getDrawingCache
                            // render the cell as it looks now; that render is then copied into the
                            // drag bitmap.
                            touchItem.destroyDrawingCache();
                            touchItem.setDrawingCacheEnabled(true);
                            Bitmap dragBitmap = Bitmap.createBitmap(touchItem.getDrawingCache());
                            //startDrag:
                            vibrator.vibrate(50);
                            startDrag(dragBitmap, (int) motionEvent.getRawX(), (int) motionEvent.getRawY());
                            prepareDrag();
                            // The real cell is hidden, so only the floating copy shows while
                            // dragging.
                            touchItem.setVisibility(View.INVISIBLE);
                            isDrag = true;
                            isAnimating = false;
                            // Stops parent views from taking the following moves; released on up
                            // or cancel.
                            requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Returning true marks the long press as consumed.
                    return isDrag;
                }
            });
        }

    /**
     * Removes any earlier floating copy, then adds an ImageView of the snapshot as a separate
     * window at the raw point minus the grab offset, scaled by dragScale.
     */
    public void startDrag(Bitmap bm, int x, int y) {
        removeDragView();
        this.windowParams = new WindowManager.LayoutParams();
        this.windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.windowParams.x = (x - dragOffsetX);
        this.windowParams.y = (y - dragOffsetY);
        this.windowParams.width = ((int) (dragScale * bm.getWidth()));
        this.windowParams.height = ((int) (dragScale * bm.getHeight()));
        // Not focusable and not touchable, so touches still reach this grid and keep driving the
        // drag.
        this.windowParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        this.windowParams.format = PixelFormat.TRANSLUCENT;
        this.windowParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        windowManager.addView(iv, this.windowParams);
        dragImage = iv;
    }

    /**
     * Does nothing when no copy is attached, so it can run before every drag and on every up or
     * cancel.
     */
    private void removeDragView() {
        if (dragImage != null) {
            this.windowManager.removeView(this.dragImage);
            dragImage = null;
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height lets GridView report the full height of all rows instead of a
        // scrolling window.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private void prepareDrag() {
    }

    /**
     * Each delta is counted in the item's own width or height.
     * Fill-after holds the item in its moved place until the adapter reorders.
     */
    public Animation createMoveAnimation(float xDelta, float yDelta) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, xDelta, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, yDelta);
        animation.setFillAfter(true);
        // Each shift lasts 300 ms, and isAnimating stays true at least that long.
        animation.setDuration(300L);
        return animation;
    }

    /*把适配器移动到移动的目标位置上，即刷新适配器(移动终点， 移动起点)*/
    public void updateDragTarget(int x, int y) {
        // Hit test in view coordinates; index 0, empty space and the dragged cell itself are
        // ignored.
        int position = pointToPosition(x, y);
        // 首先确定拖动项已不再是开始项。
        if (position > 0 && position != AdapterView.INVALID_POSITION && position != dragPosition) {
            targetPosition = position;
            if(dragPosition != startPosition) {
                dragPosition = startPosition;
            }
            /*需要移动的项数*/
            int offset = 0;
            if(dragPosition != startPosition && dragPosition == targetPosition) {
                offset = 0;
            } else {
                // Number of cells to shift, counted from the committed position, e.g. dragging
                // from 2 to 5 gives 3 and shifts cells 3, 4 and 5 back by one slot.
                offset = position - dragPosition;
            }
            if(offset != 0) {
                int abs = Math.abs(offset);
                //判断是否越过自己原来的位置。
                if(position != dragPosition) {
                    ViewGroup start = (ViewGroup) getChildAt(dragPosition);
                    start.setVisibility(View.INVISIBLE);

                    /*
                     * x_vlaue为动画改变的步进数据
                     * */
                    float x_vlaue = (float) horizontalSpacing / itemWidth  + 1;
                    float y_value = (float) verticalSpacing / itemHeight + 1;
                    Log.d("x_vlaue","x_vlaue = "+x_vlaue);
                    for(int i = 0 ; i < abs; i++) {
                        float xDelta = 0;
                        float yDelta = 0;
                        //从起始元素开始：
                        if(offset > 0) {    //拖动目标项在原起始项的右侧
                            animPosition = dragPosition + i + 1;
                            // With 4 columns, dragging from 2 to 5 moves cell 3 left (same row),
                            // moves cell 4 right three steps and up one (it starts a row) into
                            // slot 3, and moves cell 5 left.
                            if(dragPosition / numColumns == animPosition / numColumns) {
                                /**
                                 * dragPosition/numColumns 是原起始项的行数
                                 * animPosition/numColumns 是遍历移动项的行数
                                 * 这个判断表示在一行上左移的动画
                                 */
                                xDelta = -x_vlaue;
                            } else if(animPosition % numColumns == 0) {	//行首项移到上一行末尾
                                xDelta = x_vlaue * 3;	//注意这里3是用常量表示的，在GridView要为4列时这里才能正确的显示出移动状态。
                                yDelta = -y_value;
                            } else {//在同一行左移
                                xDelta = -x_vlaue;
                            }
                        } else {	//拖动目标项在原起始项的左侧，所插入项后面的项都右移一位，最后一项上右移到下一行
                            // Mirror case: dragging from 5 to 2 moves cell 4 right, moves cell 3
                            // down one and left three steps (it ends a row) into slot 4, and moves
                            // cell 2 right.
                            animPosition = dragPosition - i - 1;
                            if(dragPosition / numColumns == animPosition / numColumns) {
                                xDelta = x_vlaue;
                            } else if((animPosition + 1) % numColumns == 0) {
                                yDelta = y_value;
                                xDelta = -x_vlaue * 3;
                            } else {
                                xDelta = x_vlaue;
                            }
                        }
                        ViewGroup animView = (ViewGroup) getChildAt(animPosition);
                        Animation moveAnimation = createMoveAnimation(xDelta, yDelta);
                        animView.startAnimation(moveAnimation);
                        //在移动到目标位置时记录动画，这时的动画将是最后一个完成的
                        if(animPosition == targetPosition) {
                            lastAnimationTag = moveAnimation.toString();
                        }
                        moveAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // 在Item动画未完成时不允许在次触发事件，影响移动处理，造成移动过程漏项的现象
                                isAnimating = true;
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {}

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                //在最后一个动画结束后改变ChannelEditAdapter中Item的位置
                                if (animation.toString().equalsIgnoreCase(lastAnimationTag)) {
                                    ChannelEditAdapter channelEditAdapter = (ChannelEditAdapter) getAdapter();
                                    // The old start is saved because startPosition is overwritten
                                    // before the listener is called.
                                    int sp = startPosition;
                                    channelEditAdapter.moveChannel(startPosition, targetPosition);
                                    // Both indexes now match the adapter's new order, so the next
                                    // move counts from here.
                                    startPosition = targetPosition;
                                    dragPosition = targetPosition;
                                    // Clearing the flag lets ACTION_MOVE choose a new target
                                    // again.
                                    isAnimating = false;
                                    if (dragListener != null) {
                                        dragListener.onItemMoved(sp, targetPosition);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The listener receives the long press on a draggable cell, each committed move and the drop.
     */
    public void setOnDragGridItemLongClickListener(OnDragGridListener listener) {
        this.dragListener = listener;
    }

    public interface OnDragGridListener {
        /**
         * Item移动回调接口
         * @param oldPosition
         * @param newPosition
         */
        public void onItemMoved(int oldPosition, int newPosition);

        /**
         * Called on the long press of any cell other than the first, before the drag starts.
         */
        public void onItemLongClick2(AdapterView<?> parent, View view, int position, long id);

        /**
         * Called on every up or cancel during a drag, after the adapter's showAllChannels.
         */
        public void onDrop();
    }
}
