/*
 * Binds the dialog_write_permission layout: a LinearLayout root holding two image and text pairs,
 * one plain and one with an Sd suffix. Inflation hands the tree to bind, which takes the root as
 * the holder and then looks up the four children by id before building the instance. The first
 * child not found ends binding with a NullPointerException naming its id. getRoot and
 * writePermissionsDialogHolder refer to the same LinearLayout.
 */
package cn.pelveno.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pelveno.commons.R;

import com.example.commons.views.MyTextView;

public final class DialogWritePermissionBinding implements ViewBinding {
  /**
   * Same object as writePermissionsDialogHolder.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout writePermissionsDialogHolder;

  @NonNull
  public final ImageView writePermissionsDialogImage;

  @NonNull
  public final ImageView writePermissionsDialogImageSd;

  @NonNull
  public final MyTextView writePermissionsDialogText;

  @NonNull
  public final MyTextView writePermissionsDialogTextSd;

  /**
   * Only bind calls this, after all four lookups have succeeded; rootView and
   * writePermissionsDialogHolder arrive as the same view.
   */
  private DialogWritePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout writePermissionsDialogHolder,
      @NonNull ImageView writePermissionsDialogImage,
      @NonNull ImageView writePermissionsDialogImageSd,
      @NonNull MyTextView writePermissionsDialogText,
      @NonNull MyTextView writePermissionsDialogTextSd) {
    this.rootView = rootView;
    this.writePermissionsDialogHolder = writePermissionsDialogHolder;
    this.writePermissionsDialogImage = writePermissionsDialogImage;
    this.writePermissionsDialogImageSd = writePermissionsDialogImageSd;
    this.writePermissionsDialogText = writePermissionsDialogText;
    this.writePermissionsDialogTextSd = writePermissionsDialogTextSd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWritePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the inflater never attaches, so the root is
   * added at most once.
   */
  @NonNull
  public static DialogWritePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_write_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWritePermissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This runs before any lookup, so a root that is not a LinearLayout fails at once with
      // ClassCastException, and id is never read in that case.
      LinearLayout writePermissionsDialogHolder = (LinearLayout) rootView;

      // The order is image, image Sd, text, text Sd, and each failure breaks out with id set to
      // the view just tried.
      id = R.id.write_permissions_dialog_image;
      ImageView writePermissionsDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (writePermissionsDialogImage == null) {
        break missingId;
      }

      id = R.id.write_permissions_dialog_image_sd;
      ImageView writePermissionsDialogImageSd = ViewBindings.findChildViewById(rootView, id);
      if (writePermissionsDialogImageSd == null) {
        break missingId;
      }

      id = R.id.write_permissions_dialog_text;
      MyTextView writePermissionsDialogText = ViewBindings.findChildViewById(rootView, id);
      if (writePermissionsDialogText == null) {
        break missingId;
      }

      id = R.id.write_permissions_dialog_text_sd;
      MyTextView writePermissionsDialogTextSd = ViewBindings.findChildViewById(rootView, id);
      if (writePermissionsDialogTextSd == null) {
        break missingId;
      }

      return new DialogWritePermissionBinding((LinearLayout) rootView, writePermissionsDialogHolder,
          writePermissionsDialogImage, writePermissionsDialogImageSd, writePermissionsDialogText,
          writePermissionsDialogTextSd);
    }
    // For example, a layout lacking write_permissions_dialog_text_sd passes the first three
    // lookups and reaches here with a message ending in a name of the form
    // package:id/write_permissions_dialog_text_sd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
