/*
 * Binds the activity_confirmation layout, rooted at a ScrollView, to typed fields for a divider
 * view, a continue button, an icon and several text views. Both inflate overloads end in bind,
 * which searches the tree for each required id in a fixed order and either builds the binding with
 * every view found or throws naming the first absent id. Fields are final, so a binding keeps the
 * views of the tree it was made from.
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

public final class ActivityConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up without a cast, so a view of any class with the border id satisfies it.
   */
  @NonNull
  public final View border;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView txtOrder;

  @NonNull
  public final TextView txtOrderDeliveryFee;

  @NonNull
  public final TextView txtOrderDiscount;

  @NonNull
  public final TextView txtOrderSubtotal;

  @NonNull
  public final TextView txtOrderTotal;

  @NonNull
  public final TextView txtSummary;

  private ActivityConfirmationBinding(@NonNull ScrollView rootView, @NonNull View border,
      @NonNull MaterialButton btnContinue, @NonNull ImageView icon, @NonNull TextView txtOrder,
      @NonNull TextView txtOrderDeliveryFee, @NonNull TextView txtOrderDiscount,
      @NonNull TextView txtOrderSubtotal, @NonNull TextView txtOrderTotal,
      @NonNull TextView txtSummary) {
    this.rootView = rootView;
    this.border = border;
    this.btnContinue = btnContinue;
    this.icon = icon;
    this.txtOrder = txtOrder;
    this.txtOrderDeliveryFee = txtOrderDeliveryFee;
    this.txtOrderDiscount = txtOrderDiscount;
    this.txtOrderSubtotal = txtOrderSubtotal;
    this.txtOrderTotal = txtOrderTotal;
    this.txtSummary = txtSummary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the inflater never attaches; the branch below does it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step records the id before searching, so whatever id holds at a break is the one that
    // failed; the order of steps decides which id is reported when several are missing.
    missingId: {
      id = R.id.border;
      View border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      // The cast throws ClassCastException rather than reporting a missing id if the view with
      // this id is not a MaterialButton.
      MaterialButton btnContinue = (MaterialButton) rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txt_order;
      TextView txtOrder = (TextView) rootView.findViewById(id);
      if (txtOrder == null) {
        break missingId;
      }

      id = R.id.txt_order_delivery_fee;
      TextView txtOrderDeliveryFee = (TextView) rootView.findViewById(id);
      if (txtOrderDeliveryFee == null) {
        break missingId;
      }

      id = R.id.txt_order_discount;
      TextView txtOrderDiscount = (TextView) rootView.findViewById(id);
      if (txtOrderDiscount == null) {
        break missingId;
      }

      id = R.id.txt_order_subtotal;
      TextView txtOrderSubtotal = (TextView) rootView.findViewById(id);
      if (txtOrderSubtotal == null) {
        break missingId;
      }

      id = R.id.txt_order_total;
      TextView txtOrderTotal = (TextView) rootView.findViewById(id);
      if (txtOrderTotal == null) {
        break missingId;
      }

      id = R.id.txt_summary;
      TextView txtSummary = (TextView) rootView.findViewById(id);
      if (txtSummary == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast fails with ClassCastException if
      // the layout root is not a ScrollView.
      return new ActivityConfirmationBinding((ScrollView) rootView, border, btnContinue, icon,
          txtOrder, txtOrderDeliveryFee, txtOrderDiscount, txtOrderSubtotal, txtOrderTotal,
          txtSummary);
    }
    // Example: if border, btn_continue and icon are found but txt_order is not, id holds
    // R.id.txt_order and the message ends with that id's full resource name as getResourceName
    // renders it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
