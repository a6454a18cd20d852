/*
 * Shows recordings and native ad slots in one list and picks each row's layout by item type. A
 * recording row shows its details and, depending on manage mode, either the playing controls or a
 * check mark. An ad row takes an ad from the handler given to setNativeAdHandler and renders it.
 * Ads in use are tracked in two places: a list capped at limitAdSize that destroys the oldest ad,
 * and an impression map that onResume and onPause walk. onViewRecycled pauses a recycled row's ad,
 * or destroys it once the row has left the adapter.
 */
package cn.torrivex.sound_recorder.ui.file.adapter

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import cn.torrivex.sound_recorder.R
import cn.torrivex.sound_recorder.data.Recording
import cn.torrivex.sound_recorder.util.SelfRenderViewUtil
import androidx.recyclerview.widget.RecyclerView
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.commons.extensions.formatDate
import com.example.commons.extensions.formatSize
import com.example.commons.extensions.getFormattedDuration
import java.util.concurrent.ConcurrentHashMap

class RecordAdapter : BaseMultiItemQuickAdapter<Recording, BaseViewHolder>(
        null), LoadMoreModule {
    /**
     * These view types are registered with addItemType, and each entry's item type must match one
     * of them for convert to bind it.
     */
    companion object {
        private const val RECORD_TYPE = 1
        private const val AD_TYPE = 2
    }

    /**
     * Id of the recording whose row shows the operation bar and playing icon while manage mode is
     * off; it is 0 until updateCurrentRecording sets another id.
     */
    var currRecordingId: Int = 0
    /**
     * When true, recording rows show check marks taken from selectedKeys, and
     * updateCurrentRecording toggles selection instead of moving the playing marker.
     */
    var isManage: Boolean = false
    private var mATNativeHandler: ATNative? = null
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Entries that received an ad in convert, oldest first; controlNativeAdCacheSize trims the
     * list from the front.
     */
    private val mNativeAdBeanList: MutableList<Recording> = mutableListOf()
    /**
     * Ads currently bound to rows, keyed by the ad's hash code as a string; convert adds entries,
     * while eviction and onViewRecycled remove them by the same key.
     */
    private var mImpressionAdMap: ConcurrentHashMap<String, NativeAd>? = ConcurrentHashMap()

    /**
     * Eviction starts when an entry is added past this count, so at most 20 cached entries
     * normally stay alive.
     */
    val limitAdSize = 20
    /**
     * Ids ticked in manage mode; because it is a set, an id added twice is stored once.
     */
    var selectedKeys: LinkedHashSet<Int> = linkedSetOf()

    init {
        addItemType(RECORD_TYPE, R.layout.item_record_list)
        addItemType(AD_TYPE, R.layout.item_record_list_ad)
    }

    /**
     * Rows are recycled, so each branch resets every view it may have changed on an earlier bind,
     * including visibility and layout size.
     */
    override fun convert(holder: BaseViewHolder, item: Recording) {
        when (holder.itemViewType) {
            RECORD_TYPE -> {
                holder.setText(R.id.tv_item_record_name, item.title)
                holder.setText(
                        R.id.tv_item_create_date,
                        item.timestamp.formatDate(context, "yyyy.MM.dd")
                )
                holder.setText(R.id.tv_item_duration, item.duration.getFormattedDuration())
                holder.setText(R.id.tv_item_size, item.size.formatSize())
                holder.setText(R.id.tv_item_format, item.format)
                holder.setImageResource(
                        R.id.iv_item_backup_state,
                        if (item.backup) R.drawable.ic_item_backup_true else R.drawable.ic_item_backup_false
                )
                holder.setText(
                        R.id.tv_item_backup_state,
                        if (item.backup) "已上传" else "未备份"
                )
                holder.setTextColor(
                        R.id.tv_item_backup_state,
                        Color.parseColor(if (item.backup) "#000000" else "#939393")
                )
                // With currRecordingId 7, only the row for id 7 shows the operation bar and
                // playing icon, and every other row hides them.
                if (!isManage) {
                    holder.getView<LinearLayout>(R.id.linear_item_operation).visibility =
                            if (currRecordingId == item.id) View.VISIBLE else View.GONE
                    holder.getView<ImageView>(R.id.iv_item_playing).visibility =
                            if (currRecordingId == item.id) View.VISIBLE else View.GONE
                } else {
                    holder.setVisible(R.id.iv_is_check, true)
                    holder.setImageResource(
                            R.id.iv_is_check,
                            if (selectedKeys.contains(item.id)) R.drawable.ic_del_check_true else R.drawable.ic_del_check_false
                    )
                }
            }
            AD_TYPE -> {
                //广告加载成功后，就会拿到对应的NativeAd对象，调用该方法为其创建对应的绑定视图AnyThinkNativeAdView
                var removeNativeAd = false
                // An entry with no ad takes whatever ad the handler has ready, and removeNativeAd
                // marks it as newly taken so the cache counts it.
                if (item.nativeAd == null) {
                    removeNativeAd = true
                    item.nativeAd =
                            if (mATNativeHandler != null) mATNativeHandler!!.nativeAd else null
                }
                // After taking an ad, or when none was available, this asks the handler to load
                // another one so a later ad row can be filled.
                if (removeNativeAd || item.nativeAd == null) {
                    //不用在意item.nativeAd.isNativeExpress值
                    //广告的创建方式统一调用mATNativeHandler.getNativeAd()方法
                    if (mATNativeHandler != null) {
                        mATNativeHandler!!.makeAdRequest()
                    }
                }

                //控制缓存广告总数，见 limitAdSize
                controlNativeAdCacheSize(item, removeNativeAd)

                // A row without an ad is hidden and shrunk to zero size, so it leaves no gap in
                // the list.
                if (item.nativeAd == null) {
                    val layoutParams = holder.itemView.layoutParams
                    holder.itemView.visibility = View.GONE
                    layoutParams.height = 0
                    layoutParams.width = 0
                    holder.itemView.layoutParams = layoutParams
                } else {
                    holder.itemView.visibility = View.VISIBLE
                    val layoutParams = holder.itemView.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    holder.itemView.layoutParams = layoutParams
                    val modelLayoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    modelLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    holder.getView<ATNativeAdView>(R.id.ad_container).layoutParams = modelLayoutParams
                    // The row remembers its entry, so recycling reaches this ad and no other.
                    holder.itemView.tag = item
                    if (mImpressionAdMap != null) {
                        // The hash-code key is the same one that eviction and onViewRecycled use
                        // to remove this ad.
                        mImpressionAdMap!![item.nativeAd.hashCode()
                            .toString()] = item.nativeAd!!
                    }

                    //如果是模板广告，renderAdContainer接口的第二个参数可传0或者null
                    renderAdView(item.nativeAd!!, holder)
                }
            }
        }
    }

    /**
     * Adds the id of every entry in data, ad rows included, then rebinds all rows so their check
     * marks update.
     */
    fun selectAll() {
        for (item in data) {
            selectedKeys.add(item.id)
        }

        notifyDataSetChanged()
    }

    fun cancelSelectAll() {
        for (item in data) {
            selectedKeys.clear()
        }

        notifyDataSetChanged()
    }

    /**
     * 控制广告创建数控制在 见 limitAdSize
     */
    private fun controlNativeAdCacheSize(
            item: Recording, hasUseNewAd: Boolean
    ) {
        // Only an entry that got an ad is cached, so the list counts real ads.
        if (hasUseNewAd && item.nativeAd != null) {
            mNativeAdBeanList.add(item)
        }
        // Evicts at most one ad per call, and only when the oldest entry still holds an ad; the
        // evicted ad also leaves the impression map, so onResume and onPause no longer reach it.
        if (mNativeAdBeanList.size > limitAdSize) {
            // With limitAdSize 20, a 21st cached entry makes the size 21, so entry 0 is dropped
            // and the list is back to 20.
            val firstNativeAdEntity = mNativeAdBeanList[0]
            if (firstNativeAdEntity.nativeAd != null) {
                mNativeAdBeanList.removeAt(0)
                mImpressionAdMap?.remove(firstNativeAdEntity.nativeAd.hashCode().toString())
                firstNativeAdEntity.nativeAd!!.destory()
                // Clearing the field makes the next bind of that row fetch a fresh ad instead of
                // reusing the destroyed one.
                firstNativeAdEntity.nativeAd = null
            }
        }
    }

    /**
     * Wires the close button to remove this row and fills the ad container with either the ad's
     * express layout or the self-render view bound to its material. It then prepares and resumes
     * the ad; any exception is printed and not rethrown.
     */
    private fun renderAdView(nativeAd: NativeAd, viewHolder: BaseViewHolder) {
        //Native ad click callback listener.无论是点击进入落地页，弹deepLink等广告点击行为，都算点击
        nativeAd.setNativeEventListener(object : ATNativeEventListener {
            override fun onAdImpressed(view: ATNativeAdView, entity: ATAdInfo) {}
            override fun onAdClicked(view: ATNativeAdView, entity: ATAdInfo) {}
            override fun onAdVideoStart(view: ATNativeAdView) {}
            override fun onAdVideoEnd(view: ATNativeAdView) {}
            override fun onAdVideoProgress(view: ATNativeAdView, progress: Int) {}
        })
        nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener {
            override fun onAdCloseButtonClick(view: ATNativeAdView, entity: ATAdInfo) {
                // The position is read when the button is clicked rather than at bind time,
                // because rows may have moved since rendering.
                if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) removeAdView(viewHolder.adapterPosition)
            }
        })
        try {
            val adContainer = viewHolder.getView<ATNativeAdView>(R.id.ad_container)
            val selfRenderView = viewHolder.getView<View>(R.id.self_render_view)
            adContainer.removeAllViews()

            //为每次广告的展示创建NativePrepareInfo
            var nativePrepareInfo: ATNativePrepareInfo? = null
            // Express ads draw themselves, so the self-render view is hidden and no prepare info
            // is built. Otherwise the self-render view is filled from the ad material, and a new
            // prepare info is passed in for that step.
            if (nativeAd.isNativeExpress) {
                //模版渲染绑定view
                nativeAd.renderAdContainer(
                        adContainer,
                        null
                )
                selfRenderView.visibility = View.GONE
            } else {
                nativePrepareInfo = ATNativePrepareInfo()
                selfRenderView.visibility = View.VISIBLE

                //转换广告信息
                SelfRenderViewUtil.bindSelfRenderView(
                        adContainer.context,
                        nativeAd.adMaterial, selfRenderView, nativePrepareInfo, true
                )
                nativeAd.renderAdContainer(adContainer, selfRenderView) //用自渲染的selfRenderView
            }

            //调用prepare准备视图
            nativeAd.prepare(adContainer, nativePrepareInfo)
            nativeAd.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must be set before ad rows bind; until then an ad row with no ad of its own stays collapsed
     * and no request is made.
     */
    fun setNativeAdHandler(nativeAdHandler: ATNative) {
        this.mATNativeHandler = nativeAdHandler
    }

    /**
     * In manage mode this toggles the id's selection and rebinds that row. Otherwise it moves the
     * playing marker from the old id to the new one, and does nothing if the id is already
     * current.
     */
    fun updateCurrentRecording(newId: Int) {
        if (isManage) {
            if (selectedKeys.contains(newId)) {
                selectedKeys.remove(newId)
            } else {
                selectedKeys.add(newId)
            }
            var position = -1
            for ((index, value) in data.withIndex()) {
                if (value.id == newId) {
                    position = index
                    break
                }
            }
            notifyItemChanged(position)
        } else {
            if (newId != currRecordingId) {
                val oldId = currRecordingId
                currRecordingId = newId

                var oldPosition = -1
                var newPosition = -1
                for ((index, value) in data.withIndex()) {
                    if (value.id == oldId) {
                        oldPosition = index
                        break
                    }
                }
                for ((index, value) in data.withIndex()) {
                    if (value.id == newId) {
                        newPosition = index
                        break
                    }
                }
                // Both rows are rebound: the old one hides its controls and the new one shows
                // them. For example, going from id 3 to id 5 updates the rows holding 3 and 5.
                notifyItemChanged(oldPosition)
                notifyItemChanged(newPosition)
            }
        }
    }

    /**
     * Callers must pass a valid position; a recycled or removed holder reports -1, which the close
     * button's listener leaves alone.
     */
    fun removeAdView(position: Int) {
        // The ad is not destroyed here; when the removed row is recycled with no position,
        // onViewRecycled destroys it.
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * 需要在context.onResume 方法中调用该方法, 来激活native广告的事件监听.
     * Activity\Fragment onResume
     */
    fun onResume() {
        // Resumes only ads still bound to rows, since evicted and recycled ads have already left
        // the map.
        for (nativeAd in mImpressionAdMap!!.values) {
            nativeAd.onResume()
        }
    }

    /**
     * 需要在context.onPause 方法中调用该方法, 来禁用native广告的事件监听.
     * Activity\Fragment onPause
     */
    fun onPause() {
        for (nativeAd in mImpressionAdMap!!.values) {
            nativeAd.onPause()
        }
    }

    /**
     * Activity\Fragment onDestroy
     */
    fun onDestroy() {
        if (null != data) {
            for ((nativeAd) in data) {
                if (nativeAd != null) {
                    nativeAd.destory()
                }
            }
            data.clear()
        }
    }

    /**
     * A row no longer in the adapter has its ad destroyed and dropped from the cache. A row still
     * in place only has its ad paused, so a later bind can render the same ad again.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The ad row bound to the recycled holder, as convert tagged it.
        val nativeAdBean = holder.itemView.tag as? Recording
        if (nativeAdBean != null && nativeAdBean.nativeAd != null) {
            // The two-argument remove deletes the key only while it still maps to this exact ad.
            mImpressionAdMap!!.remove(
                    nativeAdBean.nativeAd.hashCode().toString(),
                    nativeAdBean.nativeAd!!
            )
            if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                nativeAdBean.nativeAd!!.destory()
                mNativeAdBeanList.remove(nativeAdBean)
            } else {
                nativeAdBean.nativeAd!!.onPause()
            }
        }
    }
}
