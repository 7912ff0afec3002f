/*
 * A bottom-sheet action listener that deletes a brush group. It removes the remote copy unless
 * keepRemote is set, then asks the activity to move the group's id.
 */
package com.by.butter.camera.privilege

import com.by.butter.camera.entity.privilege.BrushGroup
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog

/**
 * 笔刷组删除的回调。
 */
class BrushDeleteCallback(
    private val activity: BrushManagerActivity,
    private val group: BrushGroup,
    private val keepRemote: Boolean
) : ButterBottomSheetDialog.ItemClickListener() {

    override fun onActionClick(position: Int) {
        // The negation of keepRemote is passed, so keepRemote true deletes without the remote
        // flag.
        group.delete(!keepRemote) {
            activity.moveToOwned(group.id)
        }
    }
}
