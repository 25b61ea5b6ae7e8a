/*
 * Gives typed access to the views of the activity_show_themes_edgelight layout. inflate creates
 * the view tree and bind looks up each required child by id, storing the views in public final
 * fields. bind checks the ids in a fixed order and stops at the first missing one, throwing
 * NullPointerException with that id's resource name. As a result, a layout edit that removes or
 * renames one of these views fails at bind time rather than later. getRoot returns the
 * RelativeLayout root.
 */
package com.welleren.alwaysonedgemusiclighting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleren.alwaysonedgemusiclighting.R;

public final class BindingActivityShowThemesEdgelight implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top-level element must be a
   * RelativeLayout, or a ClassCastException follows.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnlay;

  @NonNull
  public final FrameLayout frameTheme;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgTheme;

  /**
   * The same object as rootView, because bind assigns the root itself here rather than looking up
   * a child.
   */
  @NonNull
  public final RelativeLayout lnControlFragment;

  @NonNull
  public final LinearLayout lnSetting;

  @NonNull
  public final LinearLayout lnTheme;

  @NonNull
  public final TextView txtSetting;

  @NonNull
  public final TextView txtTheme;

  @NonNull
  public final View viewStatusbar;

  private BindingActivityShowThemesEdgelight(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnlay, @NonNull FrameLayout frameTheme, @NonNull ImageView imgSetting,
      @NonNull ImageView imgTheme, @NonNull RelativeLayout lnControlFragment,
      @NonNull LinearLayout lnSetting, @NonNull LinearLayout lnTheme, @NonNull TextView txtSetting,
      @NonNull TextView txtTheme, @NonNull View viewStatusbar) {
    this.rootView = rootView;
    this.btnlay = btnlay;
    this.frameTheme = frameTheme;
    this.imgSetting = imgSetting;
    this.imgTheme = imgTheme;
    this.lnControlFragment = lnControlFragment;
    this.lnSetting = lnSetting;
    this.lnTheme = lnTheme;
    this.txtSetting = txtSetting;
    this.txtTheme = txtTheme;
    this.viewStatusbar = viewStatusbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindingActivityShowThemesEdgelight inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindingActivityShowThemesEdgelight inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so attaching can happen separately below; the parent is still
    // passed so the root's XML layout params are generated for it.
    View root = inflater.inflate(R.layout.activity_show_themes_edgelight, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingActivityShowThemesEdgelight bind(@NonNull View rootView) {
    // Keeps the id currently being checked so the code after the block can name whichever view was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block, and only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.btnlay;
      // findChildViewById searches the descendants of rootView for this id.
      LinearLayout btnlay = ViewBindings.findChildViewById(rootView, id);
      if (btnlay == null) {
        break missingId;
      }

      id = R.id.frameTheme;
      FrameLayout frameTheme = ViewBindings.findChildViewById(rootView, id);
      if (frameTheme == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.imgTheme;
      ImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      // No lookup is done here: the root doubles as this field, so it needs no missing-id check.
      RelativeLayout lnControlFragment = (RelativeLayout) rootView;

      id = R.id.lnSetting;
      LinearLayout lnSetting = ViewBindings.findChildViewById(rootView, id);
      if (lnSetting == null) {
        break missingId;
      }

      id = R.id.lnTheme;
      LinearLayout lnTheme = ViewBindings.findChildViewById(rootView, id);
      if (lnTheme == null) {
        break missingId;
      }

      id = R.id.txtSetting;
      TextView txtSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtSetting == null) {
        break missingId;
      }

      id = R.id.txtTheme;
      TextView txtTheme = ViewBindings.findChildViewById(rootView, id);
      if (txtTheme == null) {
        break missingId;
      }

      id = R.id.viewStatusbar;
      View viewStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusbar == null) {
        break missingId;
      }

      return new BindingActivityShowThemesEdgelight((RelativeLayout) rootView, btnlay, frameTheme,
          imgSetting, imgTheme, lnControlFragment, lnSetting, lnTheme, txtSetting, txtTheme,
          viewStatusbar);
    }
    // Turns the numeric id into its full resource name, such as package:id/btnlay, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
