/*
 * Gives typed access to the views of the fragment_speech layout, whose root is a FrameLayout.
 * Either inflate method inflates the layout and hands its root to bind. bind looks up nine child
 * views by id in a fixed order and builds the instance only when every one is found. The first id
 * that cannot be found stops the lookup and is reported by resource name in a
 * NullPointerException, so a caller gets either a fully filled binding or none at all.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

/**
 * Backs up a layout resource by a {@link ViewBinding} subclass.
 *
 * <p>After inflated, {@link #getRoot()} will return the root view.
 */
public final class FragmentSpeechBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the interface's View return
     * type to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText etResult;

    @NonNull
    public final FrameLayout ivBack;

    @NonNull
    public final ImageView ivSpeech;

    @NonNull
    public final ImageView ivTopCopy;

    @NonNull
    public final ImageView ivTopShare;

    @NonNull
    public final LinearLayout linearSpeech;

    @NonNull
    public final TextView tvMainTitle;

    @NonNull
    public final TextView tvSpeech;

    @NonNull
    public final View viewStatusFill;

    /**
     * Private, so bind is the only way to create an instance. It stores the views it is given
     * without checking them and relies on bind to have rejected every null before calling it.
     */
    private FragmentSpeechBinding(@NonNull FrameLayout rootView, @NonNull EditText etResult,
            @NonNull FrameLayout ivBack, @NonNull ImageView ivSpeech,
            @NonNull ImageView ivTopCopy, @NonNull ImageView ivTopShare,
            @NonNull LinearLayout linearSpeech, @NonNull TextView tvMainTitle,
            @NonNull TextView tvSpeech, @NonNull View viewStatusFill) {
        this.rootView = rootView;
        this.etResult = etResult;
        this.ivBack = ivBack;
        this.ivSpeech = ivSpeech;
        this.ivTopCopy = ivTopCopy;
        this.ivTopShare = ivTopShare;
        this.linearSpeech = linearSpeech;
        this.tvMainTitle = tvMainTitle;
        this.tvSpeech = tvSpeech;
        this.viewStatusFill = viewStatusFill;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpeechBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpeechBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can build the root's layout params, but attach is
        // always false. With true, LayoutInflater would return parent itself, and bind would then
        // search and cast the wrong view. Attaching is done by hand below instead.
        View root = inflater.inflate(R.layout.fragment_speech, parent, false);
        if (attachToParent) {
            // Whenever attachToParent is true, parent has to be non-null, because addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpeechBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Ids are tried in the order written here. If both iv_back and tv_speech are absent,
            // the exception names iv_back, because the lookup stops at the first miss.
            id = R.id.et_result;
            // The generic result is cast to EditText on assignment. A view with this id but of an
            // unrelated class fails with ClassCastException instead of the missing-view error.
            EditText etResult = ViewBindings.findChildViewById(rootView, id);
            if (etResult == null) {
                break missingId;
            }

            id = R.id.iv_back;
            FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_speech;
            ImageView ivSpeech = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeech == null) {
                break missingId;
            }

            id = R.id.iv_top_copy;
            ImageView ivTopCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivTopCopy == null) {
                break missingId;
            }

            id = R.id.iv_top_share;
            ImageView ivTopShare = ViewBindings.findChildViewById(rootView, id);
            if (ivTopShare == null) {
                break missingId;
            }

            id = R.id.linear_speech;
            LinearLayout linearSpeech = ViewBindings.findChildViewById(rootView, id);
            if (linearSpeech == null) {
                break missingId;
            }

            id = R.id.tv_main_title;
            TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.tv_speech;
            TextView tvSpeech = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeech == null) {
                break missingId;
            }

            id = R.id.view_status_fill;
            View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusFill == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a FrameLayout. Any other root class
            // throws ClassCastException here, after all nine lookups have passed.
            return new FragmentSpeechBinding((FrameLayout) rootView, etResult, ivBack, ivSpeech,
                    ivTopCopy, ivTopShare, linearSpeech, tvMainTitle, tvSpeech, viewStatusFill);
        }
        // Reached only through a break, so id still holds the id that was not found.
        // getResourceName turns it into a package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
