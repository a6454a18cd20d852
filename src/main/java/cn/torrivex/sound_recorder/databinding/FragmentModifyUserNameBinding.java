/*
 * Binds the user-name editing layout. inflate creates the tree and calls bind, which finds the
 * save button and the name field, wraps the included top bar in LayoutTopBarBinding, and builds
 * the binding. If an id is absent, bind instead throws NullPointerException naming the first one
 * it could not find.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentModifyUserNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final LayoutTopBarBinding topBar;

  private FragmentModifyUserNameBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etUserName, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etUserName = etUserName;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_modify_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyUserNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Checks run btn_save, then et_user_name, then topBar; if the first two are both absent, only
    // btn_save is named.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is created only after topBar is found, and the FrameLayout cast of the
      // root runs after it.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new FragmentModifyUserNameBinding((FrameLayout) rootView, btnSave, etUserName,
          binding_topBar);
    }
    // The message carries the full resource name, for example one ending in :id/et_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
