/*
 * Binds the feedback layout to a Button, an EditText and a nested LayoutTopBarBinding, each held
 * in a non-null field. Both inflate overloads inflate R.layout.fragment_feedback and hand the root
 * to bind. bind checks the three ids in order and throws a NullPointerException naming the first
 * one that is absent.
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

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etFeedbackContent;

  /**
   * Holds the nested binding that LayoutTopBarBinding.bind produced from the view under
   * R.id.topBar.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  private FragmentFeedbackBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etFeedbackContent, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedbackContent = etFeedbackContent;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so the root, not the parent,
    // reaches bind. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_submit, then et_feedback_content, then topBar. The first null breaks out
    // with id set to that view's id. For example, if et_feedback_content is missing, the message
    // names it even though btn_submit was found.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      EditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs only after the topBar view was found, so LayoutTopBarBinding.bind always receives a
      // non-null view.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new FragmentFeedbackBinding((FrameLayout) rootView, btnSubmit, etFeedbackContent,
          binding_topBar);
    }
    // Builds a readable resource name for the id that failed, used as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
