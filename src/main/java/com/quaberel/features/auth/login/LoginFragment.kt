/*
 * Runs the login screen, which accepts an email or phone with a password, or Google or Facebook
 * sign-in through Firebase. Each social path turns a provider token into a Firebase credential and
 * signs in with it. It then builds a UserInfo from the Firebase user, asks the view model to sign
 * it up, and logs in with that user's email and uid once the signUp stream reports true. The
 * userInfo stream drives the progress bar and a success dialog that opens MainActivity or
 * CartActivity, as chosen by the destination argument set in newInstance. The binding is valid
 * only between onCreateView and onDestroyView, and the view model exists only after
 * onActivityCreated.
 */
package com.quaberel.features.auth.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quaberel.R
import com.quaberel.data.Repository
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.database.entity.UserInfo
import com.quaberel.data.network.DataWrapper
import com.quaberel.databinding.FragmentLoginBinding
import com.quaberel.features.auth.signup.SignUpActivity
import com.quaberel.features.cart.CartActivity
import com.quaberel.features.homescreen.MainActivity
import com.quaberel.utils.showDialog
import com.quaberel.utils.extension.hideKeyboard
import com.quaberel.utils.extension.showLog
import com.quaberel.utils.factory.ViewModelFactory
import com.example.awesomedialog.AwesomeDialog
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider

class LoginFragment : Fragment() {

    /**
     * Read from the arguments on every access. requireArguments throws if the fragment was built
     * without arguments, and the cast fails if the stored value is not a DESTINATION.
     */
    private val destination
        get() = requireArguments().getSerializable(LoginActivity.ARGS_WHERE_TO_GO) as LoginActivity.Companion.DESTINATION

    private var _binding: FragmentLoginBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so any access outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private val TAG = "LoginFragment"
    /**
     * Matched in onActivityResult to pick out the Google sign-in result from the other results,
     * which go to Facebook's callback manager.
     */
    private val RC_SIGN_IN_GOOGLE = 9001
    private lateinit var viewModel: LoginViewModel
    private lateinit var callbackManager: CallbackManager
    private lateinit var firebaseAuth: FirebaseAuth
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Kept so the signUp observer can log in with this user's email and uid after a social
     * sign-up. It stays null on the plain email path, so that observer does nothing there.
     */
    private var socialUserInfo: UserInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must exist before the Facebook callback is registered below and before onActivityResult
        // forwards results to it.
        callbackManager = CallbackManager.Factory.create()
        firebaseAuth = FirebaseAuth.getInstance()

