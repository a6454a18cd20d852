/*
 * View binding for calendar_day_titles_container that exposes only its LinearLayout root; no child
 * views are looked up. inflate() expands the layout unattached, adds it to the parent only on
 * request, then wraps it through bind().
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.torrivex.sound_recorder.R;

public final class CalendarDayTitlesContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CalendarDayTitlesContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarDayTitlesContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarDayTitlesContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.calendar_day_titles_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarDayTitlesContainerBinding bind(View rootView) {
        // With no child lookups to fail, this check is the only guard: a null root throws
        // NullPointerException naming rootView, and a root of another type fails the LinearLayout
        // cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CalendarDayTitlesContainerBinding((LinearLayout) rootView);
    }
}
