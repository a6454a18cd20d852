/*
 * View binding for calendar_day_layout: a FrameLayout root holding another FrameLayout, a
 * LinearLayout and two TextViews. bind() looks up the four children by id in a fixed order and
 * stops at the first one missing, throwing with that view's resource name. On success, the public
 * fields give direct access to each child. inflate() always inflates unattached and adds the root
 * to the parent itself only when asked.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.sound_recorder.R;

public final class CalendarDayLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameCount;

    @NonNull
    public final LinearLayout linearDay;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvDayCount;

    private CalendarDayLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frameCount, @NonNull LinearLayout linearDay,
            @NonNull TextView tvDay, @NonNull TextView tvDayCount) {
        this.rootView = rootView;
        this.frameCount = frameCount;
        this.linearDay = linearDay;
        this.tvDay = tvDay;
        this.tvDayCount = tvDayCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CalendarDayLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarDayLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.calendar_day_layout, parent, false);
        // Attaching needs a non-null parent; the one-argument inflate passes null with false, so
        // it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarDayLayoutBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id in the shared variable before searching, so a break leaves id on
        // the view that was missing; for example, if tv_day is absent, the message names tv_day
        // and tv_day_count is never searched.
        missingId: {
            id = R.id.frame_count;
            FrameLayout frameCount = ViewBindings.findChildViewById(rootView, id);
            if (frameCount == null) {
                break missingId;
            }

            id = R.id.linear_day;
            LinearLayout linearDay = ViewBindings.findChildViewById(rootView, id);
            if (linearDay == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_day_count;
            TextView tvDayCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDayCount == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; a layout with any other root type throws
            // ClassCastException here.
            return new CalendarDayLayoutBinding((FrameLayout) rootView, frameCount, linearDay, tvDay,
                    tvDayCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
