/*
 * Binds the fragment_checkout_address layout, a ScrollView holding one AppCompatButton and eleven
 * EditText fields, to final public fields. inflate builds the tree and delegates to bind, which
 * resolves each child by ID in a fixed order. The private constructor runs only after every lookup
 * has succeeded, so a binding is either fully populated or never created.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;

public final class FragmentCheckoutAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnAddress;

  @NonNull
  public final EditText inputAddress1;

  @NonNull
  public final EditText inputAddress2;

  @NonNull
  public final EditText inputCity;

  @NonNull
  public final EditText inputCompany;

  @NonNull
  public final EditText inputCountry;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputFirstName;

  @NonNull
  public final EditText inputLastName;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final EditText inputPostalCode;

  @NonNull
  public final EditText inputState;

  /**
   * Private, so instances come only from bind, which supplies each argument as a non-null view
   * found under rootView.
   */
  private FragmentCheckoutAddressBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnAddress, @NonNull EditText inputAddress1,
      @NonNull EditText inputAddress2, @NonNull EditText inputCity, @NonNull EditText inputCompany,
      @NonNull EditText inputCountry, @NonNull EditText inputEmail,
      @NonNull EditText inputFirstName, @NonNull EditText inputLastName,
      @NonNull EditText inputPhone, @NonNull EditText inputPostalCode,
      @NonNull EditText inputState) {
    this.rootView = rootView;
    this.btnAddress = btnAddress;
    this.inputAddress1 = inputAddress1;
    this.inputAddress2 = inputAddress2;
    this.inputCity = inputCity;
    this.inputCompany = inputCompany;
    this.inputCountry = inputCountry;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputPhone = inputPhone;
    this.inputPostalCode = inputPostalCode;
    this.inputState = inputState;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ width and height attributes are not applied against
    // any container and nothing is attached; prefer the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView rather than parent; attaching is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkout_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break, skipping every lookup after it.
    missingId: {
      id = R.id.btn_address;
      AppCompatButton btnAddress = rootView.findViewById(id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.input_address_1;
      EditText inputAddress1 = rootView.findViewById(id);
      if (inputAddress1 == null) {
        break missingId;
      }

      id = R.id.input_address_2;
      EditText inputAddress2 = rootView.findViewById(id);
      if (inputAddress2 == null) {
        break missingId;
      }

      id = R.id.input_city;
      EditText inputCity = rootView.findViewById(id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_company;
      EditText inputCompany = rootView.findViewById(id);
      if (inputCompany == null) {
        break missingId;
      }

      id = R.id.input_country;
      EditText inputCountry = rootView.findViewById(id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_firstName;
      EditText inputFirstName = rootView.findViewById(id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_lastName;
      EditText inputLastName = rootView.findViewById(id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = rootView.findViewById(id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.input_postal_code;
      EditText inputPostalCode = rootView.findViewById(id);
      if (inputPostalCode == null) {
        break missingId;
      }

      id = R.id.input_state;
      EditText inputState = rootView.findViewById(id);
      if (inputState == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new FragmentCheckoutAddressBinding((ScrollView) rootView, btnAddress, inputAddress1,
          inputAddress2, inputCity, inputCompany, inputCountry, inputEmail, inputFirstName,
          inputLastName, inputPhone, inputPostalCode, inputState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if input_city were absent, the four lookups before it would succeed, the rest
    // would never run, and the message would end with the resource name of R.id.input_city.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
