/*
 * Binds the fragment_order_listing layout, a RelativeLayout holding a TableLayout and a
 * ProgressBar, to final fields. inflate creates the view tree and hands it to bind. bind requires
 * both children and throws, naming the missing ID, if either is absent.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;

public final class FragmentOrderListingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayout orderTable;

  @NonNull
  public final ProgressBar progressbar;

  private FragmentOrderListingBinding(@NonNull RelativeLayout rootView,
      @NonNull TableLayout orderTable, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.orderTable = orderTable;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the RelativeLayout rather than parent; attaching happens afterwards
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_order_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The table is checked first, so if both views are missing the message names order_table.
      id = R.id.order_table;
      TableLayout orderTable = rootView.findViewById(id);
      if (orderTable == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // Needs a RelativeLayout root, otherwise this cast throws ClassCastException.
      return new FragmentOrderListingBinding((RelativeLayout) rootView, orderTable, progressbar);
    }
    // Turns the failing ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
