/*
 * Gives typed access to the item_dialog_folder layout, whose LinearLayout root holds two
 * FrameLayout containers and a TextView. The inflate methods inflate the layout and pass the root
 * to bind. bind finds frame_delete, frame_edit and tv_item_folder_name in that order and builds
 * the binding only when all three exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
public final class ItemDialogFolderBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, so the root cast in bind has to succeed first.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameDelete;

    @NonNull
    public final FrameLayout frameEdit;

    @NonNull
    public final TextView tvItemFolderName;

    /**
     * Private and reached only from bind, which has already checked the three views for null.
     */
    private ItemDialogFolderBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameDelete, @NonNull FrameLayout frameEdit,
            @NonNull TextView tvItemFolderName) {
        this.rootView = rootView;
        this.frameDelete = frameDelete;
        this.frameEdit = frameEdit;
        this.tvItemFolderName = tvItemFolderName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here regardless of attachToParent, so the returned view is the inflated
        // row root. With true, the inflater would return parent and bind would search parent
        // instead.
        View root = inflater.inflate(R.layout.item_dialog_folder, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogFolderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // frame_delete is checked first. If it and tv_item_folder_name are both missing, the
            // message names frame_delete.
            id = R.id.frame_delete;
            FrameLayout frameDelete = ViewBindings.findChildViewById(rootView, id);
            if (frameDelete == null) {
                break missingId;
            }

            id = R.id.frame_edit;
            FrameLayout frameEdit = ViewBindings.findChildViewById(rootView, id);
            if (frameEdit == null) {
                break missingId;
            }

            id = R.id.tv_item_folder_name;
            TextView tvItemFolderName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemFolderName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all three
            // children were found.
            return new ItemDialogFolderBinding((LinearLayout) rootView, frameDelete, frameEdit,
                    tvItemFolderName);
        }
        // Only the break path gets here. getResourceName turns the failed id into a
        // package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
