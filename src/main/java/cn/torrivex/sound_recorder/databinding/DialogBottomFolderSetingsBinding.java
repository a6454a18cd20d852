/*
 * Gives typed access to the four child views of the dialog_bottom_folder_setings layout: two
 * buttons, a RecyclerView and a TextView under a FrameLayout root. inflate builds the view tree
 * and passes its root to bind, which resolves every child by id before building the instance, so a
 * returned binding never has a null field. A missing child aborts bind with an exception naming
 * that id.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class DialogBottomFolderSetingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDialogFolderAdd;

  @NonNull
  public final Button btnDialogFolderEdit;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView folderRv;

  @NonNull
  public final TextView tvFolderOperationTitle;

  /**
   * Private; bind is the only caller and has already checked every argument.
   */
  private DialogBottomFolderSetingsBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnDialogFolderAdd, @NonNull Button btnDialogFolderEdit,
      @NonNull RecyclerView folderRv, @NonNull TextView tvFolderOperationTitle) {
    this.rootView = rootView;
    this.btnDialogFolderAdd = btnDialogFolderAdd;
    this.btnDialogFolderEdit = btnDialogFolderEdit;
    this.folderRv = folderRv;
    this.tvFolderOperationTitle = tvFolderOperationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomFolderSetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added to parent only when attachToParent is true, so parent
   * must not be null in that case.
   */
  @NonNull
  public static DialogBottomFolderSetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_folder_setings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomFolderSetingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id at the first view missing in this
    // order: add button, edit button, folder_rv, title.
    missingId: {
      id = R.id.btn_dialog_folder_add;
      Button btnDialogFolderAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFolderAdd == null) {
        break missingId;
      }

      id = R.id.btn_dialog_folder_edit;
      Button btnDialogFolderEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFolderEdit == null) {
        break missingId;
      }

      id = R.id.folder_rv;
      RecyclerView folderRv = ViewBindings.findChildViewById(rootView, id);
      if (folderRv == null) {
        break missingId;
      }

      id = R.id.tv_folder_operation_title;
      TextView tvFolderOperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderOperationTitle == null) {
        break missingId;
      }

      // Needs a FrameLayout root, else the cast throws ClassCastException.
      return new DialogBottomFolderSetingsBinding((FrameLayout) rootView, btnDialogFolderAdd,
          btnDialogFolderEdit, folderRv, tvFolderOperationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
