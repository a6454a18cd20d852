/*
 * Binds the file screen layout to sixteen non-null fields: an EditText, three FrameLayouts, two
 * ImageViews, a LinearLayout, a SeekBar, a RecyclerView, a SwipeRefreshLayout, five TextViews and
 * a plain View. Both inflate overloads inflate R.layout.fragment_file and pass its root to bind.
 * bind can also be called on a view inflated elsewhere. bind searches the sixteen ids in a fixed
 * order and throws a NullPointerException naming the first one it cannot find, so a partly filled
 * binding is never returned. getRoot returns the FrameLayout root.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentFileBinding implements ViewBinding {
  /**
   * The layout root, held privately and exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout frameAdd;

  @NonNull
  public final FrameLayout frameLoop;

  @NonNull
  public final FrameLayout frameSpeed;

  @NonNull
  public final ImageView ivLoopType;

  @NonNull
  public final ImageView ivPlayerPause;

  @NonNull
  public final LinearLayout linearCloud;

  @NonNull
  public final SeekBar playerSeek;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTotalProgress;

  @NonNull
  public final View viewStatusFill;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind. A view added to the
   * layout has to go into the field list, this signature and the constructor call at the end of
   * bind alike.
   */
  private FragmentFileBinding(@NonNull FrameLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout frameAdd, @NonNull FrameLayout frameLoop, @NonNull FrameLayout frameSpeed,
      @NonNull ImageView ivLoopType, @NonNull ImageView ivPlayerPause,
      @NonNull LinearLayout linearCloud, @NonNull SeekBar playerSeek,
      @NonNull RecyclerView recordRv, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView tvCurrentProgress, @NonNull TextView tvFolder,
      @NonNull TextView tvRecordName, @NonNull TextView tvSpeed, @NonNull TextView tvTotalProgress,
      @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.frameAdd = frameAdd;
    this.frameLoop = frameLoop;
    this.frameSpeed = frameSpeed;
    this.ivLoopType = ivLoopType;
    this.ivPlayerPause = ivPlayerPause;
    this.linearCloud = linearCloud;
    this.playerSeek = playerSeek;
    this.recordRv = recordRv;
    this.swipe = swipe;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvFolder = tvFolder;
    this.tvRecordName = tvRecordName;
    this.tvSpeed = tvSpeed;
    this.tvTotalProgress = tvTotalProgress;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. This keeps the returned view the layout root,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    // Attaches manually after inflation. A true flag with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null lookup breaks out of this block with id holding the id that failed. For example,
    // a layout lacking only tv_speed passes the first thirteen checks, breaks on the fourteenth
    // with id equal to R.id.tv_speed, and the exception names tv_speed.
    missingId: {
      id = R.id.et_search;
      // findChildViewById is generic, so the declared local type drives an implicit cast. A view
      // with this id but of an unrelated class throws ClassCastException instead of breaking out
      // as missing.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.frame_add;
      FrameLayout frameAdd = ViewBindings.findChildViewById(rootView, id);
      if (frameAdd == null) {
        break missingId;
      }

      id = R.id.frame_loop;
      FrameLayout frameLoop = ViewBindings.findChildViewById(rootView, id);
      if (frameLoop == null) {
        break missingId;
      }

      id = R.id.frame_speed;
      FrameLayout frameSpeed = ViewBindings.findChildViewById(rootView, id);
      if (frameSpeed == null) {
        break missingId;
      }

      id = R.id.iv_loop_type;
      ImageView ivLoopType = ViewBindings.findChildViewById(rootView, id);
      if (ivLoopType == null) {
        break missingId;
      }

      id = R.id.iv_player_pause;
      ImageView ivPlayerPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerPause == null) {
        break missingId;
      }

      id = R.id.linear_cloud;
      // A view under linear_cloud must be a LinearLayout or subclass. Otherwise the implicit cast
      // fails before the null check runs.
      LinearLayout linearCloud = ViewBindings.findChildViewById(rootView, id);
      if (linearCloud == null) {
        break missingId;
      }

      id = R.id.player_seek;
      SeekBar playerSeek = ViewBindings.findChildViewById(rootView, id);
      if (playerSeek == null) {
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

      id = R.id.tv_current_progress;
      TextView tvCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_total_progress;
      TextView tvTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      id = R.id.view_status_fill;
      // Declared as a plain View, so any view class under view_status_fill satisfies this lookup.
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast then requires the top-level view
      // to be a FrameLayout.
      return new FragmentFileBinding((FrameLayout) rootView, etSearch, frameAdd, frameLoop,
          frameSpeed, ivLoopType, ivPlayerPause, linearCloud, playerSeek, recordRv, swipe,
          tvCurrentProgress, tvFolder, tvRecordName, tvSpeed, tvTotalProgress, viewStatusFill);
    }
    // Converts the failing integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
