/*
 * Binds the fragment_listing layout, a RelativeLayout holding a GridView and a ProgressBar, to
 * final fields. inflate creates the tree and calls bind, which requires both children and throws,
 * naming the ID, if either is absent.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;

public final class FragmentListingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridListing;

  @NonNull
  public final ProgressBar progressbar;

  private FragmentListingBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridListing,
      @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.gridListing = gridListing;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the RelativeLayout rather than parent because attachToRoot is false; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception below reports exactly the view that was
    // missing.
    missingId: {
      id = R.id.grid_listing;
      GridView gridListing = rootView.findViewById(id);
      if (gridListing == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentListingBinding((RelativeLayout) rootView, gridListing, progressbar);
    }
    // Converts the failing integer ID into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
