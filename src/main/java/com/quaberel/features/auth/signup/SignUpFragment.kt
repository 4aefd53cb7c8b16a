/*
 * Runs the signup form. The signup button builds a UserInfo from the validated fields and hands it
 * to the view model. A successful signup then logs in with the same email and password, and the
 * login result drives the progress bar and a success dialog. Confirming the dialog opens
 * MainActivity or CartActivity in a fresh task and finishes the host activity. The destination
 * comes from the arguments set by newInstance, and the view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.quaberel.features.auth.signup

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quaberel.R
import com.quaberel.data.Repository
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.database.entity.UserInfo
import com.quaberel.data.network.DataWrapper
import com.quaberel.databinding.FragmentSignupBinding
import com.quaberel.features.auth.login.LoginActivity
import com.quaberel.features.cart.CartActivity
import com.quaberel.features.homescreen.MainActivity
import com.quaberel.utils.factory.ViewModelFactory
import com.quaberel.utils.showDialog
import com.quaberel.utils.extension.hideKeyboard
import com.example.awesomedialog.AwesomeDialog
import android.app.Activity

/**
 * The destination sets the success dialog's message and which screen opens after registration,
 * and is handed on when the user goes to login instead.
 */
class SignUpFragment : Fragment() {
    /**
     * Reads the arguments on every access. It throws if the fragment was created without
     * newInstance, because requireArguments fails on missing arguments.
     */
    private val destination
        get() = requireArguments().getSerializable(LoginActivity.ARGS_WHERE_TO_GO) as LoginActivity.Companion.DESTINATION
    private var _binding: FragmentSignupBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding:FragmentSignupBinding
        get() = _binding!!
    private lateinit var viewModel: SignUpViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val vmFactory =
            ViewModelFactory(Repository(requireContext(), QuaberelDatabase.getInstance(requireContext()).dao))
        // Scoped to this fragment, so the provider returns the same view model after a
        // configuration change and the observers below reattach to its existing state.
        viewModel = ViewModelProvider(this, vmFactory).get(SignUpViewModel::class.java)

        binding.txtLogin.setOnClickListener {
            context?.let {
                val intent = Intent(this.context, LoginActivity::class.java)
                // Forwards the destination so the login screen routes the user the same way after
                // login.
                intent.putExtra(LoginActivity.ARGS_WHERE_TO_GO, destination)
                it.startActivity(intent)
            }
        }

        binding.btnSignup.setOnClickListener {
            if (validate()) {
                val firstName = binding.inputFirstName.text.toString().trim()
                val lastName = binding.inputLastName.text.toString().trim()
                val address = binding.inputAddress.text.toString().trim()
                // Any state other than male checked, including no choice, yields "female".
                val gender = if (binding.rdMale.isChecked) "male" else "female"
                val email = binding.inputEmail.text.toString().trim()
                val phone = binding.inputPhone.text.toString().trim()
                val billing = binding.inputPhone.text.toString().trim()
                val password = binding.inputPassword.text.toString().trim()

                val userInfo =
                    UserInfo(0, firstName, lastName, address, gender, email, phone, billing, password)
                viewModel.performSignUp(userInfo)
            }
        }

        // Only a Success carrying true starts the automatic login, using the field values as they
        // are now. A false result or a Failure does nothing here.
        viewModel.signUp.observe(viewLifecycleOwner) {
            if (it is DataWrapper.Success) if (it.data) viewModel.performLogin(
                binding.inputEmail.text.toString().trim(),
                binding.inputPassword.text.toString().trim(),
                true
            )
        }

        viewModel.userInfo.observe(viewLifecycleOwner) {
            // Progress shows the spinner and hides the keyboard, Success shows the dialog, and
            // Failure hides the spinner.
            when (it) {
                is DataWrapper.Progress -> {
                    binding.progressbar.visibility = View.VISIBLE
                    hideKeyboard()
                }
                is DataWrapper.Success -> {
                    // The destination's screen text becomes the dialog message.
                    showDialog(
                        "Registration Success",
                        destination.screen,
                        "Let's Go",
                        icon = R.drawable.item_success,
                        position = AwesomeDialog.POSITIONS.BOTTOM,
                        onPositive = {
                            if (destination == LoginActivity.Companion.DESTINATION.MAIN_ACTIVITY) {
                                val intent = Intent(this@SignUpFragment.context, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                this@SignUpFragment.startActivity(intent)
                            } else {
                                val intent = Intent(this@SignUpFragment.context, CartActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                this@SignUpFragment.startActivity(intent)
                            }
                            (context as Activity).finish()
                        })
                }
                is DataWrapper.Failure -> {
                    binding.progressbar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Checks run in order, and the when stops at the first failure, so only one field gets an
     * error per tap. For example, a blank first name plus an invalid email flags only the first
     * name. Only the else branch returns true.
     */
    private fun validate(): Boolean {
        when {
            binding.inputFirstName.text.isBlank() -> {
                binding.inputFirstName.error = "First Name Required"
                binding.inputFirstName.requestFocus()
            }
            binding.inputLastName.text.isBlank() -> {
                binding.inputLastName.error = "Last Name Required"
            }
            binding.inputAddress.text.isBlank() -> {
                binding.inputAddress.error = "Address Required"
            }
            binding.inputEmail.text.isBlank() -> {
                binding.inputEmail.error = "Email Required"
            }
            // Blank emails were already caught above, so this pattern check only sees non-blank
            // text.
            !Patterns.EMAIL_ADDRESS.matcher(binding.inputEmail.text).matches() -> {
                binding.inputEmail.error = "Invalid Email"
            }
            binding.inputPhone.text.isBlank() -> {
                binding.inputPhone.error = "Phone Required"
            }
            // Counts raw characters, spaces included, so "12345 6789" has 10 and passes.
            binding.inputPhone.text.length < 10 -> {
                binding.inputPhone.error = "Invalid Phone"
            }
            binding.inputPassword.text.isBlank() -> {
                binding.inputPassword.error = "Password Required"
            }
            // Measures the untrimmed text while submission trims it. For example, " abc" passes
            // with 4 characters but "abc" is sent.
            binding.inputPassword.text.length < 4 -> {
                binding.inputPassword.error = "Password must be at least 4 characters"
            }
            binding.inputPassword.text.toString() != binding.inputPasswordAgain.text.toString() -> {
                binding.inputPasswordAgain.error = "Password doesn't match"
            }
            else -> return true
        }
        return false
    }

    companion object {
        /**
         * Puts the destination in the arguments, which the fragment manager keeps across
         * recreation, so the destination getter can always read it back.
         */
        fun newInstance(destination: LoginActivity.Companion.DESTINATION) =
            SignUpFragment().apply {
                arguments = Bundle().apply { putSerializable(LoginActivity.ARGS_WHERE_TO_GO, destination) }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the fragment can outlive its view and must not keep references
        // to destroyed views.
        _binding = null
    }
}
