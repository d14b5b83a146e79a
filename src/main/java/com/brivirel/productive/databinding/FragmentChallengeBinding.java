package com.brivirel.productive.databinding;

import views.PrivacySettingsState2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBindingType;

import com.brivirel.productive.R;
import com.brivirel.productive.material.appbar.MultilineCollapsingToolbarLayout;
import com.brivirel.productive.shape.ChallengeRoundRectImageView;
import com.brivirel.productive.widget.ChallengeWeekView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Several field names differ from their ids. titleText is titleTextView, challengeImage is
 * headerImage, and the buttons and contentLayout use ids prefixed with challenge.
 */
public final class FragmentChallengeBinding implements ViewBindingType {

  public final CoordinatorLayout rootLayout;

  public final AppBarLayout appBarLayout;

  public final AppCompatTextView titleText;

  public final ChallengeRoundRectImageView challengeImage;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final AppCompatImageView iconImage;

  public final RecyclerView recyclerView;

  public final MaterialButton tertiaryButton;

  public final ConstraintLayout contentLayout;

  public final Toolbar toolbar;

  public final ChallengeWeekView weekView;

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

  /**
   * Twelve lookups run in a fixed order, and the first null one throws NullPointerException naming
   * its id. collapsingToolbar must exist but is not stored. Reordering the checks changes which id
   * is reported when several are absent.
   */
  public static FragmentChallengeBinding bind(View view) {
    final int i;
    final AppBarLayout appBarLayout = (AppBarLayout) PrivacySettingsState2.i(R.id.appBarLayout, view);
    if (appBarLayout != null) {
      if (((MultilineCollapsingToolbarLayout) PrivacySettingsState2.i(R.id.collapsingToolbar, view)) != null) {
        final AppCompatTextView titleText = (AppCompatTextView) PrivacySettingsState2.i(R.id.titleTextView, view);
        if (titleText != null) {
          final ChallengeRoundRectImageView challengeImage = (ChallengeRoundRectImageView) PrivacySettingsState2.i(R.id.headerImage, view);
          if (challengeImage != null) {
            final MaterialButton primaryButton = (MaterialButton) PrivacySettingsState2.i(R.id.challengePrimaryButton, view);
            if (primaryButton != null) {
              final MaterialButton secondaryButton = (MaterialButton) PrivacySettingsState2.i(R.id.challengeSecondaryButton, view);
              if (secondaryButton != null) {
                final AppCompatImageView iconImage = (AppCompatImageView) PrivacySettingsState2.i(R.id.iconImage, view);
                if (iconImage != null) {
                  final RecyclerView recyclerView = (RecyclerView) PrivacySettingsState2.i(R.id.recyclerView, view);
                  if (recyclerView != null) {
                    // The root cast happens only after seven lookups succeed. A wrongly typed root
                    // therefore shows up as ClassCastException only when those views exist, and
                    // otherwise as a NullPointerException first.
                    final CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                    final MaterialButton tertiaryButton = (MaterialButton) PrivacySettingsState2.i(R.id.challengeTertiaryButton, view);
                    if (tertiaryButton != null) {
                      final ConstraintLayout contentLayout = (ConstraintLayout) PrivacySettingsState2.i(R.id.challengeContentLayout, view);
                      if (contentLayout != null) {
                        final Toolbar toolbar = (Toolbar) PrivacySettingsState2.i(R.id.toolbar, view);
                        if (toolbar != null) {
                          final ChallengeWeekView weekView = (ChallengeWeekView) PrivacySettingsState2.i(R.id.weekView, view);
                          if (weekView != null) {
                            // The argument order is not the lookup order: rootLayout comes first.
                            // The three MaterialButtons share one type, so swapping any two still
                            // compiles and binds the wrong button.
                            return new FragmentChallengeBinding(rootLayout, appBarLayout, titleText, challengeImage, primaryButton, secondaryButton, iconImage, recyclerView, tertiaryButton, contentLayout, toolbar, weekView);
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

    final String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentChallengeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent must be non-null when attachToParent is true.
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
