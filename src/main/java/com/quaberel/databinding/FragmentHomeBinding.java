/*
 * Binds the fragment_home layout, a ScrollView containing two FrameLayouts, an autoimageslider
 * SliderView and a ProgressBar, to final fields. inflate builds the tree and hands it to bind.
 * bind checks the four children in order and either returns the binding or throws, naming the
 * first absent ID.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;
import com.smarteist.autoimageslider.SliderView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final FrameLayout flOffer;

  @NonNull
  public final SliderView slider;

  @NonNull
  public final ProgressBar sliderProgressbar;

  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flMenu,
      @NonNull FrameLayout flOffer, @NonNull SliderView slider,
      @NonNull ProgressBar sliderProgressbar) {
    this.rootView = rootView;
    this.flMenu = flMenu;
    this.flOffer = flOffer;
    this.slider = slider;
    this.sliderProgressbar = sliderProgressbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView itself comes back; parent is still used for layout
    // params and is added to only when attachToParent is true, which requires it non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the remaining lookups and falls through to the
    // error path, with id set to the ID that was not found.
    missingId: {
      id = R.id.fl_menu;
      FrameLayout flMenu = rootView.findViewById(id);
      if (flMenu == null) {
        break missingId;
      }

      id = R.id.fl_offer;
      FrameLayout flOffer = rootView.findViewById(id);
      if (flOffer == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderView slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.slider_progressbar;
      ProgressBar sliderProgressbar = rootView.findViewById(id);
      if (sliderProgressbar == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast requires the root to be a ScrollView.
      return new FragmentHomeBinding((ScrollView) rootView, flMenu, flOffer, slider,
          sliderProgressbar);
    }
    // For example, a layout without R.id.slider would stop here after finding both FrameLayouts
    // and report the slider entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
