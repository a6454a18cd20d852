/*
 * Gives typed access to the batch management layout: a RecyclerView, a SwipeRefreshLayout, text
 * views and four linear layout containers. inflate builds the tree from the layout resource and
 * passes its root to bind. bind finds all eleven children in order and stops at the first absent
 * one with a NullPointerException naming its ID. Otherwise it stores them through the private
 * constructor, so each public field is final and non-null for the binding's lifetime.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentRecordBatchManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final LinearLayout linearManageDelete;

  @NonNull
  public final LinearLayout linearManageDrive;

  @NonNull
  public final LinearLayout linearManageMove;

  @NonNull
  public final LinearLayout linearManageUpload;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvDeleteCount;

  @NonNull
  public final TextView tvFolder;

  /**
   * Each binding checks view types only against its own layout. tv_sub_title is therefore a
   * TextView here while the player binding expects an ImageView for the same ID, with no conflict.
   */
  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View viewStatusFill;

  private FragmentRecordBatchManageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ivBack, @NonNull LinearLayout linearManageDelete,
      @NonNull LinearLayout linearManageDrive, @NonNull LinearLayout linearManageMove,
      @NonNull LinearLayout linearManageUpload, @NonNull RecyclerView recordRv,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvDeleteCount,
      @NonNull TextView tvFolder, @NonNull TextView tvSubTitle, @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.linearManageDelete = linearManageDelete;
    this.linearManageDrive = linearManageDrive;
    this.linearManageMove = linearManageMove;
    this.linearManageUpload = linearManageUpload;
    this.recordRv = recordRv;
    this.swipe = swipe;
    this.tvDeleteCount = tvDeleteCount;
    this.tvFolder = tvFolder;
    this.tvSubTitle = tvSubTitle;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBatchManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root. The root's size
    // attributes from XML therefore take effect only once a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBatchManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the layout root itself rather than the parent.
    // A true attachToParent then calls addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_record_batch_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBatchManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the current lookup, so breaking out of the block carries the
    // missing one to the error code below. For example, if swipe is absent, recordRv has already
    // been found but is discarded, and the message names swipe.
    missingId: {
      id = R.id.iv_back;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linear_manage_delete;
      LinearLayout linearManageDelete = ViewBindings.findChildViewById(rootView, id);
      if (linearManageDelete == null) {
        break missingId;
      }

      id = R.id.linear_manage_drive;
      LinearLayout linearManageDrive = ViewBindings.findChildViewById(rootView, id);
      if (linearManageDrive == null) {
        break missingId;
      }

      id = R.id.linear_manage_move;
      LinearLayout linearManageMove = ViewBindings.findChildViewById(rootView, id);
      if (linearManageMove == null) {
        break missingId;
      }

      id = R.id.linear_manage_upload;
      LinearLayout linearManageUpload = ViewBindings.findChildViewById(rootView, id);
      if (linearManageUpload == null) {
        break missingId;
      }

      id = R.id.record_rv;
      RecyclerView recordRv = ViewBindings.findChildViewById(rootView, id);
      if (recordRv == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_delete_count;
      TextView tvDeleteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCount == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a FrameLayout.
      // This check comes only after all eleven lookups pass.
      return new FragmentRecordBatchManageBinding((FrameLayout) rootView, ivBack,
          linearManageDelete, linearManageDrive, linearManageMove, linearManageUpload, recordRv,
          swipe, tvDeleteCount, tvFolder, tvSubTitle, viewStatusFill);
    }
    // Resolves the numeric ID to its package:type/entry name so the exception message points at
    // the exact layout ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
