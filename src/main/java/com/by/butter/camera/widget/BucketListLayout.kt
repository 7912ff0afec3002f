/*
 * Shows a horizontal strip of media buckets with thumbnails and lets the user pick one.
 * onFinishInflate binds the views, creates a RecyclerViewFlipper and a BucketAdapter, and installs
 * edge padding and a tap listener. A tap stores the new selectedPosition, rebinds every row, asks
 * the flipper to move to that row, then reports the bucket to onItemClickListener. Callers load
 * data through updateBuckets and refresh a single entry by id through updateBucket, which rebinds
 * only that row. The public update methods do nothing before inflation finishes, because adapter
 * is still null.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.HeaderFooterAdapter
import app.scroll.ItemClickListener
import app.camera.media.MediaEntry
import app.util.getDimensionPixelSize
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlin.jvm.JvmField
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class BucketListLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @BindView(R.id.buckets_list)
    lateinit var bucketsList: RecyclerView

    @BindDimen(R.dimen.bucket_item_padding)
    @JvmField
    var itemPadding: Int = 0

    private var helper: RecyclerViewFlipper? = null

    /**
     * Null until onFinishInflate, which is why every use goes through a safe call.
     */
    private var adapter: BucketAdapter? = null

    /**
     * Receives every tap on a bucket, including the camera entry, which never becomes selected.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun computeScroll() {
        super.computeScroll()
        // Called on every scroll frame so the flipper can move the list one step further while it
        // flips.
        helper?.computeScroll()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run first: bucketsList and itemPadding are filled by this binding, and the flipper
        // and adapter setup below read bucketsList.
        ButterKnife.bind(this)
        helper = RecyclerViewFlipper(this, bucketsList)
        adapter = BucketAdapter(context)
        bucketsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        bucketsList.adapter = adapter
        // Extra padding before the first bucket and after the last one
        bucketsList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // when takes only the first matching branch, so with a single bucket at position 0
                // it gets left padding but no right padding.
                when (position) {
                    0 -> outRect.left += itemPadding

                    (adapter?.itemCount ?: 0) - 1 -> outRect.right += itemPadding
                }
            }
        })
        bucketsList.addOnItemTouchListener(object : ItemClickListener(context) {
            override fun onItemClick(position: Int) {
                adapter?.run {
                    val bucket = getItemAt(position)
                    if (bucket != null) {
                        // The camera entry is never shown as selected
                        if (bucket.id != "camera_album") {
                            adapter?.selectedPosition = position
                            // The whole list is rebound so that both the previously selected row
                            // and the new one update their alpha.
                            adapter?.notifyDataSetChanged()
                            helper?.flipTo(position)
                        }
                        // Called after the selection is stored, so the listener sees the new
                        // state; for the camera entry the selection is left as it was.
                        onItemClickListener?.onItemClick(position, bucket)
                    }
                }
            }
        })
    }

    fun selectAllAlbum(bucketUri : String?) {
        updateBucket(bucketUri,"all_album")
    }

    fun selectOnlineAlbum(bucketUri : String?) {
        updateBucket(bucketUri,"online_album")
    }

    /**
     * The selection is set before the items, so any binding that setItems starts already sees the
     * new position.
     */
    fun updateBuckets(list: MutableList<MediaEntry>, position: Int) {
        adapter?.selectedPosition = position
        adapter?.setItems(list)
    }

    fun notifyBucketChanged(bucket: MediaEntry?) {
        if (bucket != null) {
            val currentPosition = adapter?.indexOf(bucket) ?: -1
            adapter?.notifyItemChanged(currentPosition)
        }
    }

    /**
     * Updates only the first item whose id matches; if none matches, nothing happens. A null uri
     * keeps the old thumbnail but still clears the loading flag.
     */
    fun updateBucket(bucketUri: String?, id : String) {
        adapter?.items?.find {
            it.id == id
        }?.let {
            it.loading = false
            if (bucketUri != null) {
                it.uri = Uri.parse(bucketUri)
            }
            notifyBucketChanged(it)
        }
    }

    class BucketAdapter(private val context: Context) : HeaderFooterAdapter<MediaEntry, BucketViewHolder>() {

        var selectedPosition = 0

        init {
            // Stable ids come from getItemId below, so each bucket's id string needs a distinct
            // hash.
            setHasStableIds(true)
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_gallery_bucket, parent, false)
            return BucketViewHolder(view)
        }

        override fun onBindItem(holder: BucketViewHolder, position: Int) {
            val bucket = getItemAt(position)
            if (bucket != null) {
                holder.bind(bucket, position == selectedPosition)
            }
        }

        override fun getItemId(position: Int): Long {
            // The id string's hash is widened to Long; a missing item or a null id gives 0.
            return (getItemAt(position)?.id?.hashCode() ?: 0).toLong()
        }

    }

    class BucketViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.bucket_thumbnail)
        lateinit var thumbnailView: ButterDraweeView

        @BindView(R.id.bucket_name)
        lateinit var nameView: TextView

        @BindView(R.id.bucket_progress_view)
        lateinit var progressView: MaterialProgressBar

        /**
         * Read once per holder and used as both the width and the height of the decode size.
         */
        private val thumbnailSize = view.context.getDimensionPixelSize(R.dimen.bucket_thumbnail_size)

        init {
            ButterKnife.bind(this, view)
        }

        fun bind(bucket: MediaEntry, selected: Boolean) {
            // Forcing a static image decodes only one frame of an animated source, and the resize
            // options decode at thumbnail size instead of full size.
            val imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(bucket.uri.toString()))
                    .setImageDecodeOptions(ImageDecodeOptionsBuilder().setForceStaticImage(true).build())
                    .setResizeOptions(ResizeOptions(thumbnailSize, thumbnailSize))
                    .build()
            // Passing the old controller lets Fresco reuse it when a recycled holder is bound
            // again.
            thumbnailView.controller = (Fresco
                    .newDraweeControllerBuilder()
                    .setOldController(thumbnailView.controller) as PipelineDraweeControllerBuilder)
                    .setImageRequest(imageRequest)
                    .build() as PipelineDraweeController
            nameView.text = bucket.title
            // The camera entry is always fully opaque; any other bucket is at 1 when selected and
            // 0.45 otherwise.
            val alpha = if (selected || bucket.id == "camera_album") SELECTED_ALPHA else UNSELECTED_ALPHA
            nameView.alpha = alpha
            thumbnailView.alpha = alpha
            // The spinner shows until updateBucket clears the loading flag and the row is rebound.
            if (bucket.loading) progressView.visibility = View.VISIBLE
            else progressView.visibility = View.GONE
        }

        companion object {
            const val UNSELECTED_ALPHA = 0.45f
            const val SELECTED_ALPHA = 1f
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, bucket: MediaEntry)
    }
}
