/*
 * Binds the cloud record list layout to typed fields: an EditText, a FrameLayout, a RecyclerView,
 * a SwipeRefreshLayout, two TextViews and a plain View. Both inflate overloads inflate
 * R.layout.fragment_cloud_record_list and pass its root to bind. bind can also be called directly
 * on a view inflated elsewhere. bind looks up the seven children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null field.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentCloudRecordListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View viewStatusFill;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * final field is set once to a found view.
   */
  private FragmentCloudRecordListBinding(@NonNull FrameLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout ivBack, @NonNull RecyclerView recordRv,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvMainTitle,
      @NonNull TextView tvSubTitle, @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.recordRv = recordRv;
    this.swipe = swipe;
    this.tvMainTitle = tvMainTitle;
    this.tvSubTitle = tvSubTitle;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and applied by hand below, so the inflater returns
    // the layout root itself, which bind needs. parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cloud_record_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudRecordListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched. For
    // example, if et_search is found but iv_back is not, id is R.id.iv_back and the exception
    // below names iv_back.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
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

      // The cast requires the layout's top-level view to be a FrameLayout. Any other class throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentCloudRecordListBinding((FrameLayout) rootView, etSearch, ivBack, recordRv,
          swipe, tvMainTitle, tvSubTitle, viewStatusFill);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
