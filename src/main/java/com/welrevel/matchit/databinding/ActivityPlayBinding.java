/*
 * Binds the play-screen layout's views into typed final fields, so callers need no per-view
 * lookups. Callers either inflate the layout through one of the inflate overloads or hand an
 * already-inflated root to bind. Both paths end in bind, which finds every required child by id
 * and passes them all to the private constructor. The object holds only references into that view
 * tree and keeps no other state, so it stays usable as long as the tree does. If any required
 * child is absent, no binding is built and a NullPointerException naming the missing id is thrown
 * instead.
 */
package com.welrevel.matchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.matchit.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set exactly once.
 */
public final class ActivityPlayBinding implements ViewBinding {
  /**
   * The root is the view passed to bind itself, not a looked-up child, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id inside the root; like every public field here it is non-null once construction
   * succeeds, because bind refuses to build the object otherwise.
   */
  @NonNull
  public final ConstraintLayout clItemContainer;

  /**
   * Five guidelines are bound, guideline through guideline4; they are positioning helpers inside
   * the ConstraintLayout root and carry no content.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Ten image slots, ivImage1 through ivImage10, are bound alongside only five text slots,
   * tvImage1 through tvImage5, so image indexes above five have no matching text view.
   */
  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage10;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final ImageView ivImage5;

  @NonNull
  public final ImageView ivImage6;

  @NonNull
  public final ImageView ivImage7;

  @NonNull
  public final ImageView ivImage8;

  @NonNull
  public final ImageView ivImage9;

  @NonNull
  public final ImageView ivIndication;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final TextView tvImage1;

  @NonNull
  public final TextView tvImage2;

  @NonNull
  public final TextView tvImage3;

  @NonNull
  public final TextView tvImage4;

  @NonNull
  public final TextView tvImage5;

  @NonNull
  public final TextView tvIndication;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind can construct an instance, which means every argument has already
   * been checked for null; it only stores the references it is given.
   */
  private ActivityPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemContainer, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull ImageView imageView2, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivImage1, @NonNull ImageView ivImage10,
      @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull ImageView ivImage4,
      @NonNull ImageView ivImage5, @NonNull ImageView ivImage6, @NonNull ImageView ivImage7,
      @NonNull ImageView ivImage8, @NonNull ImageView ivImage9, @NonNull ImageView ivIndication,
      @NonNull LinearLayout llTopBar, @NonNull TextView tvImage1, @NonNull TextView tvImage2,
      @NonNull TextView tvImage3, @NonNull TextView tvImage4, @NonNull TextView tvImage5,
      @NonNull TextView tvIndication, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clItemContainer = clItemContainer;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView2 = imageView2;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivImage1 = ivImage1;
    this.ivImage10 = ivImage10;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivImage5 = ivImage5;
    this.ivImage6 = ivImage6;
    this.ivImage7 = ivImage7;
    this.ivImage8 = ivImage8;
    this.ivImage9 = ivImage9;
    this.ivIndication = ivIndication;
    this.llTopBar = llTopBar;
    this.tvImage1 = tvImage1;
    this.tvImage2 = tvImage2;
    this.tvImage3 = tvImage3;
    this.tvImage4 = tvImage4;
    this.tvImage5 = tvImage5;
    this.tvIndication = tvIndication;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attachment, so the root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // the parent rather than the layout's root, and bind needs that root; parent is still passed
    // so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned view the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's ConstraintLayout root; a view of another type
   * fails the cast before construction with a ClassCastException, even after all children are
   * found.
   */
  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id variable always holds the last id tried, and each break leaves this labelled block,
    // skipping the return and landing on the throw, so the error names the child that failed;
    // lookups run in field-name order, so with several children missing only the first is
    // reported, e.g. ivImage10 is checked before ivImage2.
    missingId: {
      id = R.id.clItemContainer;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches; the result takes the type of the variable it is assigned to.
      ConstraintLayout clItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (clItemContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage10;
      ImageView ivImage10 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage10 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.ivImage4;
      ImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = R.id.ivImage5;
      ImageView ivImage5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage5 == null) {
        break missingId;
      }

      id = R.id.ivImage6;
      ImageView ivImage6 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage6 == null) {
        break missingId;
      }

      id = R.id.ivImage7;
      ImageView ivImage7 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage7 == null) {
        break missingId;
      }

      id = R.id.ivImage8;
      ImageView ivImage8 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage8 == null) {
        break missingId;
      }

      id = R.id.ivImage9;
      ImageView ivImage9 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage9 == null) {
        break missingId;
      }

      id = R.id.ivIndication;
      ImageView ivIndication = ViewBindings.findChildViewById(rootView, id);
      if (ivIndication == null) {
        break missingId;
      }

      id = R.id.llTopBar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.tvImage1;
      TextView tvImage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvImage1 == null) {
        break missingId;
      }

      id = R.id.tvImage2;
      TextView tvImage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvImage2 == null) {
        break missingId;
      }

      id = R.id.tvImage3;
      TextView tvImage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvImage3 == null) {
        break missingId;
      }

      id = R.id.tvImage4;
      TextView tvImage4 = ViewBindings.findChildViewById(rootView, id);
      if (tvImage4 == null) {
        break missingId;
      }

      id = R.id.tvImage5;
      TextView tvImage5 = ViewBindings.findChildViewById(rootView, id);
      if (tvImage5 == null) {
        break missingId;
      }

      id = R.id.tvIndication;
      TextView tvIndication = ViewBindings.findChildViewById(rootView, id);
      if (tvIndication == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 28 lookups have found a view.
      return new ActivityPlayBinding((ConstraintLayout) rootView, clItemContainer, guideline,
          guideline1, guideline2, guideline3, guideline4, imageView2, ivBack, ivBackground, ivImage1,
          ivImage10, ivImage2, ivImage3, ivImage4, ivImage5, ivImage6, ivImage7, ivImage8, ivImage9,
          ivIndication, llTopBar, tvImage1, tvImage2, tvImage3, tvImage4, tvImage5, tvIndication,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so if ivBack
    // were absent the message would end with the name ivBack rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here in place of storing a null means a layout that lacks a view fails at bind time
    // instead of later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
