/*
 * Binds the fragment_lead_record layout. inflate builds the view tree, bind finds its six required
 * children, and the private constructor stores them in final fields. The top bar is exposed as a
 * LayoutTopBarBinding instead of a view, so its own children are one level further in. If any
 * child is missing, creation stops with an exception that names the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentLeadRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLeadRecord;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Nested binding created from the topBar child, giving access to that bar's views.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final View viewStatusFill;

  private FragmentLeadRecordBinding(@NonNull FrameLayout rootView, @NonNull Button btnLeadRecord,
      @NonNull EditText etSearch, @NonNull RecyclerView recordRv, @NonNull SwipeRefreshLayout swipe,
      @NonNull LayoutTopBarBinding topBar, @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.btnLeadRecord = btnLeadRecord;
    this.etSearch = etSearch;
    this.recordRv = recordRv;
    this.swipe = swipe;
    this.topBar = topBar;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when asked, so bind always receives the layout's own root. parent is
    // still passed for layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lead_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // When several views are missing, only the earliest in this order is reported. With both
    // et_search and swipe absent, the message names et_search.
    missingId: {
      id = R.id.btn_lead_record;
      Button btnLeadRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnLeadRecord == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs only after topBar is confirmed non-null, so the nested bind never gets null.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout; any other root class throws
      // ClassCastException here.
      return new FragmentLeadRecordBinding((FrameLayout) rootView, btnLeadRecord, etSearch,
          recordRv, swipe, binding_topBar, viewStatusFill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
