/*
 * One coordinate line of an element on a given axis and position, with a test for whether another
 * line lies within a tolerance.
 */
package com.by.butter.camera.entity.edit

import androidx.annotation.IntDef

class AlignmentLine(
    direction: Int = DIRECTION_HORIZONTAL, // 对齐的方向
    position: Int = POSITION_START,
    value: Int = 0,
) {
    companion object {
        const val DIRECTION_HORIZONTAL = 0
        const val DIRECTION_VERTICAL = 1

        const val POSITION_START = 0
        const val POSITION_MIDDLE = 1
        const val POSITION_END = 2

        @IntDef(flag = true, value = [DIRECTION_HORIZONTAL, DIRECTION_VERTICAL])
        @Retention(AnnotationRetention.SOURCE)
        annotation class Direction

        @IntDef(flag = true, value = [POSITION_START, POSITION_MIDDLE, POSITION_END])
        @Retention(AnnotationRetention.SOURCE)
        annotation class Position
    }

    @Direction
    var direction: Int = direction
        internal set

    @Position
    var position: Int = position
        internal set

    /**
     * Coordinate compared by contains; it can only be changed from code in the same module.
     */
    var value: Int = value
        internal set

    /**
     * Inclusive at both ends: value 100 with range 10 accepts 90 through 110.
     */
    fun contains(another: AlignmentLine, range: Int): Boolean {
        return value - range <= another.value && another.value <= value + range
    }

    override fun toString(): String {
        return "AlignmentLine(direction=$direction, position=$position, value=$value)"
    }
}
