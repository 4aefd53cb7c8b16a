/*
 * Binds the fragment_checkout_fragment layout under a ScrollView root: an order button, a
 * checkbox, billing and shipping TextInputEditText fields, a TextInputLayout, bank and cash radio
 * buttons, a price TextView and a progress bar. The inflate methods produce the view tree, and
 * bind pulls each child out by ID in declaration order. The result exposes every child as a final
 * field, and bind throws if any of them is absent.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentCheckoutFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnOrderProduct;

  @NonNull
  public final CheckBox cbSame;

  @NonNull
  public final TextInputEditText inputBillingAddress;

  @NonNull
  public final TextInputEditText inputShippingAddress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbBank;

  @NonNull
  public final RadioButton rbCash;

  @NonNull
  public final TextView txtPrice;

  /**
   * Found by its own ID, separately from inputShippingAddress; both lookups must succeed for bind
   * to return.
   */
  @NonNull
  public final TextInputLayout wrapperShipping;

  private FragmentCheckoutFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnOrderProduct, @NonNull CheckBox cbSame,
      @NonNull TextInputEditText inputBillingAddress,
      @NonNull TextInputEditText inputShippingAddress, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rbBank, @NonNull RadioButton rbCash, @NonNull TextView txtPrice,
      @NonNull TextInputLayout wrapperShipping) {
    this.rootView = rootView;
    this.btnOrderProduct = btnOrderProduct;
    this.cbSame = cbSame;
    this.inputBillingAddress = inputBillingAddress;
    this.inputShippingAddress = inputShippingAddress;
    this.progressBar = progressBar;
    this.rbBank = rbBank;
    this.rbCash = rbCash;
    this.txtPrice = txtPrice;
    this.wrapperShipping = wrapperShipping;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root needs attachToRoot false here; when attachToParent is true, the root is
    // added to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_checkout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, which is what the error path reports after a break.
    missingId: {
      id = R.id.btn_order_product;
      AppCompatButton btnOrderProduct = rootView.findViewById(id);
      if (btnOrderProduct == null) {
        break missingId;
      }

      id = R.id.cb_same;
      CheckBox cbSame = rootView.findViewById(id);
      if (cbSame == null) {
        break missingId;
      }

      id = R.id.input_billing_address;
      TextInputEditText inputBillingAddress = rootView.findViewById(id);
      if (inputBillingAddress == null) {
        break missingId;
      }

      id = R.id.input_shipping_address;
      TextInputEditText inputShippingAddress = rootView.findViewById(id);
      if (inputShippingAddress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_bank;
      RadioButton rbBank = rootView.findViewById(id);
      if (rbBank == null) {
        break missingId;
      }

      id = R.id.rb_cash;
      RadioButton rbCash = rootView.findViewById(id);
      if (rbCash == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.wrapper_shipping;
      TextInputLayout wrapperShipping = rootView.findViewById(id);
      if (wrapperShipping == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all nine children were found, so a wrong root type
      // surfaces as ClassCastException.
      return new FragmentCheckoutFragmentBinding((ScrollView) rootView, btnOrderProduct, cbSame,
          inputBillingAddress, inputShippingAddress, progressBar, rbBank, rbCash, txtPrice,
          wrapperShipping);
    }
    // Resolves the integer ID of the first missing view to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
