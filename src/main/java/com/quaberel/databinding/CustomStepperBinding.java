/*
 * Binds the custom_stepper layout: a LinearLayout root holding decrease and increase image buttons
 * and a quantity text view. bind finds the three child ids in turn and throws a
 * NullPointerException with the first absent id's resource name; the root LinearLayout is exposed
 * both by getRoot() and as wrapperStepper.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;

public final class CustomStepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDecrease;

  @NonNull
  public final ImageButton btnIncrease;

  @NonNull
  public final TextView txtQuantity;

  /**
   * Same object as the root; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout wrapperStepper;

  private CustomStepperBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDecrease,
      @NonNull ImageButton btnIncrease, @NonNull TextView txtQuantity,
      @NonNull LinearLayout wrapperStepper) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.txtQuantity = txtQuantity;
    this.wrapperStepper = wrapperStepper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; the root is added to parent only when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.custom_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStepperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_decrease;
      ImageButton btnDecrease = (ImageButton) rootView.findViewById(id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      ImageButton btnIncrease = (ImageButton) rootView.findViewById(id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.txt_quantity;
      TextView txtQuantity = (TextView) rootView.findViewById(id);
      if (txtQuantity == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so no id is recorded for it; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout wrapperStepper = (LinearLayout) rootView;

      return new CustomStepperBinding((LinearLayout) rootView, btnDecrease, btnIncrease,
          txtQuantity, wrapperStepper);
    }
    // Example: if btn_decrease exists but btn_increase does not, id still holds R.id.btn_increase
    // and it is that name which appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
