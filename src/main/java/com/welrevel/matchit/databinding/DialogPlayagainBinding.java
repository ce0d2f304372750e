/*
 * Binds the play-again dialog layout, rooted at a CardView, into typed final fields. These are two
 * buttons, three star images, two award images with their texts, the two layouts holding stars and
 * awards, and an awarded and a congratulations text. Callers inflate through one of the inflate
 * overloads or pass an existing root to bind; both reach bind, which finds the thirteen children
 * by id before the private constructor stores them. A child that cannot be found stops
 * construction with a NullPointerException naming its id, so no binding with a null field can
 * exist. Layout ids use underscores while fields use camel case, e.g. btn_playagain maps to
 * btnPlayagain.
 */
package com.welrevel.matchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.matchit.R;

public final class DialogPlayagainBinding implements ViewBinding {
  /**
   * The CardView root is the view given to bind itself, and it is returned unchanged by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout awardLayout;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnPlayagain;

  @NonNull
  public final ImageView ivAward1;

  @NonNull
  public final ImageView ivAward2;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final TextView tvAward1;

  @NonNull
  public final TextView tvAward2;

  @NonNull
  public final TextView tvAwarded;

  @NonNull
  public final TextView tvCongratulations;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private DialogPlayagainBinding(@NonNull CardView rootView, @NonNull LinearLayout awardLayout,
      @NonNull Button btnBack, @NonNull Button btnPlayagain, @NonNull ImageView ivAward1,
      @NonNull ImageView ivAward2, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3, @NonNull LinearLayout starLayout, @NonNull TextView tvAward1,
      @NonNull TextView tvAward2, @NonNull TextView tvAwarded, @NonNull TextView tvCongratulations) {
    this.rootView = rootView;
    this.awardLayout = awardLayout;
    this.btnBack = btnBack;
    this.btnPlayagain = btnPlayagain;
    this.ivAward1 = ivAward1;
    this.ivAward2 = ivAward2;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.starLayout = starLayout;
    this.tvAward1 = tvAward1;
    this.tvAward2 = tvAward2;
    this.tvAwarded = tvAwarded;
    this.tvCongratulations = tvCongratulations;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayagainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the card's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayagainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for parent
    // while still returning the card itself; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_playagain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView, or the cast fails after the lookups; children are searched among
   * its descendants.
   */
  @NonNull
  public static DialogPlayagainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Ids are tried in the order below, so if both iv_star2 and tv_award1 were missing, iv_star2
      // is the one reported, since it is checked first.
      id = R.id.award_layout;
      LinearLayout awardLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_playagain;
      Button btnPlayagain = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayagain == null) {
        break missingId;
      }

      id = R.id.iv_award1;
      ImageView ivAward1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAward1 == null) {
        break missingId;
      }

      id = R.id.iv_award2;
      ImageView ivAward2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAward2 == null) {
        break missingId;
      }

      id = R.id.iv_star1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.tv_award1;
      TextView tvAward1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward1 == null) {
        break missingId;
      }

      id = R.id.tv_award2;
      TextView tvAward2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward2 == null) {
        break missingId;
      }

      id = R.id.tv_awarded;
      TextView tvAwarded = ViewBindings.findChildViewById(rootView, id);
      if (tvAwarded == null) {
        break missingId;
      }

      id = R.id.tv_congratulations;
      TextView tvCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulations == null) {
        break missingId;
      }

      return new DialogPlayagainBinding((CardView) rootView, awardLayout, btnBack, btnPlayagain,
          ivAward1, ivAward2, ivStar1, ivStar2, ivStar3, starLayout, tvAward1, tvAward2, tvAwarded,
          tvCongratulations);
    }
    // getResourceName yields the full package:type/entry name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