        // The ID token is requested because onActivityResult builds the Firebase Google credential
        // from account.idToken.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        binding.googleSignin.setOnClickListener {
            val signInIntent: Intent = mGoogleSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN_GOOGLE)
        }

        binding.buttonFacebookLogin.setReadPermissions("email", "public_profile")
        binding.buttonFacebookLogin.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // Disabled so a second tap cannot start another sign-in while Firebase works.
                    // signUpWithCredentials turns it back on when the task completes, and cancel
                    // or error re-enable it here.
                    binding.buttonFacebookLogin.isEnabled = false
                    Log.d(TAG, "facebook:onSuccess:$loginResult")
                    val token: AccessToken = loginResult.accessToken
                    showLog("TOKEN_LENGTH", "${token.token.length} Fb")
                    val credential = FacebookAuthProvider.getCredential(token.token)
                    signUpWithCredentials(credential)
                }

                override fun onCancel() {
                    binding.buttonFacebookLogin.isEnabled = true
                    Log.d(TAG, "facebook:onCancel")
                }

                override fun onError(error: FacebookException) {
                    binding.buttonFacebookLogin.isEnabled = true
                    Log.d(TAG, "facebook:onError", error)
                }
            })
    }

    /**
     * Shared by the Google and Facebook paths. When the task succeeds and a current user exists,
     * the flow moves on to sign-up. A failed task or a null user shows the same error dialog, and
     * in every case the Facebook button is re-enabled.
     */
    private fun signUpWithCredentials(credential: AuthCredential) {
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener {
                binding.buttonFacebookLogin.isEnabled = true
                if (it.isSuccessful) {
                    firebaseAuth.currentUser?.let { firebaseUser ->
                        signUpWithSocialMedia(firebaseUser)
                    } ?: showDialog(
                        "Error !",
                        "Login Failed",
                        null,
                        "Try Again",
                        null,
                        R.drawable.icon_error
                    )
                } else {
                    showDialog(
                        "Error",
                        "Login Failed",
                        null,
                        "Try Again",
                        null,
                        R.drawable.icon_error
                    )
                }
            }
    }

    private fun signUpWithSocialMedia(firebaseUser: FirebaseUser) {
        var first = ""
        var last = ""
        // A null display name leaves both first and last empty.
        firebaseUser.displayName?.let { name ->
            // The last word is the last name, everything before it the first name
            val index = name.lastIndexOf(" ")
            if (index >= 0) {
                first = name.substring(0, index)
                last = name.substring(index + 1)
            } else {
                first = name
            }
        }
        val about = ""
        val gender = "other"
        val userName = firebaseUser.email ?: ""
        val email = firebaseUser.email ?: ""
        val phone = firebaseUser.email ?: ""
        // The uid stands in as the password, so the later performLogin in the signUp observer
        // sends the same uid back for this account.
        val password = firebaseUser.uid
        val userInfo =
            UserInfo(0, first, last, about, gender, userName, email, phone, password)
        socialUserInfo = userInfo
        // The outcome does not return here. It arrives through the viewModel.signUp observer set
        // up in onActivityCreated.
        viewModel.performSignUp(userInfo)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Built here rather than in onViewCreated. The social callbacks registered there reach
        // viewModel only after a user action, by which point this assignment has run.
        viewModel =
            ViewModelProvider(
                this,
                ViewModelFactory(
                    Repository(
                        requireContext(),
                        QuaberelDatabase.getInstance(requireContext()).dao
                    )
                )
            )
                .get(LoginViewModel::class.java)

        binding.txtSignup.setOnClickListener {
            context?.let { ctx ->
                val intent = Intent(context, SignUpActivity::class.java)
                // Passes the same destination on, so the sign-up screen can route the same way
                // after it finishes.
                intent.putExtra(LoginActivity.ARGS_WHERE_TO_GO, destination)
                ctx.startActivity(intent)
            }
        }

        binding.btnLogin.setOnClickListener {
            // Validation checks the raw text, but the values sent are trimmed.
            if (validateEmailPassword())
                viewModel.performLogin(
                    binding.inputEmail.text.toString().trim(),
                    binding.inputPassword.text.toString().trim(),
                    binding.cbRememberMe.isChecked,
                    true
                )
        }

        // Only a Success whose data is true triggers the follow-up login. Failures, false results
        // and a null socialUserInfo do nothing, and the cast throws if data is not a Boolean.
        viewModel.signUp.observe(viewLifecycleOwner, { wrapper ->
            if (wrapper is DataWrapper.Success<*>) {
                if (wrapper.data as Boolean)
                    socialUserInfo?.let { user ->
                        viewModel.performLogin(user.email, user.password, true)
                    }
            }
        })

        // Both the button login and the post-sign-up login report here. Progress shows the spinner
        // and hides the keyboard, and Success or Failure hides the spinner again.
        viewModel.userInfo.observe(viewLifecycleOwner, { response ->
            when (response) {
                is DataWrapper.Progress -> {
                    binding.progressbar.visibility = View.VISIBLE
                    hideKeyboard()
                }
                is DataWrapper.Success -> {
                    binding.progressbar.visibility = View.GONE
                    // Success with null data hides the spinner but shows no dialog and does not
                    // navigate.
                    response.data?.let { _ ->
                        showDialog(
                            "Login Success",
                            destination.screen,
                            "Let's Go",
                            null,
                            null,
                            R.drawable.item_success,
                            AwesomeDialog.POSITIONS.BOTTOM,
                            onPositive = {
                                if (destination == LoginActivity.Companion.DESTINATION.MAIN_ACTIVITY) {
                                    // NEW_TASK together with CLEAR_TASK starts the target in a
                                    // fresh task with the old stack removed. After either branch
                                    // the host activity is also finished, so Back does not return
                                    // to login.
                                    Intent(
                                        context,
                                        MainActivity::class.java
                                    ).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        startActivity(this)
                                    }
                                } else {
                                    Intent(
                                        context,
                                        CartActivity::class.java
                                    ).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        startActivity(this)
                                    }
                                }
                                (context as Activity).finish()
                            })
                    }
                }
                is DataWrapper.Failure -> {
                    binding.progressbar.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Checks fields in order and stops at the first error it sets. Blank input is rejected. Input
     * containing "@" must match EMAIL_ADDRESS. Anything else is treated as a phone and needs at
     * least 10 characters, so "98765" fails and "9876543210" passes, and digits are not checked.
     * The password only has to be non-blank.
     */
    private fun validateEmailPassword(): Boolean {
        if (binding.inputEmail.text.isBlank()) {
            binding.inputEmail.error = "Email/phone Required"
            return false
        } else if (binding.inputEmail.text.contains("@")) {
            if (!Patterns.EMAIL_ADDRESS.matcher(binding.inputEmail.text).matches()) {
                binding.inputEmail.error = "Invalid Email"
                return false
            }
        } else if (binding.inputEmail.text.length < 10) {
            binding.inputEmail.error = "Invalid Phone"
            return false
        }
        if (binding.inputPassword.text.isBlank()) {
            binding.inputPassword.error = "Password Required"
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result goes to the Facebook callback manager, which dispatches to the callback
        // registered in onViewCreated. Google's result is handled below by its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN_GOOGLE) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when Google sign-in fails or is cancelled, which
                // lands in the catch block and shows a toast.
                val account = task.getResult(ApiException::class.java)
                showLog("TOKEN_LENGTH", "${account?.idToken?.length} google")
                val credential: AuthCredential =
                    GoogleAuthProvider.getCredential(account?.idToken, null)
                signUpWithCredentials(credential)
            } catch (e: ApiException) {
                Toast.makeText(
                    requireContext(),
                    "Something went wrong",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding. Any binding access after this point throws until onCreateView
        // runs again.
        _binding = null
    }

    companion object {
        /**
         * Stores the destination in the arguments Bundle, where it survives fragment recreation
         * and the destination getter reads it back.
         */
        fun newInstance(destination: LoginActivity.Companion.DESTINATION) =
            LoginFragment().apply {
                arguments = Bundle().apply { putSerializable(LoginActivity.ARGS_WHERE_TO_GO, destination) }
            }
    }
}
