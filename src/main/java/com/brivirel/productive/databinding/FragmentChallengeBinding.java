/*
 * Binds the challenge screen layout in two tiers. First, bind runs twelve required child lookups
 * in a fixed order and throws naming the first absent view. Then it fills six optional, mutable
 * fields with plain findViewById calls, which leave a field null when its view is missing. inflate
 * builds fragment_challenge and passes it through bind, so both entry points yield the same kind
 * of object.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.material.appbar.MultilineCollapsingToolbarLayout;
import com.brivirel.productive.shape.ChallengeRoundRectImageView;
import com.brivirel.productive.widget.ChallengeWeekView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentChallengeBinding implements ViewBinding {

  public final CoordinatorLayout rootLayout;

  public final AppBarLayout appBarLayout;

  /**
   * Bound from the view with ID titleTextView.
   */
  public final AppCompatTextView titleText;

  /**
   * Bound from headerImage.
   */
  public final ChallengeRoundRectImageView challengeImage;

  /**
   * Bound from challengePrimaryButton; secondaryButton and tertiaryButton likewise come from the
   * challenge-prefixed IDs.
   */
  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final AppCompatImageView iconImage;

  public final RecyclerView recyclerView;

  public final MaterialButton tertiaryButton;

  /**
   * Bound from challengeContentLayout.
   */
  public final ConstraintLayout contentLayout;

  public final Toolbar toolbar;

  public final ChallengeWeekView weekView;

  // The header texts and the start button row that ChallengeFragment binds (looked up after the
  // twelve views above; the layout carries them).
  public android.widget.TextView subtitleText;

  /**
   * Like the other optional fields, this is not final and is set by bind after construction; it
   * stays null when the layout has no such view, so readers must check it before use.
   */
  public android.widget.TextView descriptionText;

  public MaterialButton addNoteButton;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  public View startButtonContainer;

  public MaterialButton startButton;

  public android.widget.TextView startLabel;

  /**
   * Takes only the required views; the optional fields start null until bind assigns them.
   */
  public FragmentChallengeBinding(
          final CoordinatorLayout rootLayout,
          final AppBarLayout appBarLayout,
          final AppCompatTextView titleText,
          final ChallengeRoundRectImageView challengeImage,
          final MaterialButton primaryButton,
          final MaterialButton secondaryButton,
          final AppCompatImageView iconImage,
          final RecyclerView recyclerView,
          final MaterialButton tertiaryButton,
          final ConstraintLayout contentLayout,
          final Toolbar toolbar,
          final ChallengeWeekView weekView
  ) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.titleText = titleText;
    this.challengeImage = challengeImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.tertiaryButton = tertiaryButton;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.weekView = weekView;
  }

  public static FragmentChallengeBinding bind(View view) {
    final int i;
    final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
    if (appBarLayout != null) {
      // The collapsing toolbar is only verified, never stored.
      if (((MultilineCollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsingToolbar)) != null) {
        final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
        if (titleText != null) {
          final ChallengeRoundRectImageView challengeImage = (ChallengeRoundRectImageView) ViewBindings.findChildViewById(view, R.id.headerImage);
          if (challengeImage != null) {
            final MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.challengePrimaryButton);
            if (primaryButton != null) {
              final MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.challengeSecondaryButton);
              if (secondaryButton != null) {
                final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iconImage);
                if (iconImage != null) {
                  final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                  if (recyclerView != null) {
                    // The root cast waits until seven lookups have passed, so a missing view among
                    // those is reported before any ClassCastException for a wrong root type.
                    final CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                    final MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.challengeTertiaryButton);
                    if (tertiaryButton != null) {
                      final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.challengeContentLayout);
                      if (contentLayout != null) {
                        final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                          final ChallengeWeekView weekView = (ChallengeWeekView) ViewBindings.findChildViewById(view, R.id.weekView);
                          if (weekView != null) {
                            FragmentChallengeBinding binding = new FragmentChallengeBinding(rootLayout, appBarLayout, titleText, challengeImage, primaryButton, secondaryButton, iconImage, recyclerView, tertiaryButton, contentLayout, toolbar, weekView);
                            // These lookups never throw: a missing ID just leaves the field null,
                            // unlike the required views above.
                            binding.subtitleText = view.findViewById(R.id.subtitleText);
                            binding.descriptionText = view.findViewById(R.id.descriptionText);
                            binding.addNoteButton = view.findViewById(R.id.addNoteButton);
                            binding.startButtonContainer = view.findViewById(R.id.startButtonContainer);
                            binding.startButton = view.findViewById(R.id.startButton);
                            binding.startLabel = view.findViewById(R.id.startLabel);
                            return binding;
                          } else {
                            i = R.id.weekView;
                          }
                        } else {
                          i = R.id.toolbar;
                        }
                      } else {
                        i = R.id.challengeContentLayout;
                      }
                    } else {
                      i = R.id.challengeTertiaryButton;
                    }
                  } else {
                    i = R.id.recyclerView;
                  }
                } else {
                  i = R.id.iconImage;
                }
              } else {
                i = R.id.challengeSecondaryButton;
              }
            } else {
              i = R.id.challengePrimaryButton;
            }
          } else {
            i = R.id.headerImage;
          }
        } else {
          i = R.id.titleTextView;
        }
      } else {
        i = R.id.collapsingToolbar;
      }
    } else {
      i = R.id.appBarLayout;
    }

    // i holds the ID of the first required view that was not found.
    final String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentChallengeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChallengeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
