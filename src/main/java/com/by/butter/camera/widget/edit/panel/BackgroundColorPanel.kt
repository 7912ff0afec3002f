/*
 * Runs the editor's background color panel, which has two horizontal lists: a swatch list filled
 * from the privilege repository, and an intelligent list built from colors found in the bitmap
 * passed to setShowingParam. startDownloads fills the swatch list and then calls
 * refreshIntelligentColors. The first time, that plays a spinner, dotted text and a
 * placeholder-then-insert animation; later it reloads without animation. computeIntelligentGroups
 * runs on an io thread, extracts colors once into extractedColors, and turns them into solid and
 * gradient brush groups. onSwatchSelected and the selectBrush calls keep a selection in one list
 * from showing in the other.
 */
package com.by.butter.camera.widget.edit.panel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.by.butter.camera.R
import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.entity.edit.brush.InvalidBrush
import com.by.butter.camera.widget.edit.BrushView

import app.color.DefaultAnalyzerConfig
import app.edit.brush.BrushAdapter
import app.edit.brush.BrushOptions
import app.edit.brush.panel.BrushPanel
import app.editor.contextual.BrushBackgroundParams
import app.editor.contextual.PanelParams
import app.manager.PrivilegeRepository
import com.by.butter.camera.util.disableItemAnimations
import app.util.toHexColorString

import color.model.ExtractionConfig

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import com.by.butter.camera.util.Logger

import java.util.Comparator
import java.util.concurrent.TimeUnit

/**
 * 编辑界面-背景色面板
 */
class BackgroundColorPanel(context: Context, attrs: AttributeSet?) : BrushPanel(context, attrs) {

