/*
 * Binds the fragment_cart layout, rooted at a ScrollView, to typed fields for three plain views,
 * two MaterialButtons, a RecyclerView, a LinearLayout, two RelativeLayouts and thirteen TextViews.
 * Both inflate overloads build the tree and pass it to bind, which walks 22 child ids in a fixed
 * order, casting each found view to its field type. Only when every lookup succeeds is the binding
 * built; the first absent id ends the walk with a NullPointerException naming it. The root
 * ScrollView is stored twice, as rootView and as container.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as plain View, so whatever class sits under border_delivery is accepted; the same
   * holds for borderFee and borderSubtotal.
   */
  @NonNull
  public final View borderDelivery;

  @NonNull
  public final View borderFee;

  @NonNull
  public final View borderSubtotal;

  @NonNull
  public final MaterialButton btnOrderAgain;

  @NonNull
  public final MaterialButton btnProceed;

  /**
   * Not a child: this is the root ScrollView again, set in bind without any id lookup.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final LinearLayout llTotal;

  /**
   * This binding sets neither adapter nor layout manager on the list; it only holds the reference.
   */
  @NonNull
  public final RecyclerView recyvCart;

  @NonNull
  public final RelativeLayout rlWrapperCart;

  @NonNull
  public final RelativeLayout rlWrapperOrder;

  @NonNull
  public final TextView txtDeliveryFee;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtOrderDeliveryFee;

  @NonNull
  public final TextView txtOrderDiscount;

  @NonNull
  public final TextView txtOrderSubtotal;

  @NonNull
  public final TextView txtOrderTotal;

  @NonNull
  public final TextView txtSubTotal;

  @NonNull
  public final TextView txtSummary;

  @NonNull
  public final TextView txtTitleDeliveryFee;

  @NonNull
  public final TextView txtTitleFee;

  @NonNull
  public final TextView txtTitleSubtotal;

  @NonNull
  public final TextView txtTitleTotal;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private: instances come only from bind, which passes every argument non-null after its lookups
   * succeed.
   */
  private FragmentCartBinding(@NonNull ScrollView rootView, @NonNull View borderDelivery,
      @NonNull View borderFee, @NonNull View borderSubtotal, @NonNull MaterialButton btnOrderAgain,
      @NonNull MaterialButton btnProceed, @NonNull ScrollView container,
      @NonNull LinearLayout llTotal, @NonNull RecyclerView recyvCart,
      @NonNull RelativeLayout rlWrapperCart, @NonNull RelativeLayout rlWrapperOrder,
      @NonNull TextView txtDeliveryFee, @NonNull TextView txtDiscount,
      @NonNull TextView txtOrderDeliveryFee, @NonNull TextView txtOrderDiscount,
      @NonNull TextView txtOrderSubtotal, @NonNull TextView txtOrderTotal,
      @NonNull TextView txtSubTotal, @NonNull TextView txtSummary,
      @NonNull TextView txtTitleDeliveryFee, @NonNull TextView txtTitleFee,
      @NonNull TextView txtTitleSubtotal, @NonNull TextView txtTitleTotal,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.borderDelivery = borderDelivery;
    this.borderFee = borderFee;
    this.borderSubtotal = borderSubtotal;
    this.btnOrderAgain = btnOrderAgain;
    this.btnProceed = btnProceed;
    this.container = container;
    this.llTotal = llTotal;
    this.recyvCart = recyvCart;
    this.rlWrapperCart = rlWrapperCart;
    this.rlWrapperOrder = rlWrapperOrder;
    this.txtDeliveryFee = txtDeliveryFee;
    this.txtDiscount = txtDiscount;
    this.txtOrderDeliveryFee = txtOrderDeliveryFee;
    this.txtOrderDiscount = txtOrderDiscount;
    this.txtOrderSubtotal = txtOrderSubtotal;
    this.txtOrderTotal = txtOrderTotal;
    this.txtSubTotal = txtSubTotal;
    this.txtSummary = txtSummary;
    this.txtTitleDeliveryFee = txtTitleDeliveryFee;
    this.txtTitleFee = txtTitleFee;
    this.txtTitleSubtotal = txtTitleSubtotal;
    this.txtTitleTotal = txtTitleTotal;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that a non-null parent still supplies layout params but the tree
    // stays detached; addView below attaches it only on request, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of the id steps fixes which id is reported: with both border_fee and txt_total
    // absent, the walk stops at border_fee and txt_total is never searched.
    missingId: {
      id = R.id.border_delivery;
      // findViewById searches the root and its descendants; plain View lookups need no cast,
      // unlike the typed ones below, which throw ClassCastException if the id belongs to a view of
      // another class.
      View borderDelivery = rootView.findViewById(id);
      if (borderDelivery == null) {
        break missingId;
      }

      id = R.id.border_fee;
      View borderFee = rootView.findViewById(id);
      if (borderFee == null) {
        break missingId;
      }

      id = R.id.border_subtotal;
      View borderSubtotal = rootView.findViewById(id);
      if (borderSubtotal == null) {
        break missingId;
      }

      id = R.id.btn_order_again;
      MaterialButton btnOrderAgain = (MaterialButton) rootView.findViewById(id);
      if (btnOrderAgain == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      MaterialButton btnProceed = (MaterialButton) rootView.findViewById(id);
      if (btnProceed == null) {
        break missingId;
      }

      // This step neither searches nor changes id; if the root is not a ScrollView the cast throws
      // ClassCastException and the remaining ids are never checked.
      ScrollView container = (ScrollView) rootView;

      id = R.id.ll_total;
      LinearLayout llTotal = (LinearLayout) rootView.findViewById(id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.recyv_cart;
      // The cast needs the view under recyv_cart to be a RecyclerView or a subclass of it.
      RecyclerView recyvCart = (RecyclerView) rootView.findViewById(id);
      if (recyvCart == null) {
        break missingId;
      }

      id = R.id.rl_wrapper_cart;
      RelativeLayout rlWrapperCart = (RelativeLayout) rootView.findViewById(id);
      if (rlWrapperCart == null) {
        break missingId;
      }

      id = R.id.rl_wrapper_order;
      RelativeLayout rlWrapperOrder = (RelativeLayout) rootView.findViewById(id);
      if (rlWrapperOrder == null) {
        break missingId;
      }

      id = R.id.txt_delivery_fee;
      TextView txtDeliveryFee = (TextView) rootView.findViewById(id);
      if (txtDeliveryFee == null) {
        break missingId;
      }

      id = R.id.txt_discount;
      TextView txtDiscount = (TextView) rootView.findViewById(id);
      if (txtDiscount == null) {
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

      id = R.id.txt_sub_total;
      // txt_sub_total and txt_order_subtotal are separate ids with separate fields; since both are
      // TextViews, swapping them binds the wrong view without any error.
      TextView txtSubTotal = (TextView) rootView.findViewById(id);
      if (txtSubTotal == null) {
        break missingId;
      }

      id = R.id.txt_summary;
      TextView txtSummary = (TextView) rootView.findViewById(id);
      if (txtSummary == null) {
        break missingId;
      }

      id = R.id.txt_title_delivery_fee;
      TextView txtTitleDeliveryFee = (TextView) rootView.findViewById(id);
      if (txtTitleDeliveryFee == null) {
        break missingId;
      }

      id = R.id.txt_title_fee;
      TextView txtTitleFee = (TextView) rootView.findViewById(id);
      if (txtTitleFee == null) {
        break missingId;
      }

      id = R.id.txt_title_subtotal;
      TextView txtTitleSubtotal = (TextView) rootView.findViewById(id);
      if (txtTitleSubtotal == null) {
        break missingId;
      }

      id = R.id.txt_title_total;
      TextView txtTitleTotal = (TextView) rootView.findViewById(id);
      if (txtTitleTotal == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = (TextView) rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the ScrollView cast of rootView repeats the one
      // made for container, so it cannot fail here.
      return new FragmentCartBinding((ScrollView) rootView, borderDelivery, borderFee,
          borderSubtotal, btnOrderAgain, btnProceed, container, llTotal, recyvCart, rlWrapperCart,
          rlWrapperOrder, txtDeliveryFee, txtDiscount, txtOrderDeliveryFee, txtOrderDiscount,
          txtOrderSubtotal, txtOrderTotal, txtSubTotal, txtSummary, txtTitleDeliveryFee,
          txtTitleFee, txtTitleSubtotal, txtTitleTotal, txtTotal);
    }
    // Example: if all lookups through txt_summary succeed but txt_title_delivery_fee is absent, id
    // holds R.id.txt_title_delivery_fee and the message ends with that id's full resource name;
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
