// Stand-in for the adapter of the autoimageslider library, which no registry here serves: a
// SliderView asks it for one page view at a time.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
  private Runnable observer;

  public abstract VH onCreateViewHolder(ViewGroup parent);

  public abstract void onBindViewHolder(@NonNull VH viewHolder, int position);

  public abstract int getCount();

  public void notifyDataSetChanged() {
    if (observer != null) {
      observer.run();
    }
  }

  void setObserver(Runnable observer) {
    this.observer = observer;
  }

  public static class ViewHolder {
    public final View itemView;

    public ViewHolder(View itemView) {
      this.itemView = itemView;
    }
  }
}