    /**
     * Adapter for the intelligent list, attached to R.id.intelligentSwatches in onFinishInflate.
     * Each item is a square brushViewSize view inside a row item narrowed by vipOffset, both
     * inherited from BrushPanel.
     */
    private val intelligentAdapter = object : BrushAdapter(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrushAdapter.BrushViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_brush, parent, false)
            val brushView: BrushView = itemView.findViewById(R.id.brush_view)
            brushView.layoutParams = brushView.layoutParams.apply {
                width = brushViewSize
                height = brushViewSize
            }
            itemView.layoutParams = itemView.layoutParams.apply {
                width = brushViewSize - vipOffset
            }
            return BrushViewHolder(itemView)
        }
    }

    /**
     * One full clockwise turn around the view center every 2500 ms, repeating without end. It is
     * created only when the extraction animation first starts.
     */
    private val rotateAnimation: RotateAnimation by lazy(RotateAnimationFactory)

    private val extractingDesc: String by lazy(ExtractingDescSupplier(context))
    /**
     * Cycled by the 250 ms ticker: tick 0 gives ".", tick 1 "..", tick 2 "...", tick 3 "." again.
     */
    private val loadingDots = listOf(".", "..", "...")

    /**
     * Holds the placeholder and insert pipeline from startExtractingAnimation.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Holds the dotted-text ticker. Disposing it runs its doOnDispose, which fades the extracting
     * text out and the default text in.
     */
    private var animationDisposable: Disposable? = null

    private val commonsConfig: BrushOptions by lazy(DefaultCommonsConfigSupplier)
    private val themeColorsConfig: BrushOptions by lazy(ThemeColorsConfigSupplier)

    /**
     * Set only once by setShowingParam. While it is null, computeIntelligentGroups returns an
     * empty list.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Cache of extraction results. It is empty until the first computeIntelligentGroups call finds
     * colors, and that emptiness is what picks the animated path in refreshIntelligentColors.
     */
    private val extractedColors = arrayListOf<ExtractionConfig>()

    private fun refreshIntelligentColors() {
        // Only the first refresh animates. After extraction has filled the cache, later refreshes
        // take the static path.
        if (extractedColors.isEmpty()) startExtractingAnimation() else loadIntelligentColorsAsync()
    }

    /**
     * 智能取色加载动画：旋转动画 + 文本展示 + 渐进添加色块
     */
    private fun startExtractingAnimation() {
        val animationView = findViewById<ImageView>(R.id.animationView)
        animationView.startAnimation(rotateAnimation)

        // Ticks at 0, 250, 500 ms and so on, replacing the extracting text with the description
        // plus one to three dots until the pipeline below disposes it.
        animationDisposable = Observable.interval(0, 250, TimeUnit.MILLISECONDS)
            .map { t -> "$extractingDesc${loadingDots[(t.toInt() % loadingDots.size)]}" }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                findViewById<TextView>(R.id.extractingView).animate().alpha(0f).setDuration(250).start()
                findViewById<TextView>(R.id.defaultView).animate().alpha(1f).setDuration(250).start()
            }.subscribe { desc ->
                findViewById<TextView>(R.id.extractingView).apply {
                    text = desc
                }
            }

        // Emits two pairs from one io-thread extraction. The first is true with one grey
        // placeholder group per real group; the second is false with the real groups. flatMap then
        // handles each pair differently.
        loadDisposable = Observable.create<Pair<Boolean, List<BrushGroup>>> {
            val intelligentColors = computeIntelligentGroups()
            it.onNext(true to intelligentColors.map {
                BrushGroup(
                    "#FFF5F5F5",
                    "#FFFFFFFF",
                    "#FFFFFFFF"
                ).apply {
                    downloaded = true
                    usageType = "unlimited"
                }
            }.toList())
            it.onNext(false to intelligentColors)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .flatMap { result ->
                val placeholder = result.first
                val intelligentColors = result.second
                if (placeholder) {
                    // Placeholder branch: after iterating the placeholders, it replaces the
                    // adapter's contents with them in a single update.
                    Observable.fromIterable(intelligentColors)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete {
                            intelligentAdapter.run {
                                setSettings(BrushOptions(true, 0, false, false, false))
                                updateGroups(emptyList(), intelligentColors)
                                notifyDataSetChanged()
                            }
                        }
                } else {
                    // Real-color branch: after a 500 ms delay it emits indices 0 through size-1
                    // every 80 ms. Each index inserts one real group at its own position, so the
                    // colors appear one at a time.
                    Observable.interval(500, 80, TimeUnit.MILLISECONDS)
                        .take(intelligentColors.size.toLong())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            intelligentAdapter.run {
                                // The options are switched once, on the first insert only.
                                if (it.toInt() == 0) setSettings(
                                    BrushOptions(true, 0, true, true, false)
                                )
                                insertGroup(it.toInt(), intelligentColors[it.toInt()])
                            }
                        }.doOnComplete {
                            // Ends the spinner and disposes the text ticker, whose doOnDispose
                            // swaps the text views back.
                            findViewById<ImageView>(R.id.animationView).clearAnimation()
                            animationDisposable?.dispose()
                            intelligentAdapter.run {
                                setSettings(themeColorsConfig)
                                // Shows the current brush here only if the swatch list has not
                                // claimed the selection.
                                selectBrush(if (swatchesAdapter.hasSelectedGroup) null else currentBrush)
                            }
                        }
                }
            }.subscribe()
    }

    /**
     * 刷新智能取色 - 静态展示
     */
    @SuppressLint("CheckResult")
    private fun loadIntelligentColorsAsync() {
        // Static refresh: it recomputes the groups off the main thread, usually from cached
        // extractedColors, then replaces the list and restores the selection on the main thread.
        // The returned Disposable is not kept.
        Single.fromCallable { computeIntelligentGroups() }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { list ->
                intelligentAdapter.run {
                    setSettings(themeColorsConfig)
                    updateGroups(emptyList(), list)
                    notifyDataSetChanged()
                    selectBrush(if (swatchesAdapter.hasSelectedGroup) null else currentBrush)
                }
            }
    }

    /**
     * 计算智能取色颜色组 - 包含单色及渐变色
     */
    private fun computeIntelligentGroups(): List<BrushGroup> = sourceBitmap?.let {
        // The detector runs only while the cache is empty, so later calls reuse the first result.
        if (extractedColors.isEmpty()) extractedColors.addAll(DefaultAnalyzerConfig.INSTANCE.detect(it))
        if (extractedColors.isEmpty()) return emptyList()
        // Each extraction's width, height and depth are passed to Color.rgb as red, green and
        // blue, and the result becomes a solid unlimited brush group.
        extractedColors.map {
            (Color.rgb(it.width, it.height, it.depth)).toHexColorString().also { hex ->
                Logger.log("main intelligent color : $hex, proportion : ${it.alpha}")
            }
        }.map { color ->
            BrushGroup(
                color,
                "#FFFFFFFF",
                "#FFFFFFFF"
            ).apply {
                downloaded = true
                usageType = "unlimited"
            }
        }.run {
            // If feature "38" is missing or not accessible, the gradient groups get usage "view"
            // plus the feature's uri. Otherwise they are unlimited with no uri.
            val feature = PrivilegeRepository.getFeature("38")
            val invalidFeature = feature?.isAccessible != true
            val usageType = if (invalidFeature) "view" else "unlimited"
            val uri = if (invalidFeature) feature?.uri else null
            val excludeFirstColorMode = extractedColors.size != 1
            val newColors = arrayListOf<BrushGroup>().apply {
                // For each color, the partner is the one whose maxCount is larger by the smallest
                // positive amount. With maxCounts 10, 30 and 50, the differences for 10 are 0, 20
                // and 40, so 30 is picked; 30 pairs with 50. The color with 50 has no larger
                // value, so it gets no gradient. Equal maxCounts (difference 0) are never paired.
                if (excludeFirstColorMode) for (first in extractedColors) { // 与 maxCount 正差值最小的颜色组成渐变
                    val ordered = extractedColors.map { second ->
                        second to (second.maxCount - first.maxCount)
                    }.sortedWith(ProportionComparator())
                    val second = ordered.firstOrNull { it.second > 0 }
                    if (second != null) {
                        add(
                            createGradientBrushGroup(
                                startColor = (
                                    Color.rgb(
                                        first.width,
                                        first.height,
                                        first.depth
                                    )
                                ).toHexColorString(),
                                endColor = (
                                    Color.rgb(
                                        second.first.width, second.first.height, second.first.depth
                                    )
                                ).toHexColorString(),
                                usageType = usageType, uri = uri
                            )
                        )
                    }
                } else {
                    // 单色时与 HSL 调整后的颜色组成渐变，超出范围则用白色
                    extractedColors[0].let {
                        // Gradient from the single color to a second color built from threshold,
                        // lumBins and maxCount+50 as the three HSL inputs.
                        val endColor =
                            (Color.rgb(it.width, it.height, it.depth)).toHexColorString()
                        // White replaces the second color when maxCount+20 is above 255. For
                        // example, maxCount 240 gives 260, which is white, while 200 gives 220 and
                        // uses the HSL color.
                        val startColor =
                            if (it.maxCount.toFloat() + 20 > 255) "#FFFFFFFF" else (
                                ColorUtils.HSLToColor(
                                    floatArrayOf(it.threshold.toFloat(), it.lumBins.toFloat(), it.maxCount.toFloat() + 50)
                                )
                            ).toHexColorString()
                        add(
                            createGradientBrushGroup(
                                startColor = endColor,
                                endColor = startColor,
                                usageType = usageType, uri = uri
                            )
                        )
                    }
                }
            }
            // Solid groups come first, followed by gradient groups in the order they were built.
            val result = this + newColors
            // A current theme-color brush is moved to the first new group's foreground, or to
            // InvalidBrush when nothing was extracted. Other brushes are left alone.
            if (currentBrush.isThemeColorBrush()) currentBrush =
                if (result.isNotEmpty()) result.first().foreground else InvalidBrush
            result
        }
    } ?: emptyList()

    /**
     * Also calls stopDownloads on the intelligent adapter.
     */
    override fun hasSelectedGroup() {
        super.hasSelectedGroup()
        intelligentAdapter.stopDownloads()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both lists share the layout, listener and spacing set up by attachAdapter.
        attachAdapter(findViewById(R.id.swatches), swatchesAdapter)
        attachAdapter(findViewById(R.id.intelligentSwatches), intelligentAdapter)
    }

    override fun setShowingParam(param: PanelParams) {
        super.setShowingParam(param)
        // Keeps the first bitmap, because any later bitmap would not match the already cached
        // extractedColors.
        if (sourceBitmap != null) return
        (param as? BrushBackgroundParams)?.let { sourceBitmap = it.bitmap }
    }

    /**
     * Fills the swatch list with the unowned brushes and the owned color-background brushes, then
     * starts the intelligent list's refresh.
     */
    override fun startDownloads() {
        val intelligentColors = PrivilegeRepository.getUnownedBrushes()
        val normalColors = PrivilegeRepository.colorBackgroundBrushes(PrivilegeRepository.getOwnedBrushes()).toList()
        swatchesAdapter.run {
            setSettings(commonsConfig)
            updateGroups(intelligentColors, normalColors)
            notifyDataSetChanged()
        }
        refreshIntelligentColors()
    }

    override fun stopDownloads() {
        swatchesAdapter.startDownloads()
        intelligentAdapter.startDownloads()
        // Without a valid brush, neither list is reselected.
        if (currentBrush == InvalidBrush) return
        swatchesAdapter.selectBrush(currentBrush)
        // The swatch list gets first claim on the current brush. The intelligent list selects it
        // only when the swatch list has no selected group.
        intelligentAdapter.selectBrush(if (swatchesAdapter.hasSelectedGroup) null else currentBrush)
    }

    override fun onSwatchSelected(who: BrushAdapter) {
        when (who) {
            // Clears the selection in whichever list was not tapped, so a choice in one list
            // removes the highlight in the other.
            swatchesAdapter -> intelligentAdapter.selectBrush(null)
            else -> swatchesAdapter.selectBrush(null)
        }
    }

    private fun attachAdapter(view: RecyclerView, adapter: BrushAdapter) {
        view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        adapter.setListener(onBrushClickListener)
        view.adapter = adapter
        view.addItemDecoration(SpacingItemDecoration())

        // Item animations are turned off here, so the adapter updates in startExtractingAnimation
        // are not overlaid by the default item animations.
        view.itemAnimator?.disableItemAnimations()
    }

    /**
     * Builds a gradient group from the two colors, embedded in the group's first string field. It
     * is always marked downloaded and as needing a feature; usage and uri come from the caller.
     */
    private fun createGradientBrushGroup(
        startColor: String, endColor: String, usageType: String,
        uri: String?
    ): BrushGroup {
        Logger.log("gradient intelligent color : start:$startColor,end:$endColor")
        return BrushGroup(
            "\${$startColor:0, $endColor:1000}:{0, 0, 0, 1000}",
            "#FFFFFFFF",
            "#FFFFFFFF"
        ).apply {
            downloaded = true
            this.featureRequired = true
            this.usageType = usageType
            this.uri = uri
        }
    }

    /**
     * 间距装饰类
     */
    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        /**
         * Every item gets the same padding on all four sides, so two neighbors are separated by
         * twice spaceHorizontal.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.run {
                left = spaceHorizontal
                top = spaceVertical
                right = spaceHorizontal
                bottom = spaceVertical
            }
        }
    }

    /**
     * Passed to lazy as its initializer, so the animation is built on first access.
     */
    private object RotateAnimationFactory : () -> RotateAnimation {
        override fun invoke(): RotateAnimation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, ROTATE_FROM_CENTER,
            Animation.RELATIVE_TO_SELF, ROTATE_FROM_CENTER
        ).apply {
            duration = 2500
            repeatMode = Animation.RESTART
            repeatCount = Animation.INFINITE
        }

        private const val ROTATE_FROM_CENTER = 0.5f

    }

    /**
     * Options applied to the intelligent list once its colors are settled, both after the animated
     * inserts finish and in the static reload.
     */
    private object ThemeColorsConfigSupplier : () -> BrushOptions {
        override fun invoke(): BrushOptions = BrushOptions(true, 0, true, false, true)
    }

    /**
     * Options applied to the swatch list each time startDownloads fills it.
     */
    private object DefaultCommonsConfigSupplier : () -> BrushOptions {
        override fun invoke(): BrushOptions = BrushOptions(false, 0, true, false, true)
    }

    /**
     * Resolves the extracting label lazily through the panel's context, on first use by the text
     * ticker.
     */
    private class ExtractingDescSupplier(
        private val context: Context
    ) : () -> String {
        override fun invoke(): String = context.getString(R.string.crop_intelligent_background_extracting)
    }

    /**
     * Orders pairs by their maxCount difference, smallest first, so computeIntelligentGroups can
     * take the first positive one as the nearest larger color.
     */
    private class ProportionComparator : Comparator<Pair<ExtractionConfig, Int>> {
        override fun compare(o1: Pair<ExtractionConfig, Int>, o2: Pair<ExtractionConfig, Int>): Int =
            o1.second.compareTo(o2.second)
    }
}
