/*
 * Turns an inflated fragment_product view tree into typed view references. inflate inflates the
 * layout unattached and hands its root to bind. bind looks up each required id in a fixed order
 * and wraps the included stepper in its own binding. A missing view aborts with an exception that
 * names its id, so a returned binding has every field set. The constructor is private, so
 * instances come only from bind.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_product: the product's image, texts, quantity stepper (the included
 * custom_stepper) and Add to Cart button, all required descendants of the ScrollView root.
 */
public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAddToCart;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final CustomStepperBinding stepper;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTotal;

  private FragmentProductBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnAddToCart,
      @NonNull ImageView imgProduct, @NonNull CustomStepperBinding stepper,
      @NonNull TextView txtDescription, @NonNull TextView txtName, @NonNull TextView txtPrice,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.imgProduct = imgProduct;
    this.stepper = stepper;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand afterwards, so bind always gets the layout's
    // root rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_add_to_cart;
      MaterialButton btnAddToCart = (MaterialButton) rootView.findViewById(id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.img_product;
      ImageView imgProduct = (ImageView) rootView.findViewById(id);
      if (imgProduct == null) {
        break missingId;
      }

      // Only the include's root is checked here; the views inside it are left to
      // CustomStepperBinding.bind.
      id = R.id.stepper;
      View stepperView = rootView.findViewById(id);
      if (stepperView == null) {
        break missingId;
      }
      CustomStepperBinding stepper = CustomStepperBinding.bind(stepperView);

      id = R.id.txt_description;
      TextView txtDescription = (TextView) rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = (TextView) rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = (TextView) rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      // The cast assumes the given view is the layout's ScrollView root; any other root type fails
      // here with a ClassCastException.
      return new FragmentProductBinding((ScrollView) rootView, btnAddToCart, imgProduct, stepper,
          txtDescription, txtName, txtPrice, txtTotal);
    }
    // Reached only through a break. getResourceName gives the full name for the message, such as
    // com.quaberel:id/txt_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
