/*
 * Binds the vip dialog layout, giving typed access to a Button named btnToAds, a LinearLayout
 * named btnToVip, an ImageView named ivDialogClose and a RecyclerView named priceRv. Inflation and
 * binding are split so the same bind path serves both freshly inflated and externally supplied
 * roots, and bind builds no instance unless all four views are found.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class DialogVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnToAds;

  /**
   * Typed as LinearLayout, not Button, so only View and ViewGroup methods are available on it.
   */
  @NonNull
  public final LinearLayout btnToVip;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final RecyclerView priceRv;

  private DialogVipBinding(@NonNull FrameLayout rootView, @NonNull Button btnToAds,
      @NonNull LinearLayout btnToVip, @NonNull ImageView ivDialogClose,
      @NonNull RecyclerView priceRv) {
    this.rootView = rootView;
    this.btnToAds = btnToAds;
    this.btnToVip = btnToVip;
    this.ivDialogClose = ivDialogClose;
    this.priceRv = priceRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when one returns null the break leaves id naming
    // exactly that view; each result is assigned to a typed local, so the real widget in the
    // layout must match that type or the assignment throws ClassCastException.
    missingId: {
      id = R.id.btn_to_ads;
      Button btnToAds = ViewBindings.findChildViewById(rootView, id);
      if (btnToAds == null) {
        break missingId;
      }

      id = R.id.btn_to_vip;
      LinearLayout btnToVip = ViewBindings.findChildViewById(rootView, id);
      if (btnToVip == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.price_rv;
      RecyclerView priceRv = ViewBindings.findChildViewById(rootView, id);
      if (priceRv == null) {
        break missingId;
      }

      // All four lookups succeeded; casting the root to FrameLayout still throws if the layout's
      // top element is another type.
      return new DialogVipBinding((FrameLayout) rootView, btnToAds, btnToVip, ivDialogClose,
          priceRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
