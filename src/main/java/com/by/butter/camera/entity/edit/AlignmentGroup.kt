/*
 * Snaps a dragged element to another element's edges or center along one axis. The caller keeps
 * this group's start, middle and end coordinates current through the setters, then calls onMove on
 * each drag step. tryToAlignWith picks the closest matching line within the snap distance, and
 * onMove turns it into a corrected delta, holds the element still until the pointer has moved far
 * enough, then releases it. alignedLine, consumedDistance and alignedPointerRaw carry this state
 * between calls.
 */
package com.by.butter.camera.entity.edit

import android.content.Context
import androidx.core.math.MathUtils
import com.by.butter.camera.util.Logger
import app.util.getDimensionPixelSize
import com.by.butter.camera.R

/**
 * <p>
 * 该类用于实现类似Keynote里的【自动对齐】
 * <p>
 * @param direction 对齐的方向
 */
class AlignmentGroup(context: Context, direction: Int) {
    companion object {
        private val POSITIONS = listOf(
            AlignmentLine.POSITION_START,
            AlignmentLine.POSITION_MIDDLE,
            AlignmentLine.POSITION_END,
        )

        const val VERBOSE = false
    }

    /**
     * 对齐吸收距离
     */
    private val alignmentSafeDistance: Int =
        context.getDimensionPixelSize(R.dimen.edge_absorb_distance)

    /**
     * One line per position; init gives all three the group's direction.
     */
    private val alignmentLines = mapOf(
        AlignmentLine.POSITION_START to AlignmentLine(
            position = AlignmentLine.POSITION_START,
        ),
        AlignmentLine.POSITION_MIDDLE to AlignmentLine(
            position = AlignmentLine.POSITION_MIDDLE,
        ),
        AlignmentLine.POSITION_END to AlignmentLine(
            position = AlignmentLine.POSITION_END,
        ),
    )

    init {
        startLine.direction = direction
        middleLine.direction = direction
        endLine.direction = direction
    }

    /**
     * Throws for any position other than start, middle or end.
     */
    private fun find(position: Int): AlignmentLine {
        return alignmentLines[position]
            ?: throw IllegalArgumentException("unknown position $position")
    }

    private val startLine
        get() = alignmentLines[AlignmentLine.POSITION_START]
            ?: throw IllegalArgumentException("unknown position ${AlignmentLine.POSITION_START}")
    private val middleLine
        get() = alignmentLines[AlignmentLine.POSITION_MIDDLE]
            ?: throw IllegalArgumentException("unknown position ${AlignmentLine.POSITION_MIDDLE}")
    private val endLine
        get() = alignmentLines[AlignmentLine.POSITION_END]
            ?: throw IllegalArgumentException("unknown position ${AlignmentLine.POSITION_END}")

    /**
     * Line currently snapped to, or null; kept across onMove calls.
     */
    private var alignedLine: AlignmentLine? = null

    /**
     * 尝试与另一个组件对齐
     */
    private fun tryToAlignWith(another: AlignmentGroup?): Int {
        // Int.MAX_VALUE means no line came within range.
        var shouldFixValue = Int.MAX_VALUE
        if (another != null) {
            var nearestAlignmentLine: AlignmentLine? = null
            POSITIONS.forEach { position ->
                val myLine = find(position)
                val anotherLine = another.find(position)

                // Only same-position lines are compared, start with start, middle with middle, end
                // with end.
                if (myLine.contains(anotherLine, alignmentSafeDistance)) {
                    val fixValue = myLine.value - anotherLine.value
                    val value = shouldFixValue
                    // The smallest absolute gap wins; on a tie middle replaces start, but end
                    // never replaces a tied middle. With snap distance 10, gaps of 5 at start and
                    // 2 at middle pick middle with fix 2.
                    if (Math.abs(fixValue) < Math.abs(value)
                        || Math.abs(fixValue) == Math.abs(value) && position == AlignmentLine.POSITION_MIDDLE
                    ) {
                        shouldFixValue = fixValue
                        nearestAlignmentLine = myLine
                    }
                }
            }
            // Only set when another exists; with a null partner the previous alignedLine stays.
            alignedLine = nearestAlignmentLine
        }

        return shouldFixValue
    }

    /**
     * 在动态拖动中吸入距离
     */
    private var consumedDistance = 0.toFloat()

    /**
     * 判断对齐的时候指针坐标
     */
    private var alignedPointerRaw = 0.toFloat()

    /**
     * 对齐Alignment的movingBy delta坐标
     *
     * @param another 需要对齐的另一个[AlignmentGroup]
     * @param rawPosition 自己的座标，判断是否需要脱离自动对齐模式
     * @param originalDistance 非对齐状态的拖动X轴总距离
     */
    fun onMove(
        another: AlignmentGroup?,
        originalDistance: Float,
        rawPosition: Float,
        flipped: Boolean,
    ): Float {
        // Captured before tryToAlignWith can change alignedLine.
        val wasAlignedAtFirst = alignedLine != null
        var newDelta = originalDistance

        val shouldFixValue = tryToAlignWith(another)
        if (shouldFixValue != Int.MAX_VALUE) {
            Logger.log("horizontal fix: $shouldFixValue")
            // Unflipped, the fix is subtracted, so a delta of 30 with fix 5 becomes 25 and closes
            // the gap.
            newDelta += ((if (flipped) 1 else -1) * shouldFixValue).toFloat()
        } else {
            consumedDistance = 0f
        }

        performAlignMiddle = false
        alignedLine?.let {
            if (wasAlignedAtFirst) {
                // While the drift recorded on the previous call stays within twice the snap
                // distance, delta is zeroed so the element holds still.
                if (Math.abs(consumedDistance) <= alignmentSafeDistance * 2) {
                    consumedDistance = rawPosition - alignedPointerRaw
                    newDelta = 0f
                } else {
                    // Breaking away undoes at most one snap distance of the held movement; drift
                    // 25 with distance 10 subtracts 10.
                    alignedLine = null
                    alignedPointerRaw = rawPosition

                    newDelta -= MathUtils.clamp(
                        consumedDistance,
                        -alignmentSafeDistance.toFloat(),
                        alignmentSafeDistance.toFloat()
                    )
                    consumedDistance = 0f
                }
            } else {
                // Newly snapped: later drift is measured from this pointer position.
                alignedPointerRaw = rawPosition
                consumedDistance = 0f
                performAlignMiddle = it.position == AlignmentLine.POSITION_MIDDLE
            }
        }
        return newDelta
    }

    /**
     * Line values must be current before onMove, which reads them through find.
     */
    fun setStartLine(value: Int) {
        startLine.value = value
    }

    fun setMiddleLine(value: Int) {
        middleLine.value = value
    }

    fun setEndLine(value: Int) {
        endLine.value = value
    }

    var performAlignMiddle: Boolean = false
        private set

    /**
     * One bit per direction and position: vertical start 32, middle 16, end 8; horizontal start 4,
     * middle 2, end 1; 0 when nothing is aligned.
     */
    fun getAlignmentMask(): Int {
        return alignedLine?.run {
            return when (position) {
                AlignmentLine.POSITION_START -> if (direction == AlignmentLine.DIRECTION_VERTICAL) 32 else 4
                AlignmentLine.POSITION_END -> if (direction == AlignmentLine.DIRECTION_VERTICAL) 8 else 1
                AlignmentLine.POSITION_MIDDLE -> if (direction == AlignmentLine.DIRECTION_VERTICAL) 16 else 2
                else -> 0
            }
        } ?: 0
    }

    override fun toString(): String {
        return "${startLine}\n${middleLine}\n${endLine}\n"
    }
}
