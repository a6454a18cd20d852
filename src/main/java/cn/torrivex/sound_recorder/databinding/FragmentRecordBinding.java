/*
 * Binds the recording screen layout, whose children include an AudioRecordView, a MyTextView and
 * an included top bar. inflate builds the tree from the layout resource and passes its root to
 * bind. bind looks up each child in order, and for the top bar it wraps the found view in
 * LayoutTopBarBinding. All results go into final fields through the private constructor. If any ID
 * is absent, bind throws a NullPointerException naming it, and no binding is returned.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

import com.example.commons.views.MyTextView;
import com.visualizer.amplitude.AudioRecordView;

public final class FragmentRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameTopBanner1;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LinearLayout linearDelete;

  @NonNull
  public final LinearLayout linearRecord;

  @NonNull
  public final LinearLayout linearSave;

  @NonNull
  public final AudioRecordView recorderVisualizer;

  /**
   * Typed as MyTextView, so the recording_duration view in the layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyTextView recordingDuration;

  /**
   * Holds the included layout's binding rather than a view, so the top bar's children are reached
   * through this field's own members.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvRecord;

  private FragmentRecordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameTopBanner1, @NonNull ImageView ivRecord,
      @NonNull LinearLayout linearDelete, @NonNull LinearLayout linearRecord,
      @NonNull LinearLayout linearSave, @NonNull AudioRecordView recorderVisualizer,
      @NonNull MyTextView recordingDuration, @NonNull LayoutTopBarBinding topBar,
      @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.frameTopBanner1 = frameTopBanner1;
    this.ivRecord = ivRecord;
    this.linearDelete = linearDelete;
    this.linearRecord = linearRecord;
    this.linearSave = linearSave;
    this.recorderVisualizer = recorderVisualizer;
    this.recordingDuration = recordingDuration;
    this.topBar = topBar;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's root, which is what bind must
    // receive. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.frame_top_banner1;
      FrameLayout frameTopBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (frameTopBanner1 == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.linear_delete;
      LinearLayout linearDelete = ViewBindings.findChildViewById(rootView, id);
      if (linearDelete == null) {
        break missingId;
      }

      id = R.id.linear_record;
      LinearLayout linearRecord = ViewBindings.findChildViewById(rootView, id);
      if (linearRecord == null) {
        break missingId;
      }

      id = R.id.linear_save;
      LinearLayout linearSave = ViewBindings.findChildViewById(rootView, id);
      if (linearSave == null) {
        break missingId;
      }

      id = R.id.recorder_visualizer;
      AudioRecordView recorderVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (recorderVisualizer == null) {
        break missingId;
      }

      id = R.id.recording_duration;
      MyTextView recordingDuration = ViewBindings.findChildViewById(rootView, id);
      if (recordingDuration == null) {
        break missingId;
      }

      // The top bar is found as a plain View and passed to LayoutTopBarBinding.bind before
      // tv_record is checked. That nested bind therefore runs even when tv_record later turns out
      // to be missing.
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The cast requires the root given to bind to be a
      // FrameLayout, or ClassCastException is thrown here.
      return new FragmentRecordBinding((FrameLayout) rootView, frameTopBanner1, ivRecord,
          linearDelete, linearRecord, linearSave, recorderVisualizer, recordingDuration, binding_topBar,
          tvRecord);
    }
    // getResourceName turns the last ID tried into its package:type/entry name, so the message
    // names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
