/*
 * Holds at most one background brush whose usage level marks it as a trial, and reports on it
 * through BackgroundCallback. initTrialBackground clears the held brush and the applied flag, and
 * may store a new brush. refreshTrial, markTrialApplied and notifyTrialChanged do nothing until a
 * brush has been stored.
 */
package app.edit.brush

import com.by.butter.camera.util.Logger
import com.by.butter.camera.entity.edit.brush.Brush

class BackgroundTrialHolder(private val callback: BackgroundCallback) {

    private var trialBackground: Brush? = null
    private var trialApplied = false

    fun refreshTrial() {
        Logger.info("refresh trialBackground is$trialBackground")
        trialBackground?.let {
            val usageLevel = it.usageLevel
            Logger.info("refresh trialBackground is $it, usageLevel is $usageLevel")
            // usageLevel is read again on each refresh, so a held brush that has since reached
            // level 2 is reported on every refresh until markTrialApplied sets the flag.
            if (usageLevel == 2 && !trialApplied) {
                callback.onTrialUsed(it)
            }
        }
    }

    fun markTrialApplied(brush: Brush?) {
        // The brushes are compared with equals, so passing null while no brush is held also sets
        // the flag.
        if (brush == trialBackground) {
            trialApplied = true
        }
    }

    fun initTrialBackground(background: Brush): Boolean {
        Logger.info("init background = $background")
        trialBackground = null
        trialApplied = false
        val usageLevel = background.usageLevel
        Logger.info("init $background usageLevel is $usageLevel")
        // usage levels up to 1 are treated as trial
        if (usageLevel <= 1) {
            trialBackground = background
            Logger.info("init $background is trial,usageLevel is $usageLevel")
        }
        // Level 2 returns true and keeps nothing. Levels up to 1 return false and are kept. Any
        // other level returns false and keeps nothing.
        return usageLevel == 2
    }

    fun notifyTrialChanged(applied: Boolean) {
        val trial = trialBackground
        if (trial != null) {
            callback.onTrialToggled(applied, trial)
        }
    }

    interface BackgroundCallback {
        fun onTrialToggled(applied: Boolean, brush: Brush)
        fun onTrialUsed(brush: Brush)
    }

}
