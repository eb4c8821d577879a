/*
 * Holds a front panel that slides sideways to uncover a left or a right side panel, drawn over a
 * full-size wallpaper image. mScrollX is the single offset state: positive uncovers the left
 * panel, negative the right panel, and it is applied through the front panel's gravity and
 * margins. dispatchTouchEvent hands touches to whichever layer is fully shown and feeds every
 * event to a GestureDetector. onScroll then drags the front panel and cancels the children's
 * touch. On finger up the offset snaps to the nearest state with a Scroller, which computeScroll
 * steps frame by frame.
 */
package com.raltetix.news.yuhangrb.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.raltetix.news.yuhangrb.R;
import com.totyu.lib.util.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SlidingLayout extends FrameLayout implements GestureDetector.OnGestureListener {
    private float mLastMotionX;
    /**
     * Offset the front panel had when the current gesture went down. onScroll adds the drag
     * distance to it.
     */
    private int mStartPos;
    private GestureDetector mGestureDetector;
    /**
     * true from the first onScroll of a gesture until ACTION_UP. While set, children receive no
     * touch events.
     */
    private boolean mSliding;

    private Scroller mScroller;

    private View mFrontLayout;
    private SideLayout mLeftLayout;
    private SideLayout mRightLayout;
    private int mShadowWidth;

    /**
     * Current horizontal offset of the front panel. It stays within [-right panel width, left
     * panel width].
     */
    private int mScrollX;
    private ImageView imageAnimation;
    private TranslateAnimation right;
    private TranslateAnimation left;

    public SlidingLayout(Context context) {
        super(context);
        init();
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public SlidingLayout(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    /**
     * Plays two 25-second translations of the wallpaper image in a loop. Each one starts the other
     * when it ends, so the image moves one parent width left, then back, for as long as the view
     * lives.
     */
    private void addAnimation() {
    	// 参数依次为：横向起点类型、横向起点、横向终点类型、横向终点、纵向起点类型、纵向起点、纵向终点类型、纵向终点
    	// RELATIVE_TO_PARENT：相对于父类（按父的宽高做参考），数值为百分比
    	right = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,Animation.RELATIVE_TO_PARENT, -1.0f,
    			Animation.RELATIVE_TO_PARENT, 0.0f,Animation.RELATIVE_TO_PARENT, 0.0f);//向左移动  
    	left = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,Animation.RELATIVE_TO_PARENT, 0f,
    			Animation.RELATIVE_TO_PARENT, 0.0f,Animation.RELATIVE_TO_PARENT, 0.0f); //向右移动 


    	right.setDuration(25000); //设置播放时长  
    	left.setDuration(25000);//设置播放时长  


    	// Keeps the image at the end position until the other animation starts, so it does not
    	// jump back between the two.
    	right.setFillAfter(true); //设置最后停留在动画结束时的状态
    	left.setFillAfter(true); //设置最后停留在动画结束时的状态


    	
    	right.setAnimationListener(new Animation.AnimationListener(){  
    		@Override  
    		public void onAnimationStart(Animation animation) {  

    		} 
    		@Override  
    		public void onAnimationRepeat(Animation animation) { 

    	   }
    		@Override  
    		public void onAnimationEnd(Animation animation) {  
    			imageAnimation.startAnimation(left);  
      
    		}  
      
    	});
    	
    	
    	left.setAnimationListener(new Animation.AnimationListener(){  
    		@Override  
    		public void onAnimationStart(Animation animation) {  

    		} 
    		@Override  
    		public void onAnimationRepeat(Animation animation) { 

    	   }
    		@Override  
      
    		public void onAnimationEnd(Animation animation) {  
    			imageAnimation.startAnimation(right); 
      
    		}  
      
    	});
    	
    	imageAnimation.startAnimation(right);
    }
    
    /**
     * Picks the wallpaper by the hour on the 24-hour clock. Hours 6 to 16 get the day image.
     * Example: 5 gives pm, 6 gives am, 17 gives pm.
     */
    private void setWallpaperBackground(ImageView image) {
    	SimpleDateFormat sdf = new SimpleDateFormat("HH");
    	int hour = Integer.parseInt(sdf.format(new Date()));
    	if (5 < hour && hour < 17) {
    		image.setImageResource(R.drawable.wallpaper_am);
    	}
    	else {
    		image.setImageResource(R.drawable.wallpaper_pm);
    	}
    }

    /**
     * Children are added bottom to top, and a FrameLayout draws later children above earlier ones.
     * So the wallpaper is at the back, the side panels sit over it, and the front panel covers
     * them all.
     */
    private void init() {
        mShadowWidth = DensityUtils.dp2px(getContext(), 69);
        mScroller = new Scroller(getContext());
        mGestureDetector = new GestureDetector(this);

        imageAnimation = new ImageView(getContext());
        imageAnimation.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setWallpaperBackground(imageAnimation);
        LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageAnimation, imageLayoutParams);
        
        mLeftLayout = new SideLayout(getContext());
        mLeftLayout.setId(R.id.left_layout);
        LayoutParams leftLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(mLeftLayout, leftLayoutParams);

        mRightLayout = new SideLayout(getContext());
        mRightLayout.setId(R.id.right_layout);
        LayoutParams rightLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLayoutParams.gravity = Gravity.RIGHT;
        addView(mRightLayout, rightLayoutParams);

        mFrontLayout = new FrameLayout(getContext());
        mFrontLayout.setId(R.id.front_layout);
        // The front panel is as wide as the screen, so adding a margin shifts it sideways instead
        // of narrowing it.
        android.widget.FrameLayout.LayoutParams frontLayoutParams = new android.widget.FrameLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels, LayoutParams.MATCH_PARENT);
        addView(mFrontLayout, frontLayoutParams);
    }
    
    private List<View> mIgnoredViews = new ArrayList<View>();

    /**
     * Whether the current gesture went down inside an ignored view. Set on every ACTION_DOWN.
     */
    boolean isInIgnoredView = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchResult = false;
        if (!mSliding) {
            if (isFrontShow()) {
                // Only the fully shown layer gets the event. While the front panel is partly
                // moved, none of the three does.
                dispatchResult = mFrontLayout.dispatchTouchEvent(ev);
            }
            if (isLeftShow()) {
                dispatchResult = mLeftLayout.dispatchTouchEvent(ev);
            }
            if (isRightShow()) {
                // The right panel's children expect coordinates relative to the panel, so the
                // event is shifted by the panel's left edge.
                ev.offsetLocation(-mRightLayout.getLeft(), 0);
                dispatchResult = mRightLayout.dispatchTouchEvent(ev);
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isInIgnoredView = isInIgnoredView(ev);
                // A new touch stops a running snap, so the finger takes over from the panel's
                // current position.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning before the gesture detector sees the move means a touch that started
                // in an ignored view cannot start a slide while the front panel is shown.
                if (isInIgnoredView && isFrontShow()) {
                    return false;
                }
                float currentX = ev.getRawX();
                float diff = currentX - mLastMotionX;
                mLastMotionX = currentX;
                // a move is passed on to the gesture detector only when no child consumed it and the finger moved
                if (dispatchResult || diff == 0) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mLeftLayout != null) {
                    // Snaps to whichever state is nearer. Example with a left panel 300 wide: an
                    // offset of 150 returns to the front and 151 opens the left panel. With a
                    // right panel 300 wide, -149 returns to the front and -150 opens the right
                    // panel.
                    if (0 < mScrollX && mScrollX <= mLeftLayout.getMeasuredWidth() / 2) {
                        showFrontLayout();
                    } else if (mScrollX > mLeftLayout.getMeasuredWidth() / 2) {
                        showLeftLayout();
                    }
                }
                if (mRightLayout != null) {
                    if (0 > mScrollX && mScrollX > -(mRightLayout.getMeasuredWidth() / 2)) {
                        showFrontLayout();
                    } else if (mScrollX <= -(mRightLayout.getMeasuredWidth() / 2)) {
                        showRightLayout();
                    }
                }
                mSliding = false;
                break;
            default:
                break;
        }
        return mGestureDetector.onTouchEvent(ev);
    }

    public void showFrontLayout() {
        // Each show method starts an animated scroll from the current offset to its target.
        // invalidate leads to computeScroll, which moves the panel one step per frame.
        mScroller.startScroll(mScrollX, 0, 0 - mScrollX, 0);
        invalidate();
    }

    public void showLeftLayout() {
        if (mLeftLayout != null) {
            mScroller.startScroll(mScrollX, 0, mLeftLayout.getMeasuredWidth() - mScrollX, 0);
            invalidate();
        }
    }

    public void showRightLayout() {
        if (mRightLayout != null) {
            mScroller.startScroll(mScrollX, 0, -mRightLayout.getMeasuredWidth() - mScrollX, 0);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Asks for hardware layers before stepping. After a step, manageLayers(0f) asks to drop
        // them again. Both changes are posted to the handler, not applied at once.
        manageLayers(0.5f);
        if (!mScroller.isFinished()) {
            boolean scrolling = mScroller.computeScrollOffset();
            if (scrolling) {
                // horizontalScrollTo can clamp the value or ignore it, so mScrollX may differ from
                // the scroller's position.
                horizontalScrollTo(mScroller.getCurrX());
                manageLayers(0f);
                invalidate();
            }
        }
    }

    /**
     * Moves the front panel to offset x. A side with no panel or an empty panel refuses the move,
     * and the other side's panel is hidden.
     */
    public void horizontalScrollTo(int x) {
        if (x != mScrollX) {
            if (x > 0) {
                if (mLeftLayout == null || mLeftLayout.getChildCount() == 0) {
                    return;
                }
                if (mRightLayout != null) {
                    mRightLayout.setVisibility(View.GONE);
                }
                mLeftLayout.setVisibility(View.VISIBLE);
                // Clamped to the panel width. Example: a left panel 300 wide with x = 450 gives
                // mScrollX 300 and leftMargin 300.
                if (x > mLeftLayout.getMeasuredWidth()) {
                    x = mLeftLayout.getMeasuredWidth();
                }
                mScrollX = x;
                LayoutParams layoutParams = (LayoutParams) mFrontLayout.getLayoutParams();
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = x;
            } else if (x < 0) {
                if (mRightLayout == null || mRightLayout.getChildCount() == 0) {
                    return;
                }
                if (mLeftLayout != null) {
                    mLeftLayout.setVisibility(View.GONE);
                }
                mRightLayout.setVisibility(View.VISIBLE);
                // Example: a right panel 200 wide with x = -250 gives mScrollX -200, gravity RIGHT
                // and rightMargin 200.
                if (-x > mRightLayout.getMeasuredWidth()) {
                    x = -mRightLayout.getMeasuredWidth();
                }
                mScrollX = x;
                LayoutParams layoutParams = (LayoutParams) mFrontLayout.getLayoutParams();
                layoutParams.gravity = Gravity.RIGHT;
                layoutParams.rightMargin = -x;
                layoutParams.leftMargin = 0;
            } else {
                mScrollX = x;
                LayoutParams layoutParams = (LayoutParams) mFrontLayout.getLayoutParams();
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;
            }
            // The margins are edited in place, so a layout pass is needed before they take effect.
            requestLayout();
        }
    }

    public void horizontalScrollBy(int x) {
        horizontalScrollTo(mScrollX + x);
    }

    public boolean isFrontShow() {
        return mFrontLayout != null && mScrollX == 0;
    }

    public boolean isLeftShow() {
        // An unmeasured panel (width 0) never counts as shown, even though mScrollX is then 0.
        return (mLeftLayout != null && mLeftLayout.getMeasuredWidth() > 0 && mScrollX == mLeftLayout
                .getMeasuredWidth());
    }

    public boolean isRightShow() {
        return (mRightLayout != null && mRightLayout.getMeasuredWidth() > 0 && -mScrollX == mRightLayout
                .getMeasuredWidth());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        LayoutParams layoutParams = (LayoutParams) mFrontLayout.getLayoutParams();
        // Whichever margin is in use gives back the signed offset: leftMargin for a positive
        // offset, minus rightMargin for a negative one.
        mStartPos = layoutParams.leftMargin - layoutParams.rightMargin;
        // Returning true lets the detector go on to report scroll events for this gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap on the exposed part of the front panel while a side panel is open closes the
        // panel.
        if (!isFrontShow() && mFrontLayout.getLeft() < e.getRawX() && e.getRawX() < mFrontLayout.getRight()) {
            showFrontLayout();
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Once a drag starts, the shown layer gets a cancel, so its children drop any pending
        // press or click. Later events are no longer forwarded to it.
        mSliding = true;
        MotionEvent cancelEvent = MotionEvent.obtain(e2);
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
        if (isFrontShow()) {
            mFrontLayout.dispatchTouchEvent(cancelEvent);
        }
        if (isLeftShow()) {
            mLeftLayout.dispatchTouchEvent(cancelEvent);
        }
        if (isRightShow()) {
            cancelEvent.offsetLocation(-mRightLayout.getLeft(), 0);
            mRightLayout.dispatchTouchEvent(cancelEvent);
        }
        // The copy made by obtain must be recycled here, since no one else holds it.
        cancelEvent.recycle();

        // Uses the total drag since the down event, not distanceX. Example: a start offset of 0, a
        // down at raw x 100 and a move to 250 give an offset of 150.
        horizontalScrollTo((int) (e2.getRawX() - e1.getRawX() + mStartPos));

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are not handled, so release always ends in the ACTION_UP snap.
        return false;
    }

    public void addIgnoredView(View v) {
        if (!mIgnoredViews.contains(v)) {
            mIgnoredViews.add(v);
        }
    }

    /**
     * Tests the touch point in this layout's coordinates against each view's hit rectangle, which
     * is in that view's parent's coordinates.
     */
    private boolean isInIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View v : mIgnoredViews) {
            v.getHitRect(rect);
            if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created on the thread that builds the view. The layer changes run later on that thread.
     */
    private Handler mHandler = new Handler();

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void manageLayers(float percentOpen) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }

        // Hardware layers are used only while the fraction is strictly between 0 and 1. Both 0 and
        // 1 give no layer.
        boolean layer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && percentOpen > 0.0f && percentOpen < 1.0f;
        final int layerType = layer ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
        // Posts only when the front panel's layer type differs. The side panels are set to the
        // same type without being checked.
        if (layerType != mFrontLayout.getLayerType()) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    mFrontLayout.setLayerType(layerType, null);
                    if (mLeftLayout != null) {
                        mLeftLayout.setLayerType(layerType, null);
                    }
                    if (mRightLayout != null) {
                        mRightLayout.setLayerType(layerType, null);
                    }
                }
            });
        }
    }
}
