package com.welrevel.matchit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.matchit.R;

/**
 * Holds a direct reference to every view with an ID in R.layout.activity_main. Only bind creates
 * instances, and only when all of these views are found, so no public field is ever null.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAchievements;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSound;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnAchievements,
      @NonNull Button btnPlay, @NonNull ImageView ivSetting, @NonNull ImageView ivSound) {
    this.rootView = rootView;
    this.btnAchievements = btnAchievements;
    this.btnPlay = btnPlay;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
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
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnAchievements;
      Button btnAchievements = ViewBindings.findChildViewById(rootView, id);
      if (btnAchievements == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, btnAchievements, btnPlay, ivSetting,
          ivSound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
