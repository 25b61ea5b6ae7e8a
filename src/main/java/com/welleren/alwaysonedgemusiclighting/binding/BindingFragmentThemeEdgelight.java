/*
 * Gives typed access to the views of fragment_theme_edgelight: a LinearLayout root, a RecyclerView
 * and an ImageView. bind looks each child up by id and throws NullPointerException naming the
 * first one absent. inflate wraps layout inflation around bind.
 */
package com.welleren.alwaysonedgemusiclighting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleren.alwaysonedgemusiclighting.R;

public final class BindingFragmentThemeEdgelight implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rclTheme;

  @NonNull
  public final ImageView swEnableWallpaper;

  private BindingFragmentThemeEdgelight(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rclTheme, @NonNull ImageView swEnableWallpaper) {
    this.rootView = rootView;
    this.rclTheme = rclTheme;
    this.swEnableWallpaper = swEnableWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindingFragmentThemeEdgelight inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindingFragmentThemeEdgelight inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done explicitly below when
    // requested.
    View root = inflater.inflate(R.layout.fragment_theme_edgelight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingFragmentThemeEdgelight bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out here, skipping the constructor.
    missingId: {
      id = R.id.rclTheme;
      RecyclerView rclTheme = ViewBindings.findChildViewById(rootView, id);
      if (rclTheme == null) {
        break missingId;
      }

      id = R.id.swEnableWallpaper;
      ImageView swEnableWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (swEnableWallpaper == null) {
        break missingId;
      }

      return new BindingFragmentThemeEdgelight((LinearLayout) rootView, rclTheme,
          swEnableWallpaper);
    }
    // id still holds the failed lookup's id. For example, if only swEnableWallpaper is absent, the
    // message carries R.id.swEnableWallpaper's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
