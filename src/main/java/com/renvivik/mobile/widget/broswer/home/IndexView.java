/*
 * Hosts the home menu screen and takes over touch routing for it. The constructor inflates the
 * pager, enlarge view, move view, indicator, search layout, logo and directory view, then binds
 * the pager to this view's page callbacks. dispatchTouchEvent records each press. A press on the
 * search engine view or scan button goes straight to the children. Other moves go through
 * handleTouch: it first offers them to TouchEventHandler, and once that declines it locks the
 * gesture into a vertical drag handled by HomeDragAnimator or into ordinary child dispatch. On
 * release, edit mode is switched off for a tap that stayed within the touch slop. setHomeListener2
 * must run before the first touch, since the touch handler it creates is used without a null
 * check.
 */
package com.renvivik.mobile.widget.broswer.home;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.home.dir.DirView;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.event.TouchEventHandler;
import com.renvivik.mobile.widget.broswer.home.touch.type.TouchWayType;
import com.renvivik.mobile.widget.broswer.navi.home.setting.SettingSearchLayout;
import com.renvivik.mobile.widget.show.IndicatorView;

import app.home.drag.HomeDragAnimator;

import app.home.HomeFragmentView;

import pager.PageChangeListener;
import pager.ViewPagerBinder;

import app.image.ResourceUtils;

public class IndexView extends FrameLayout implements PageChangeListener {
    public MenuHomeViewPager viewPager;
    public EnlargeItemView enlargeView;
    public MoveView moveView;
    public IndicatorView indicatorView;
    public SettingSearchLayout searchLayout;
    public ImageView logoView;
    public DirView dirView;
    private float downX;
    private float downY;
    private int touchSlop;
    private boolean outsideTouch;
    private HomeFragmentView homeListener;
    private HomeDragAnimator touchHandler;
    public TouchEventHandler touchEventHandler;

    public IndexView(@NonNull Context context) {
        this(context, null);
    }

