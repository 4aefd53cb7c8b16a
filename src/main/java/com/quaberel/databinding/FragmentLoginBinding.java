/*
 * Binds the fragment_login layout, a ScrollView with twelve required children, to final fields.
 * They are an AppCompatButton, a Facebook LoginButton, a Google SignInButton, a checkbox, two
 * EditTexts, two TextInputLayouts, three TextViews and a ProgressBar. inflate builds the view tree
 * and delegates to bind, which finds the children in a fixed order. bind returns only when every
 * child was found and otherwise throws, naming the first missing ID.
 */
package com.quaberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.quaberel.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Type comes from the Facebook login SDK, so the layout and this field depend on that library
   * being on the classpath.
   */
  @NonNull
  public final LoginButton buttonFacebookLogin;

  @NonNull
  public final CheckBox cbRememberMe;

  /**
   * Type comes from Google Play services; like every other field, bind requires this view to be
   * present.
   */
  @NonNull
  public final SignInButton googleSignin;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtSignup;

  @NonNull
  public final TextInputLayout wrapperEmail;

  @NonNull
  public final TextInputLayout wrapperPassword;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnLogin,
      @NonNull LoginButton buttonFacebookLogin, @NonNull CheckBox cbRememberMe,
      @NonNull SignInButton googleSignin, @NonNull EditText inputEmail,
      @NonNull EditText inputPassword, @NonNull TextView label, @NonNull ProgressBar progressbar,
      @NonNull TextView txtForgotPassword, @NonNull TextView txtSignup,
      @NonNull TextInputLayout wrapperEmail, @NonNull TextInputLayout wrapperPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.cbRememberMe = cbRememberMe;
    this.googleSignin = googleSignin;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.label = label;
    this.progressbar = progressbar;
    this.txtForgotPassword = txtForgotPassword;
    this.txtSignup = txtSignup;
    this.wrapperEmail = wrapperEmail;
    this.wrapperPassword = wrapperPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the ScrollView itself; it is attached to parent only
    // on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, skipping the rest; id still holds the ID that
    // failed.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.buttonFacebookLogin;
      LoginButton buttonFacebookLogin = rootView.findViewById(id);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      id = R.id.cb_remember_me;
      CheckBox cbRememberMe = rootView.findViewById(id);
      if (cbRememberMe == null) {
        break missingId;
      }

      id = R.id.google_signin;
      SignInButton googleSignin = rootView.findViewById(id);
      if (googleSignin == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = rootView.findViewById(id);
      if (inputPassword == null) {
        break missingId;
      }

      // R.id.label is looked up like any other child; a layout lacking it makes bind throw even
      // though every other view exists.
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      TextView txtForgotPassword = rootView.findViewById(id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_signup;
      TextView txtSignup = rootView.findViewById(id);
      if (txtSignup == null) {
        break missingId;
      }

      id = R.id.wrapper_email;
      TextInputLayout wrapperEmail = rootView.findViewById(id);
      if (wrapperEmail == null) {
        break missingId;
      }

      id = R.id.wrapper_password;
      TextInputLayout wrapperPassword = rootView.findViewById(id);
      if (wrapperPassword == null) {
        break missingId;
      }

      // The root cast to ScrollView happens only after all twelve children were resolved.
      return new FragmentLoginBinding((ScrollView) rootView, btnLogin, buttonFacebookLogin,
          cbRememberMe, googleSignin, inputEmail, inputPassword, label, progressbar,
          txtForgotPassword, txtSignup, wrapperEmail, wrapperPassword);
    }
    // For example, with input_password missing, the five lookups before it succeed and the message
    // names the input_password resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
