/*
 * Turns an inflated fragment_signup view tree into typed references to the form's eleven views.
 * inflate inflates the layout unattached and passes its root to bind. bind finds each id in turn
 * and stops at the first one missing, throwing with that id's resource name. A returned binding
 * therefore never holds a null view, and callers can read the fields without checks.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;

/**
 * Binding for fragment_signup: the sign-up form, its button, progress bar and login link, all
 * required descendants of the ScrollView root.
 */
public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnSignup;

  @NonNull
  public final EditText inputAddress;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputFirstName;

  @NonNull
  public final EditText inputLastName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPasswordAgain;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * rdMale is the only radio button this binding exposes, so any other choice in the group can
   * only be read as rdMale being unchecked.
   */
  @NonNull
  public final RadioButton rdMale;

  @NonNull
  public final TextView txtLogin;

  /**
   * Private: every instance comes from bind, after all eleven views were found.
   */
  private FragmentSignupBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnSignup,
      @NonNull EditText inputAddress, @NonNull EditText inputEmail,
      @NonNull EditText inputFirstName, @NonNull EditText inputLastName,
      @NonNull EditText inputPassword, @NonNull EditText inputPasswordAgain,
      @NonNull EditText inputPhone, @NonNull ProgressBar progressbar, @NonNull RadioButton rdMale,
      @NonNull TextView txtLogin) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.inputAddress = inputAddress;
    this.inputEmail = inputEmail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputPassword = inputPassword;
    this.inputPasswordAgain = inputPasswordAgain;
    this.inputPhone = inputPhone;
    this.progressbar = progressbar;
    this.rdMale = rdMale;
    this.txtLogin = txtLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root then has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so bind receives the layout root; a true
    // attachToParent with a null parent fails when addView is called.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so when several views are missing, the exception
      // names the first by that order. For example, input_address is named before input_email.
      id = R.id.btn_signup;
      AppCompatButton btnSignup = (AppCompatButton) rootView.findViewById(id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.input_address;
      EditText inputAddress = (EditText) rootView.findViewById(id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = (EditText) rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      EditText inputFirstName = (EditText) rootView.findViewById(id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      EditText inputLastName = (EditText) rootView.findViewById(id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = (EditText) rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_again;
      EditText inputPasswordAgain = (EditText) rootView.findViewById(id);
      if (inputPasswordAgain == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = (EditText) rootView.findViewById(id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rd_male;
      RadioButton rdMale = (RadioButton) rootView.findViewById(id);
      if (rdMale == null) {
        break missingId;
      }

      id = R.id.txt_login;
      TextView txtLogin = (TextView) rootView.findViewById(id);
      if (txtLogin == null) {
        break missingId;
      }

      // Casting to ScrollView ties bind to this layout's root; a root of another type throws a
      // ClassCastException.
      return new FragmentSignupBinding((ScrollView) rootView, btnSignup, inputAddress, inputEmail,
          inputFirstName, inputLastName, inputPassword, inputPasswordAgain, inputPhone, progressbar,
          rdMale, txtLogin);
    }
    // Only reached by a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
