/*
 * A small speech-bubble popup offering four playback speed choices, built on the BubbleDialog
 * library. The constructor inflates the bubble layout, finds the four speed labels and registers
 * the dialog itself as their click handler. A tap on any label is reported to the single
 * registered listener as the tapped view's id, and the caller works out which speed was picked
 * from that id.
 */
package cn.torrivex.sound_recorder.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.torrivex.sound_recorder.R;

import com.xujiaji.happybubble.BubbleDialog;

public class CustomSpeedDialog extends BubbleDialog implements View.OnClickListener {

    /**
     * Holds the four speed labels found once in the inflated layout, so they are not looked up
     * again.
     */
    private static class ViewHolder {

        TextView tvSpeed1;
        TextView tvSpeed2;
        TextView tvSpeed3;
        TextView tvSpeed4;

        public ViewHolder(View view) {
            tvSpeed1 = view.findViewById(R.id.tv_speed1);
            tvSpeed2 = view.findViewById(R.id.tv_speed2);
            tvSpeed3 = view.findViewById(R.id.tv_speed3);
            tvSpeed4 = view.findViewById(R.id.tv_speed4);
        }

    }

    private ViewHolder mViewHolder;


    public interface OnClickCustomButtonListener {
        void onClick(int id);
    }

    private OnClickCustomButtonListener mListener;

    public CustomSpeedDialog(@NonNull Context context) {
        super(context);

        // Transparent background and TOP position are set before the content is added, giving a
        // bubble with no dialog frame around it.
        setTransParentBackground();
        setPosition(Position.TOP);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_speed_bubble, null);
        mViewHolder = new ViewHolder(view);
        addContentView(view);
        mViewHolder.tvSpeed1.setOnClickListener(this);
        mViewHolder.tvSpeed2.setOnClickListener(this);
        mViewHolder.tvSpeed3.setOnClickListener(this);
        mViewHolder.tvSpeed4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onClick(v.getId());
        }
    }

    public void setClickListener(OnClickCustomButtonListener listener) {
        mListener = listener;
    }

}
