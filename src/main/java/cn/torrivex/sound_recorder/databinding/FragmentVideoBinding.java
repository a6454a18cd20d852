/*
 * Gives typed access to the fragment_video layout: a FrameLayout root holding a banner container,
 * a SwipeRefreshLayout, a RecyclerView and a top bar. bind looks up four ids in order. For the top
 * bar it wraps the found view in a LayoutTopBarBinding, so callers reach the bar's views through
 * that nested binding. Any id that is not found ends the lookup with a NullPointerException naming
 * it.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

/**
 * Backs up a layout resource by a {@link ViewBinding} subclass.
 *
 * <p>After inflated, {@link #getRoot()} will return the root view.
 */
public final class FragmentVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameTopBanner2;

    @NonNull
    public final SwipeRefreshLayout swipe;

    /**
     * Holds a nested binding built from the view with id topBar, not the view itself.
     */
    @NonNull
    public final LayoutTopBarBinding topBar;

    @NonNull
    public final RecyclerView videoRv;

    private FragmentVideoBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frameTopBanner2, @NonNull SwipeRefreshLayout swipe,
            @NonNull LayoutTopBarBinding topBar, @NonNull RecyclerView videoRv) {
        this.rootView = rootView;
        this.frameTopBanner2 = frameTopBanner2;
        this.swipe = swipe;
        this.topBar = topBar;
        this.videoRv = videoRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root and not parent; the
        // root still takes its layout params from parent when one is given.
        View root = inflater.inflate(R.layout.fragment_video, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // frame_top_banner2 is checked first, so if it and video_rv are both absent the error
            // names frame_top_banner2.
            id = R.id.frame_top_banner2;
            FrameLayout frameTopBanner2 = ViewBindings.findChildViewById(rootView, id);
            if (frameTopBanner2 == null) {
                break missingId;
            }

            id = R.id.swipe;
            SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
            if (swipe == null) {
                break missingId;
            }

            id = R.id.topBar;
            // Fetched as a plain View, because only its presence is checked here; its children are
            // left to LayoutTopBarBinding.bind.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Any exception thrown by this call escapes bind directly, without passing through the
            // missing-id message below, and it runs before video_rv is looked up.
            LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

            id = R.id.video_rv;
            RecyclerView videoRv = ViewBindings.findChildViewById(rootView, id);
            if (videoRv == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new FragmentVideoBinding((FrameLayout) rootView, frameTopBanner2, swipe,
                    binding_topBar, videoRv);
        }
        // id holds the id whose lookup returned null, because each step assigns it just before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
