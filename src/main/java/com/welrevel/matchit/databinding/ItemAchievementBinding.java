package com.welrevel.matchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.matchit.R;

/**
 * Holds a direct reference to every view with an ID in R.layout.item_achievement. Only bind creates
 * instances, and only when all of these views are found, so no public field is ever null.
 */
public final class ItemAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivTrophy;

  @NonNull
  public final TextView tvAchievementName;

  private ItemAchievementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheckbox,
      @NonNull ImageView ivTrophy, @NonNull TextView tvAchievementName) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.ivTrophy = ivTrophy;
    this.tvAchievementName = tvAchievementName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ItemAchievementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivCheckbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.ivTrophy;
      ImageView ivTrophy = ViewBindings.findChildViewById(rootView, id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = R.id.tvAchievementName;
      TextView tvAchievementName = ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementName == null) {
        break missingId;
      }

      return new ItemAchievementBinding((LinearLayout) rootView, ivCheckbox, ivTrophy,
          tvAchievementName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
