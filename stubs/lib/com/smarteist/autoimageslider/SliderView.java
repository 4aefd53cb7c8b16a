// Stand-in for the autoimageslider library's SliderView, which no registry here serves: a small
// working pager that shows one slide of its adapter at a time, with a row of indicator dots, a
// swipe to the next or previous slide and an auto cycle. Direction 2 goes back and forth, any
// other direction forward and round.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Each change of adapter, position or dot colour runs showPage, which rebuilds the one page view
 * for the current position, clamped to the last slide, and one dot per slide. notifyDataSetChanged
 * reaches showPage through the observer set in setSliderAdapter. The cycle runnable, posted by
 * startAutoCycle, reposts itself every scrollTimeInSec seconds and stops once autoCycle is false
 * or the view is detached.
 */
public class SliderView extends FrameLayout {
  private final FrameLayout page;
  private final LinearLayout indicator;
  private final GestureDetector swipe;
  private SliderViewAdapter adapter;
  private int currentPagePosition;
  private int autoCycleDirection;
  private int scrollTimeInSec = 2;
  private boolean autoCycle;
  private boolean forward = true;
  private int selectedColor = 0xFFFFFFFF;
  private int unselectedColor = 0x88FFFFFF;
  private final Runnable cycle = new Runnable() {
    @Override
    public void run() {
      if (!autoCycle) {
        return;
      }
      int count = getCount();
      if (count > 1) {
        if (autoCycleDirection == 2) {
          if (currentPagePosition == count - 1) {
            forward = false;
          } else if (currentPagePosition == 0) {
            forward = true;
          }
          setCurrentPagePosition(currentPagePosition + (forward ? 1 : -1));
        } else {
          setCurrentPagePosition((currentPagePosition + 1) % count);
        }
      }
      postDelayed(this, scrollTimeInSec * 1000L);
    }
  };

  public SliderView(Context context) {
    this(context, null);
  }

  public SliderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    page = new FrameLayout(context);
    addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    indicator = new LinearLayout(context);
    addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDown(MotionEvent e) {
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int count = getCount();
        if (count > 1) {
          setCurrentPagePosition((currentPagePosition + (velocityX < 0 ? 1 : count - 1)) % count);
        }
        return true;
      }
    });
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    swipe.onTouchEvent(event);
    return false;
  }

  public void setSliderAdapter(SliderViewAdapter adapter) {
    this.adapter = adapter;
    adapter.setObserver(this::showPage);
    currentPagePosition = 0;
    showPage();
  }

  private int getCount() {
    return adapter == null ? 0 : adapter.getCount();
  }

  @SuppressWarnings("unchecked")
  private void showPage() {
    page.removeAllViews();
    int count = getCount();
    if (count > 0) {
      currentPagePosition = Math.min(currentPagePosition, count - 1);
      SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(page);
      adapter.onBindViewHolder(holder, currentPagePosition);
      page.addView(holder.itemView);
    }
    indicator.removeAllViews();
    int size = (int) (8 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < count; i++) {
      GradientDrawable dot = new GradientDrawable();
      dot.setShape(GradientDrawable.OVAL);
      dot.setColor(i == currentPagePosition ? selectedColor : unselectedColor);
      View view = new View(getContext());
      view.setBackground(dot);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
      params.setMargins(size / 2, size, size / 2, size);
      indicator.addView(view, params);
    }
  }

  public int getCurrentPagePosition() {
    return currentPagePosition;
  }

  public void setCurrentPagePosition(int position) {
    currentPagePosition = Math.max(0, position);
    showPage();
  }

  public void setIndicatorEnabled(boolean enabled) {
    indicator.setVisibility(enabled ? VISIBLE : GONE);
  }

  /**
   * The library applies the chosen indicator animation; this stub ignores it, as
   * setSliderTransformAnimation below ignores the page transform.
   */
  public void setIndicatorAnimation(IndicatorAnimationType type) {
  }

  public void setSliderTransformAnimation(SliderAnimations animation) {
  }

  public void setIndicatorSelectedColor(int color) {
    selectedColor = color;
    showPage();
  }

  public void setIndicatorUnselectedColor(int color) {
    unselectedColor = color;
    showPage();
  }

  public int getAutoCycleDirection() {
    return autoCycleDirection;
  }

  public void setAutoCycleDirection(int direction) {
    autoCycleDirection = direction;
  }

  public int getScrollTimeInSec() {
    return scrollTimeInSec;
  }

  public void setScrollTimeInSec(int seconds) {
    scrollTimeInSec = seconds;
  }

  public boolean isAutoCycle() {
    return autoCycle;
  }

  public void setAutoCycle(boolean autoCycle) {
    this.autoCycle = autoCycle;
  }

  public void startAutoCycle() {
    removeCallbacks(cycle);
    postDelayed(cycle, scrollTimeInSec * 1000L);
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(cycle);
    super.onDetachedFromWindow();
  }
}
