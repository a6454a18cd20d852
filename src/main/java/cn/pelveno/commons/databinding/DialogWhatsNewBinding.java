/*
 * Binds the dialog_whats_new layout: a ScrollView root with a LinearLayout holder and two
 * MyTextView children, a content view and a disclaimer. bind looks up the content, disclaimer and
 * holder by id and then builds the instance. The first absent child ends binding with a
 * NullPointerException naming it. The root ScrollView is both getRoot's result and
 * whatsNewScrollview.
 */
package cn.pelveno.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.pelveno.commons.R;

import com.example.commons.views.MyTextView;

public final class DialogWhatsNewBinding implements ViewBinding {
  /**
   * Same object as whatsNewScrollview.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyTextView whatsNewContent;

  @NonNull
  public final MyTextView whatsNewDisclaimer;

  @NonNull
  public final LinearLayout whatsNewHolder;

  @NonNull
  public final ScrollView whatsNewScrollview;

  private DialogWhatsNewBinding(@NonNull ScrollView rootView,
      @NonNull MyTextView whatsNewContent, @NonNull MyTextView whatsNewDisclaimer,
      @NonNull LinearLayout whatsNewHolder, @NonNull ScrollView whatsNewScrollview) {
    this.rootView = rootView;
    this.whatsNewContent = whatsNewContent;
    this.whatsNewDisclaimer = whatsNewDisclaimer;
    this.whatsNewHolder = whatsNewHolder;
    this.whatsNewScrollview = whatsNewScrollview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups go content, disclaimer, holder, and a null breaks out with id still naming that
    // view.
    missingId: {
      id = R.id.whats_new_content;
      MyTextView whatsNewContent = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewContent == null) {
        break missingId;
      }

      id = R.id.whats_new_disclaimer;
      MyTextView whatsNewDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewDisclaimer == null) {
        break missingId;
      }

      id = R.id.whats_new_holder;
      LinearLayout whatsNewHolder = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewHolder == null) {
        break missingId;
      }

      // This cast of the root comes after all the lookups, so a wrong root type is reported as
      // ClassCastException only once all three children have been found.
      ScrollView whatsNewScrollview = (ScrollView) rootView;

      return new DialogWhatsNewBinding((ScrollView) rootView, whatsNewContent, whatsNewDisclaimer,
          whatsNewHolder, whatsNewScrollview);
    }
    // For example, a layout missing only the disclaimer ends here with a name of the form
    // package:id/whats_new_disclaimer, and the holder is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
