/*
 * Binds the fragment_order_detail layout, a ScrollView with a RecyclerView, an order-total
 * TextView and a RelativeLayout, to final fields. inflate builds the tree and calls bind. Unlike
 * the other children, container is not found by ID but is taken from the root, so container and
 * getRoot() return the same object. Only the three ID lookups can trigger the missing-view
 * exception.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;

public final class FragmentOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final RecyclerView recyv;

  @NonNull
  public final TextView txtOrderTotal;

  @NonNull
  public final RelativeLayout wrapper;

  private FragmentOrderDetailBinding(@NonNull ScrollView rootView, @NonNull ScrollView container,
      @NonNull RecyclerView recyv, @NonNull TextView txtOrderTotal,
      @NonNull RelativeLayout wrapper) {
    this.rootView = rootView;
    this.container = container;
    this.recyv = recyv;
    this.txtOrderTotal = txtOrderTotal;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView root is returned; if attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the container
      ScrollView container = (ScrollView) rootView;

      // The container cast above either succeeds or throws ClassCastException, so it needs no null
      // check; id tracking starts with this lookup.
      id = R.id.recyv;
      RecyclerView recyv = rootView.findViewById(id);
      if (recyv == null) {
        break missingId;
      }

      id = R.id.txt_order_total;
      TextView txtOrderTotal = rootView.findViewById(id);
      if (txtOrderTotal == null) {
        break missingId;
      }

      id = R.id.wrapper;
      RelativeLayout wrapper = rootView.findViewById(id);
      if (wrapper == null) {
        break missingId;
      }

      // rootView and container are passed as the same ScrollView instance.
      return new FragmentOrderDetailBinding((ScrollView) rootView, container, recyv, txtOrderTotal,
          wrapper);
    }
    // Names the first of recyv, txt_order_total or wrapper that was absent, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
