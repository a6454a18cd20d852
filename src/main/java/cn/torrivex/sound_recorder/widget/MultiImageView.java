/*
 * A horizontal row of ad images that share the row's width equally. setImageList clears any
 * previous images, then adds one image view per URL with 5dp padding and a height scaled to its
 * share of the screen width. The height follows the source aspect ratio when one is given and a
 * 1024:600 default when it is not.
 */
package cn.torrivex.sound_recorder.widget;

import android.content.Context;
import android.widget.LinearLayout;

import cn.torrivex.sound_recorder.util.SelfRenderViewUtil;

import com.anythink.nativead.api.ATNativeImageView;

import java.util.List;

public class MultiImageView extends LinearLayout {
    int padding;

    public MultiImageView(Context context) {
        super(context);

        setOrientation(HORIZONTAL);
        padding = SelfRenderViewUtil.dip2px(context, 5);
    }

    /**
     * With an empty list the loop body never runs, so the count-based division is never reached
     * and the row is left empty.
     */
    public void setImageList(List<String> imageUrlList, int ori_image_width, int ori_image_height) {
        removeAllViews();
        int count = imageUrlList.size();

        String url;
        for (int i = 0; i < imageUrlList.size(); i++) {
            url = imageUrlList.get(i);
            int screenWidth = getResources().getDisplayMetrics().widthPixels; // 屏幕宽度
            // Default ratio example: screen 1080 px and 2 images gives (1080*600/2)/1024 = 316 px
            // in integer math.
            int mainImageHeight = (screenWidth * 600 / count) / 1024;
            // With a source size of 1200x628 and 2 images on a 1080 px screen the height becomes
            // (1080*628/2)/1200 = 282 px.
            if (ori_image_width > 0 && ori_image_height > 0) {
                mainImageHeight = (screenWidth * ori_image_height / count) / ori_image_width;  //高：宽：宽 = ori_image_height：ori_image_width：总宽度
            }

            ATNativeImageView imageView = new ATNativeImageView(getContext());

            imageView.setImage(url);   // 设置图片到AdImageView
            imageView.setPadding(padding, padding, padding, padding);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    mainImageHeight);   // 设置图片尺寸
            // Equal weight with MATCH_PARENT width makes every child end up with the same width,
            // the row width divided by the image count.
            params.weight = 1;
            addView(imageView, params);


        }

    }
}
