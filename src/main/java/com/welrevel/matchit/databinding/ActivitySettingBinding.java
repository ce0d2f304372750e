/*
 * Binds the settings layout, rooted at a LinearLayout, into typed final fields: six buttons, a
 * back image, a top bar and a title text. Both inflate overloads end in bind, which looks up each
 * child by id in field-name order. It builds the object only if all nine children are found;
 * otherwise it throws a NullPointerException naming the first id that was missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.matchit.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConsume;

  @NonNull
  public final Button btnMoreApps;

  @NonNull
  public final Button btnPrivacyPolicy;

  @NonNull
  public final Button btnRateUs;

  @NonNull
  public final Button btnShareApp;

  @NonNull
  public final Button btnSupport;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every child has been checked for null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnConsume,
      @NonNull Button btnMoreApps, @NonNull Button btnPrivacyPolicy, @NonNull Button btnRateUs,
      @NonNull Button btnShareApp, @NonNull Button btnSupport, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTopBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConsume = btnConsume;
    this.btnMoreApps = btnMoreApps;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRateUs = btnRateUs;
    this.btnShareApp = btnShareApp;
    this.btnSupport = btnSupport;
    this.ivBack = ivBack;
    this.llTopBar = llTopBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container's layout parameters are applied to the root.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than the parent;
    // when attachToParent is true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, as the cast before construction requires; the id variable
   * tracks the last id tried so the error names the one that failed.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnConsume;
      Button btnConsume = ViewBindings.findChildViewById(rootView, id);
      if (btnConsume == null) {
        break missingId;
      }

      id = R.id.btnMoreApps;
      Button btnMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreApps == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      Button btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnRateUs;
      Button btnRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.btnShareApp;
      Button btnShareApp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareApp == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      Button btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llTopBar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivitySettingBinding((LinearLayout) rootView, btnConsume, btnMoreApps,
          btnPrivacyPolicy, btnRateUs, btnShareApp, btnSupport, ivBack, llTopBar, tvTitle);
    }
    // If btnRateUs were missing, for instance, btnConsume through btnPrivacyPolicy would succeed,
    // id would be left at R.id.btnRateUs, and the message would carry that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
