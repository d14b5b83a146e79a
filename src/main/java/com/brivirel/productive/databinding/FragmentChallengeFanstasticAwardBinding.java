/*
 * Inflates the fragment_challenge_fanstastic_award layout and holds typed references to its
 * ConstraintLayout root and the single RecyclerView inside it. Both inflate overloads lead into
 * bind. bind casts the root and looks up the list by ID, so a binding object is only built when
 * that child is present.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentChallengeFanstasticAwardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentChallengeFanstasticAwardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeFanstasticAwardBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent with attachToParent false produces a detached view tree, which the caller must
    // add to a container itself through getRoot().
    return FragmentChallengeFanstasticAwardBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeFanstasticAwardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets a non-null parent
    // supply layout params while the layout's own root is still returned. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_challenge_fanstastic_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentChallengeFanstasticAwardBinding.bind(root);
  }

  @NonNull
  public static FragmentChallengeFanstasticAwardBinding bind(@NonNull final View rootView) {
    // The cast throws ClassCastException if the root is not a ConstraintLayout, before the child
    // lookup runs.
    final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
    final int id;
    id = R.id.recycler_view;
    final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      // getResourceName turns the numeric ID into its full resource name for the message, in the
      // package:id/name form, e.g. ending in id/recycler_view.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentChallengeFanstasticAwardBinding(constraintLayout, recyclerView);
  }
}
