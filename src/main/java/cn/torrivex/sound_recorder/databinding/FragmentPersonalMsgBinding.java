/*
 * Gives typed access to the child views of the personal message layout, so callers need no
 * repeated lookups. Either inflate overload builds the view tree from the layout resource and
 * passes its root to bind. bind finds each required child by ID and wraps the nested top bar in
 * its own binding. It then creates the instance through the private constructor. bind can also be
 * called directly on a tree inflated elsewhere, and any missing child makes it throw before an
 * object exists.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentPersonalMsgBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the interface's View return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout linearModifyPhoto;

  @NonNull
  public final LinearLayout linearModifyUserName;

  @NonNull
  public final LayoutTopBarBinding topBar;

  private FragmentPersonalMsgBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout linearModifyPhoto, @NonNull LinearLayout linearModifyUserName,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.linearModifyPhoto = linearModifyPhoto;
    this.linearModifyUserName = linearModifyUserName;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater returns the layout's own root
    // rather than the parent, and bind gets the right tree. Attaching is then done by hand, which
    // means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.linear_modify_photo;
      LinearLayout linearModifyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (linearModifyPhoto == null) {
        break missingId;
      }

      id = R.id.linear_modify_user_name;
      LinearLayout linearModifyUserName = ViewBindings.findChildViewById(rootView, id);
      if (linearModifyUserName == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new FragmentPersonalMsgBinding((FrameLayout) rootView, ivPhoto, linearModifyPhoto,
          linearModifyUserName, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
