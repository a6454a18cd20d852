package cn.torrivex.sound_recorder.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.torrivex.sound_recorder.R
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareInfo

object SelfRenderViewUtil {

    /**
     * Fills a self-render ad layout (layout_native_self, _record or _self_mix) from the ad's
     * material: title, description, call-to-action text, icon and main image, and registers its
     * views with prepareInfo (the clickable ones, the call-to-action and the close button). List
     * rows (isListItem) are compact: they leave the main image out. A missing material leaves the
     * views as they are.
     */
    fun bindSelfRenderView(context: Context, adMaterial: ATNativeMaterial?, selfRenderView: View,
                           prepareInfo: ATNativePrepareInfo?, isListItem: Boolean) {
        if (adMaterial == null) return
        // All six ids must be in the layout passed in; a missing one throws at its first use
        // below.
        val titleView = selfRenderView.findViewById<TextView>(R.id.native_ad_title)
        val descView = selfRenderView.findViewById<TextView>(R.id.native_ad_desc)
        val ctaView = selfRenderView.findViewById<TextView>(R.id.native_ad_install_btn)
        val iconArea = selfRenderView.findViewById<FrameLayout>(R.id.native_ad_image)
        val imageArea = selfRenderView.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
        val closeView = selfRenderView.findViewById<View>(R.id.native_ad_close)

        titleView.text = adMaterial.title
        descView.text = adMaterial.descriptionText
        ctaView.text = adMaterial.callToActionText
        // A hidden call-to-action still stays in the click list and is still registered as the CTA
        // view.
        ctaView.visibility = if (adMaterial.callToActionText.isNullOrEmpty()) View.GONE else View.VISIBLE
        showImage(context, iconArea, adMaterial.iconImageUrl)
        showImage(context, imageArea, if (isListItem) null else adMaterial.mainImageUrl)

        prepareInfo?.apply {
            setParentView(selfRenderView)
            // Hidden areas (no icon, no main image) stay in the list but cannot be tapped while
            // gone.
            setClickViewList(listOf(titleView, descView, ctaView, iconArea, imageArea))
            setCtaView(ctaView)
            setCloseView(closeView)
        }
    }

    /** An empty url hides the area. */
    private fun showImage(context: Context, area: FrameLayout, url: String?) {
        // Old images are removed first, so a reused layout never keeps a previous ad's picture.
        area.removeAllViews()
        if (url.isNullOrEmpty()) {
            area.visibility = View.GONE
            return
        }
        area.visibility = View.VISIBLE
        area.addView(ATNativeImageView(context).apply { setImage(url) },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** dp to whole pixels, rounded. */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
