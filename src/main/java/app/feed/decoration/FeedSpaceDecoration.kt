/*
 * Sets item offsets for a staggered feed grid: every side first gets half the spacing, so
 * neighbours add up to one full spacing, and outer edges are then topped up to a full spacing.
 * getItemOffsets takes the span and type of the item, and the span of the next item, from a
 * FeedAdapter when one is attached. It skips header and loading-footer rows and reads the item's
 * column from the StaggeredGridLayoutManager layout params.
 */
package app.feed.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.adapter.FeedAdapter
import app.util.getDimensionPixelSize
import com.by.butter.camera.R

/**
 * 为了让最外层的背景与最内层的元素（item）之间保持 margin 数量的“安全区”而做的 decoration。
 */
class FeedSpaceDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Read from resources once, on the first offset request.
     */
    private val spacing: Int by lazy {
        context.getDimensionPixelSize(R.dimen.feed_view_item_tilling_poster_margin)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var viewPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? FeedAdapter

        val feedType: String?
        var isWide = false
        var nextIsWide = false

        if (adapter != null) {
            // 如果是 header 或者 footer 则跳过
            if (adapter.isHeaderPosition(viewPosition) || adapter.isLoadingFooterPosition(viewPosition)) {
                return
            }

            // 换算成去掉 header 之后的位置，后面的判断都使用这个位置
            viewPosition -= adapter.headerCount
            feedType = adapter.getFeed(viewPosition)?.feedType
            // span 大于 1 或者为 0 都视为宽 item
            val span = adapter.getFeed(viewPosition)?.span ?: 1
            isWide = span > 1 || span == 0
            // A missing next feed, such as after the last item, counts as span 1, so nextIsWide
            // stays false.
            val nextSpan = adapter.getFeed(viewPosition + 1)?.span ?: 1
            nextIsWide = nextSpan > 1 || nextSpan == 0
        } else {
            feedType = null
        }

        // 四边先各留半个间距
        val half = spacing / 2
        // Integer halving: a spacing of 9 px gives 4 px per side, so neighbours end up 8 px apart.
        outRect.top = half
        outRect.bottom = half
        outRect.left = half
        outRect.right = half

        // Requires a StaggeredGridLayoutManager, because any other layout params make this cast
        // throw.
        val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val spanIndex = lp.spanIndex
        // 第一列补齐左侧间距，其余列补齐右侧间距
        if (spanIndex == 0) {
            outRect.left += half
        } else {
            outRect.right += half
        }

        if (isWide) {
            // 宽 item 右侧也补齐间距
            outRect.right += half

            if (nextIsWide) {
                // 下一个也是宽 item 时去掉底部间距
                outRect.bottom = 0
            }

            // Banner types end flush with both sides, which overrides the extra left and right
            // spacing added above.
            if (isBannerType(feedType)) {
                // Banner 类型去掉左右间距
                outRect.left = 0
                outRect.right = 0
            }
        }

        val layoutManager = parent.layoutManager as StaggeredGridLayoutManager
        // First-row test with spanCount 2: positions 0 and 1 in spans 0 and 1 both get the extra
        // top, but position 1 placed in span 0 does not.
        if (viewPosition < layoutManager.spanCount && (spanIndex == viewPosition || viewPosition == 0)) {
            // 第一排补齐顶部间距
            outRect.top += half
            if (viewPosition == 0 && isBannerType(feedType)) {
                // 第一个且是 Banner 类型时去掉顶部间距
                outRect.top = 0
            }
        }
    }

    private fun isBannerType(feedType: String?) = when (feedType) {
        "banner",
        "miniBanner",
        "interactiveCard" -> true
        else -> false
    }
}