    public IndexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.home_menu_index, this, true);
        viewPager = findViewById(R.id.viewpager);
        enlargeView = findViewById(R.id.enlarge_view);
        moveView = findViewById(R.id.move_view);
        indicatorView = findViewById(R.id.indicator_view);
        searchLayout = findViewById(R.id.searchLayout);
        logoView = findViewById(R.id.logo_iv);
        dirView = findViewById(R.id.dir_view);
        viewPager.setIndicatorView(indicatorView);
        new ViewPagerBinder(viewPager, this);
        //防抖阀值
        touchSlop = ResourceUtils.getDimensionPixel(R.dimen.dp_5);
    }

    /**
     * Routing chosen for the current gesture: set on each press and refined by handleTouch while
     * the finger moves.
     */
    private TouchWayType touchWay;
    /**
     * Reference point for the touch-slop test; moved to the latest position each time the gesture
     * is re-evaluated.
     */
    private PointF touchPoint = new PointF();

    /**
     * Expects touchWay to have been set by an ACTION_DOWN first, because the switch below reads it
     * directly.
     */
    public boolean handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Once COLLECTION or SUPPER is chosen, later moves go straight to that branch; NONO and
        // DISPACTH fall into the default branch and are re-evaluated on every move.
        switch (touchWay) {
            case COLLECTION:
                if (this.getVisibility() == View.VISIBLE && touchHandler != null) {
                    touchHandler.onDragMove(event);
                }
                break;
            case SUPPER:
                super.dispatchTouchEvent(event);
                break;
            default:
                float curX = event.getX();
                float curY = event.getY();
                // TouchEventHandler gets first claim on every undecided move; while it accepts,
                // the gesture stays DISPACTH and nothing else sees the move.
                if (!touchEventHandler.handleMove(event)) {
                    touchWay = TouchWayType.NONO;
                    // No movement since the press keeps the gesture undecided, so the next move is
                    // evaluated again.
                    if (Math.abs(curY - downY) == 0 && Math.abs(curX - downX) == 0) {

                    } else {
                        // Vertical movement larger than horizontal starts a drag, unless the
                        // directory view is open; for example, moving 40 down and 10 across gives
                        // COLLECTION, and 10 down and 40 across gives SUPPER.
                        boolean isCollection = (Math.abs(curY - downY) > Math.abs(curX - downX))&&(dirView.getVisibility() != View.VISIBLE);
                        touchWay = isCollection ? TouchWayType.COLLECTION : TouchWayType.SUPPER;
                    }
                    touchPoint.x = x;
                    touchPoint.y = y;
                    outsideTouch = false;
                } else {
                    touchWay = TouchWayType.DISPACTH;
                }
                break;
        }
        // Builds a box reaching touchSlop pixels either side of the reference point; with a slop
        // of 10 around (200, 400), a move to (215, 400) falls outside.
        if (touchWay != TouchWayType.DISPACTH) {
            RectF rectF = new RectF(touchPoint.x - touchSlop, touchPoint.y - touchSlop
                    , touchPoint.x + touchSlop, touchPoint.y + touchSlop);
            // Once the finger has left the box, outsideTouch stays true until the next press or
            // re-evaluation resets it, so moving back inside does not count as a tap again.
            if (!outsideTouch) {
                outsideTouch = !rectF.contains(x, y);
            }
        }
        return true;
    }

    public void setHomeListener2(HomeFragmentView homeListener) {
        this.homeListener = homeListener;
        this.touchEventHandler = new TouchEventHandler(homeListener);
        this.touchHandler = new HomeDragAnimator(homeListener);
        this.dirView.getContentView().setHomeListener(homeListener);
        this.viewPager.setHomeListener(homeListener);
    }

    private Handler delayHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Children still receive the press so their own state starts normally, but
                // returning true below keeps the rest of the gesture coming to this method.
                super.dispatchTouchEvent(event);
                downX = event.getX();
                downY = event.getY();
                if (touchHandler != null) {
                    touchHandler.onDragStart(event);
                }
                RectF rectF1 = new RectF(ResourceUtils.getViewRect(searchLayout.getEngineView()));
                RectF rectF2 = new RectF(ResourceUtils.getViewRect(searchLayout.getScanButton()));
                if (rectF1.contains(downX, downY) || rectF2.contains(downX, downY)) {
                    touchWay = TouchWayType.SUPPER;
                } else {
                    touchWay = TouchWayType.NONO;
                }
                outsideTouch = false;
                touchEventHandler.dispatchDown(event);
                // Restarts the hold timer. If no move arrives within 600 ms, the press is run
                // through handleTouch, so TouchEventHandler can claim a gesture that stays still.
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.postDelayed(() -> dispatchTouchLater(event), 600L);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Any movement cancels the pending hold check, and moves reach children only
                // through the SUPPER branch of handleTouch.
                delayHandler.removeCallbacksAndMessages(null);
                handleTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                super.dispatchTouchEvent(event);
                delayHandler.removeCallbacksAndMessages(null);
                // Skipped while the directory view is open, matching handleTouch, which never
                // starts a drag in that state.
                if (touchHandler != null &&(dirView.getVisibility() != View.VISIBLE) ) {
                    touchHandler.onDragEnd(event);
                }
                boolean consume = touchEventHandler.handleUp(event);
                boolean isDispatchTouch = touchWay == TouchWayType.DISPACTH;
                // Edit mode ends only when neither handler took the gesture and the finger stayed
                // within the slop box.
                if (!consume && !isDispatchTouch && !outsideTouch) {
                    MenuPageHelper.getInstance().setEditMode(false);
                }
                break;
            default:
                // Other actions, such as extra pointers, are swallowed without processing.
                return true;
        }
        return false;
    }

    private void dispatchTouchLater(MotionEvent event) {
        handleTouch(event);
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions include the loop copies at both ends, so this index matches the page
        // list from getViewList.
        moveView.setParentView((ViewGroup) viewPager.getViewList().get(position));
    }

    /**
     * A separate handler from delayHandler, so clearing the pending refresh never cancels the
     * touch hold check, and vice versa.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Debounces: calls within 300 ms of each other collapse into a single recalculation.
     */
    public void scheduleRefresh() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::refreshPager, 300L);
    }

    private void refreshPager() {
        viewPager.requestRecalc();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) indicatorView.getLayoutParams();
        // Places the indicator a fixed distance above the bottom; with a height of 2000 and dp_120
        // resolving to 360, the top margin is 1640.
        layoutParams.topMargin = h - getContext().getResources().getDimensionPixelSize(R.dimen.dp_120);
        indicatorView.setLayoutParams(layoutParams);
    }
}
