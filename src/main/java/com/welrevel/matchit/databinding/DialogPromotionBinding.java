/*
 * Binds the promotion dialog layout into three typed final fields: an image, a message text and a
 * title text, under a LinearLayout root. Both inflate overloads reach bind, which looks up the
 * image, then the message, then the title by id. It throws a NullPointerException naming the first
 * one missing, so a binding is only built when all three are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrevel.matchit.R;

public final class DialogPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertPromoImage;

  @NonNull
  public final TextView alertPromoMessage;

  @NonNull
  public final TextView alertPromoTitle;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private DialogPromotionBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertPromoImage,
      @NonNull TextView alertPromoMessage, @NonNull TextView alertPromoTitle) {
    this.rootView = rootView;
    this.alertPromoImage = alertPromoImage;
    this.alertPromoMessage = alertPromoMessage;
    this.alertPromoTitle = alertPromoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root, not the parent, is returned and handed to
    // bind; when attaching, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the message view were missing, id would be left at R.id.alert_promo_message when the
    // block is left, and that name would appear in the exception.
    missingId: {
      id = R.id.alert_promo_image;
      ImageView alertPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (alertPromoImage == null) {
        break missingId;
      }

      id = R.id.alert_promo_message;
      TextView alertPromoMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertPromoMessage == null) {
        break missingId;
      }

      id = R.id.alert_promo_title;
      TextView alertPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertPromoTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new DialogPromotionBinding((LinearLayout) rootView, alertPromoImage,
          alertPromoMessage, alertPromoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
