/*
 * Inflates fragment_forgot_password and turns its view tree into a binding rooted at a
 * MotionLayout. bind looks up email_edit_text, email_input_layout, frameLayout, send_button,
 * textView8 and textView9 in that order, and throws naming the first absent ID. The input layout,
 * frame and two text views are only checked; the send button surfaces as submitButton.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_forgot_password. bind succeeds only when all six child IDs resolve; it
 * exposes the MotionLayout root, the e-mail field and the send button.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  /**
   * Always the same object as rootView. The constructor copies the root into it rather than taking
   * a separate argument.
   */
  public final MotionLayout obRootLayout;

  public final TextInputEditText emailEditText;

  /**
   * Holds the view with ID send_button.
   */
  public final MaterialButton submitButton;

  /**
   * Takes three arguments, root, e-mail field and button; obRootLayout is derived from the root.
   */
  public FragmentForgotPasswordBinding(@NonNull final MotionLayout rootView,
      @NonNull final TextInputEditText emailEditText, @NonNull final MaterialButton submitButton) {
    this.rootView = rootView;
    this.obRootLayout = rootView;
    this.emailEditText = emailEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentForgotPasswordBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentForgotPasswordBinding.bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull final View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      // The e-mail field is checked before its input layout, so if both are absent the message
      // names email_edit_text.
      id = R.id.email_edit_text;
      final TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      final TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      final FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // This cast makes a root that is not a MotionLayout fail with ClassCastException once the
      // first three IDs are found, before send_button is searched.
      final MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.send_button;
      final MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.textView8;
      final AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      final AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The root is passed once, and the constructor sets both rootView and obRootLayout from it.
      return new FragmentForgotPasswordBinding((MotionLayout) rootView, emailEditText, sendButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
