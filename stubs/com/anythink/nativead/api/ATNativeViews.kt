// Replaces AnyThink's native ad views (com.anythink.nativead.api). Plain stand-in, not the
// vendor's code: the ad service is not rebuilt. They are ordinary FrameLayouts/ImageViews that
// layouts can hold; no ad is ever rendered into them.
package com.anythink.nativead.api

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/** Container a native ad renders into. */
open class ATNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

/** The container type the layouts declare. */
open class ATNativeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ATNativeAdView(context, attrs)

/** Image view for ad images; the stand-in fetches nothing and only keeps the URL it was given. */
open class ATNativeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {
    var imageUrl: String? = null
        private set

    fun setImage(url: String?) { imageUrl = url }
}
