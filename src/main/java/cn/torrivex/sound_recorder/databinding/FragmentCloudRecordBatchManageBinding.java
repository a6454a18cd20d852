/*
 * Gives typed access to the eleven required children of fragment_cloud_record_batch_manage, among
 * them an EditText, a ProgressBar, a RecyclerView, a SwipeRefreshLayout and a nested top-bar
 * binding. inflate builds the view tree and passes its root to bind. bind checks each id in a
 * fixed order and constructs the binding only when all are found, storing topBar as the
 * LayoutTopBarBinding built from the view under that id. getRoot returns the FrameLayout root, and
 * every field is final, so a binding does not change after bind returns.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentCloudRecordBatchManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnExpand;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout linearManage;

  @NonNull
  public final LinearLayout linearManageDelete;

  @NonNull
  public final LinearLayout linearManageDownload;

  @NonNull
  public final ProgressBar progressCapacity;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Stored as the nested binding created in bind, not as the raw view under topBar.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvDeleteCount;

  /**
   * Private; the only caller is bind, once all eleven children, including the nested top bar, are
   * in hand.
   */
  private FragmentCloudRecordBatchManageBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnExpand, @NonNull EditText etSearch, @NonNull LinearLayout linearManage,
      @NonNull LinearLayout linearManageDelete, @NonNull LinearLayout linearManageDownload,
      @NonNull ProgressBar progressCapacity, @NonNull RecyclerView recordRv,
      @NonNull SwipeRefreshLayout swipe, @NonNull LayoutTopBarBinding topBar,
      @NonNull TextView tvCapacity, @NonNull TextView tvDeleteCount) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.etSearch = etSearch;
    this.linearManage = linearManage;
    this.linearManageDelete = linearManageDelete;
    this.linearManageDownload = linearManageDownload;
    this.progressCapacity = progressCapacity;
    this.recordRv = recordRv;
    this.swipe = swipe;
    this.topBar = topBar;
    this.tvCapacity = tvCapacity;
    this.tvDeleteCount = tvDeleteCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudRecordBatchManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudRecordBatchManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: attaching through the inflater would make it return parent, whereas bind
    // needs the inflated root.
    View root = inflater.inflate(R.layout.fragment_cloud_record_batch_manage, parent, false);
    // A null parent with attachToParent true fails at addView, so callers that ask to attach must
    // supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudRecordBatchManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // Any failed check breaks out of this block to the throw below, with id left on the missing
    // child.
    missingId: {
      id = R.id.btn_expand;
      Button btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.linear_manage;
      LinearLayout linearManage = ViewBindings.findChildViewById(rootView, id);
      if (linearManage == null) {
        break missingId;
      }

      id = R.id.linear_manage_delete;
      LinearLayout linearManageDelete = ViewBindings.findChildViewById(rootView, id);
      if (linearManageDelete == null) {
        break missingId;
      }

      id = R.id.linear_manage_download;
      LinearLayout linearManageDownload = ViewBindings.findChildViewById(rootView, id);
      if (linearManageDownload == null) {
        break missingId;
      }

      id = R.id.progress_capacity;
      ProgressBar progressCapacity = ViewBindings.findChildViewById(rootView, id);
      if (progressCapacity == null) {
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

      id = R.id.topBar;
      // Found as an untyped View and bound below; this null check is the only presence test for
      // the top bar itself.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_capacity;
      TextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      // Final lookup; because checks run top to bottom, a layout lacking both swipe and
      // tv_delete_count reports swipe.
      id = R.id.tv_delete_count;
      TextView tvDeleteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise this throws
      // ClassCastException even after all lookups succeeded.
      return new FragmentCloudRecordBatchManageBinding((FrameLayout) rootView, btnExpand, etSearch,
          linearManage, linearManageDelete, linearManageDownload, progressCapacity, recordRv, swipe,
          binding_topBar, tvCapacity, tvDeleteCount);
    }
    // getResourceName expands id to its package:id/name string, so a missing progress bar gives a
    // message ending in id/progress_capacity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
