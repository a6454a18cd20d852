/*
 * Gives typed access to the fragment_splash layout, a LinearLayout root with two required
 * children. Inflation goes through bind, which looks up linear_bottom and then splash_container.
 * It either returns a complete binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearBottom;

    @NonNull
    public final FrameLayout splashContainer;

    /**
     * Only bind calls this constructor, and only after both lookups have returned non-null views.
     */
    private FragmentSplashBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearBottom, @NonNull FrameLayout splashContainer) {
        this.rootView = rootView;
        this.linearBottom = linearBottom;
        this.splashContainer = splashContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the inflated root rather than parent. A
        // parent that is given still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // If both children are missing, the message names linear_bottom, since it is checked
            // first.
            id = R.id.linear_bottom;
            LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
            if (linearBottom == null) {
                break missingId;
            }

            id = R.id.splash_container;
            FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
            if (splashContainer == null) {
                break missingId;
            }

            // Casts rootView to LinearLayout to match getRoot's return type. A root of another
            // class throws ClassCastException.
            return new FragmentSplashBinding((LinearLayout) rootView, linearBottom, splashContainer);
        }
        // id is the last one assigned before the break, which is the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
