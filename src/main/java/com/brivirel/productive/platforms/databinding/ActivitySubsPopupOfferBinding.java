/*
 * Binds the popup offer layout's views to typed fields, so callers reach them without their own
 * findViewById calls. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each required child by id in a fixed order and hands them all to the constructor. If
 * any child is absent, bind stops at that one and throws with its resource name, so a binding
 * returned by bind holds every field. The container field and root are the same object: the root
 * view cast to ConstraintLayout.
 */
package com.brivirel.productive.platforms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.productive.platforms.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds only final view references and no other state, so one instance stays tied to the single
 * view tree it was bound from.
 */
public final class ActivitySubsPopupOfferBinding implements ViewBinding {

  /**
   * Top view of the bound tree; getRoot returns it, and it is the same view that was passed as
   * rootView to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Not a separate child: bind fills it by casting rootView, so it refers to the same object as
   * root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout offerLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView periodText;

  @NonNull
  public final AppCompatTextView trialText;

  @NonNull
  public final MaterialButton purchaseButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final AppCompatTextView featureText1;

  @NonNull
  public final AppCompatTextView featureText2;

  @NonNull
  public final AppCompatTextView featureText3;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final LinearLayout timeContainer;

  /**
   * Inflates with no parent, so the new root gets no layout params from a parent and is attached
   * nowhere; the caller must place getRoot itself.
   */
  @NonNull
  public static ActivitySubsPopupOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsPopupOfferBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; a non-null parent still supplies
    // layout params for the new root, and attaching is left to the step below.
    View view = inflater.inflate(R.layout.activity_subs_popup_offer, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(view);
    }
    // Binding happens after attaching, so a missing child makes bind throw even though the view
    // may already be in parent.
    return bind(view);
  }

  /**
   * Stores each reference as given, without checks; bind is the path that verifies every view
   * exists before calling this.
   */
  public ActivitySubsPopupOfferBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView backgroundImage,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout offerLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView periodText,
      @NonNull AppCompatTextView trialText, @NonNull MaterialButton purchaseButton,
      @NonNull LinearLayout buttonsLayout, @NonNull AppCompatTextView featureText1,
      @NonNull AppCompatTextView featureText2, @NonNull AppCompatTextView featureText3,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatImageView badgeImage,
      @NonNull LinearLayout timeContainer) {
    this.root = root;
    this.closeButton = closeButton;
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
    this.container = container;
    this.contentLayout = contentLayout;
    this.offerLayout = offerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.periodText = periodText;
    this.trialText = trialText;
    this.purchaseButton = purchaseButton;
    this.buttonsLayout = buttonsLayout;
    this.featureText1 = featureText1;
    this.featureText2 = featureText2;
    this.featureText3 = featureText3;
    this.footerText = footerText;
    this.badgeImage = badgeImage;
    this.timeContainer = timeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySubsPopupOfferBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    // Each break leaves this labeled block and falls through to the throw below; only the path
    // where every lookup succeeds reaches the return. For example, if closeButton and
    // backgroundImage are found but iconImage is not, id holds R.id.iconImage when control leaves
    // the block.
    missingId: {
      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as container, and the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.offerLayout;
      ConstraintLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.periodText;
      AppCompatTextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.trialText;
      AppCompatTextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      MaterialButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.featureText1;
      AppCompatTextView featureText1 = ViewBindings.findChildViewById(rootView, id);
      if (featureText1 == null) {
        break missingId;
      }

      id = R.id.featureText2;
      AppCompatTextView featureText2 = ViewBindings.findChildViewById(rootView, id);
      if (featureText2 == null) {
        break missingId;
      }

      id = R.id.featureText3;
      AppCompatTextView featureText3 = ViewBindings.findChildViewById(rootView, id);
      if (featureText3 == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // rootView is cast a second time for root, so root and container end up as the same object.
      return new ActivitySubsPopupOfferBinding((ConstraintLayout) rootView, closeButton,
          backgroundImage, iconImage, container, contentLayout, offerLayout, titleText,
          subtitleText, priceText, periodText, trialText, purchaseButton, buttonsLayout,
          featureText1, featureText2, featureText3, footerText, badgeImage, timeContainer);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the layout child rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
