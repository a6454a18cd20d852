/*
 * Gives typed access to the fragment_video_to_audio layout, whose FrameLayout root contains eleven
 * required views. Among them are an RxFFmpegPlayerView, an EditText and two buttons. The inflate
 * methods inflate the layout and pass its root to bind, which looks up each id in a fixed order.
 * The binding is constructed only once all eleven are found. A missing id stops the search and is
 * reported by its resource name in a NullPointerException, so no partly filled instance exists.
 */
package cn.torrivex.sound_recorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import io.microshow.rxffmpeg.player.RxFFmpegPlayerView;

/**
 * Backs up a layout resource by a {@link ViewBinding} subclass.
 *
 * <p>After inflated, {@link #getRoot()} will return the root view.
 */
public final class FragmentVideoToAudioBinding implements ViewBinding {
    /**
     * Returned by getRoot as a FrameLayout. It comes from the cast in bind, so a root of another
     * class never reaches this field.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnCopyTxt;

    @NonNull
    public final Button btnExtract;

    @NonNull
    public final EditText etResult;

    /**
     * The view with id iv_back is typed FrameLayout, and bind casts to that type, so the layout
     * element must be a FrameLayout or a subclass.
     */
    @NonNull
    public final FrameLayout ivBack;

    @NonNull
    public final ImageView ivTopEdit;

    @NonNull
    public final ImageView ivTopShare;

    @NonNull
    public final LinearLayout linearExtractText;

    @NonNull
    public final LinearLayout linearTitle;

    /**
     * The rx_player element must be an RxFFmpegPlayerView or a subclass for the assignment in bind
     * to succeed. bind only finds it and calls nothing on it.
     */
    @NonNull
    public final RxFFmpegPlayerView rxPlayer;

    @NonNull
    public final TextView tvMainTitle;

    @NonNull
    public final View viewStatusFill;

    /**
     * Private, and called only at the end of bind with eleven views already checked for null; it
     * copies them into the public final fields.
     */
    private FragmentVideoToAudioBinding(@NonNull FrameLayout rootView, @NonNull Button btnCopyTxt,
            @NonNull Button btnExtract, @NonNull EditText etResult, @NonNull FrameLayout ivBack,
            @NonNull ImageView ivTopEdit, @NonNull ImageView ivTopShare,
            @NonNull LinearLayout linearExtractText, @NonNull LinearLayout linearTitle,
            @NonNull RxFFmpegPlayerView rxPlayer, @NonNull TextView tvMainTitle,
            @NonNull View viewStatusFill) {
        this.rootView = rootView;
        this.btnCopyTxt = btnCopyTxt;
        this.btnExtract = btnExtract;
        this.etResult = etResult;
        this.ivBack = ivBack;
        this.ivTopEdit = ivTopEdit;
        this.ivTopShare = ivTopShare;
        this.linearExtractText = linearExtractText;
        this.linearTitle = linearTitle;
        this.rxPlayer = rxPlayer;
        this.tvMainTitle = tvMainTitle;
        this.viewStatusFill = viewStatusFill;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoToAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned on its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoToAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attachToParent is true. With true, the inflater
        // would return parent, and bind would search and cast that view instead of the layout
        // root.
        View root = inflater.inflate(R.layout.fragment_video_to_audio, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoToAudioBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // btn_copy_txt is tried first. If it and rx_player were both absent, the exception
            // would name btn_copy_txt, since later ids are never looked up.
            id = R.id.btn_copy_txt;
            Button btnCopyTxt = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyTxt == null) {
                break missingId;
            }

            id = R.id.btn_extract;
            Button btnExtract = ViewBindings.findChildViewById(rootView, id);
            if (btnExtract == null) {
                break missingId;
            }

            id = R.id.et_result;
            // A view found under et_result that is not an EditText causes a ClassCastException on
            // this assignment, not the missing-view exception.
            EditText etResult = ViewBindings.findChildViewById(rootView, id);
            if (etResult == null) {
                break missingId;
            }

            id = R.id.iv_back;
            FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_top_edit;
            ImageView ivTopEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivTopEdit == null) {
                break missingId;
            }

            id = R.id.iv_top_share;
            ImageView ivTopShare = ViewBindings.findChildViewById(rootView, id);
            if (ivTopShare == null) {
                break missingId;
            }

            id = R.id.linear_extract_text;
            LinearLayout linearExtractText = ViewBindings.findChildViewById(rootView, id);
            if (linearExtractText == null) {
                break missingId;
            }

            id = R.id.linear_title;
            LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
            if (linearTitle == null) {
                break missingId;
            }

            id = R.id.rx_player;
            RxFFmpegPlayerView rxPlayer = ViewBindings.findChildViewById(rootView, id);
            if (rxPlayer == null) {
                break missingId;
            }

            id = R.id.tv_main_title;
            TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.view_status_fill;
            View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusFill == null) {
                break missingId;
            }

            // The cast needs the layout's top view to be a FrameLayout, the type getRoot promises.
            return new FragmentVideoToAudioBinding((FrameLayout) rootView, btnCopyTxt, btnExtract,
                    etResult, ivBack, ivTopEdit, ivTopShare, linearExtractText, linearTitle,
                    rxPlayer, tvMainTitle, viewStatusFill);
        }
        // Only the break path reaches this point. id then holds the failed id, and getResourceName
        // formats it as package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
