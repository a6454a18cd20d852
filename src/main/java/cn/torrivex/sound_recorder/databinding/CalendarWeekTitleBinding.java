/*
 * View binding for calendar_week_title that holds just its LinearLayout root, with no child
 * lookups. inflate() builds the view unattached, adds it to the given parent if asked, and passes
 * it to bind().
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.torrivex.sound_recorder.R;

public final class CalendarWeekTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CalendarWeekTitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarWeekTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarWeekTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.calendar_week_title, parent, false);
        // attachToParent true needs a non-null parent; the one-argument inflate never takes this
        // branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarWeekTitleBinding bind(View rootView) {
        // Explicit null check, because no child lookup would otherwise catch a null root; a root
        // of another view type throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CalendarWeekTitleBinding((LinearLayout) rootView);
    }
}
