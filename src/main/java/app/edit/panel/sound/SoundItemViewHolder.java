/*
 * RecyclerView view holder for the sound panel that binds one sound entry to its row view. The
 * constructor binds annotated views with ButterKnife, and bind() dispatches on the item's runtime
 * type: a Sound goes to the row when the row is a SoundViewItem, together with any payloads, and a
 * SoundCategory goes to it when the row is a SoundViewCategory, without payloads.
 */
package app.edit.panel.sound;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.by.butter.camera.entity.privilege.Sound;
import com.by.butter.camera.entity.privilege.SoundCategory;
import com.by.butter.camera.entity.privilege.SoundItem;
import com.by.butter.camera.widget.edit.panel.sound.SoundViewCategory;
import com.by.butter.camera.widget.edit.panel.sound.SoundViewItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SoundItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the same view that is passed to the superclass constructor.
     */
    public final View itemView;

    public SoundItemViewHolder(@NotNull View item) {
        super(item);
        this.itemView = item;
        ButterKnife.bind(this, this.itemView);
    }

    public final void bind(@Nullable SoundItem item,
                           @Nullable List<?> payloads) {
        // A null item, an item of another type, or a row view of the wrong class leaves the row
        // untouched.
        if (item != null) {
            if (item instanceof Sound) {
                View view = this.itemView;
                SoundViewItem soundView = view instanceof SoundViewItem ? (SoundViewItem) view : null;
                if (soundView != null) {
                    soundView.bind((Sound) item, payloads);
                }
            } else if (item instanceof SoundCategory) {
                View view = this.itemView;
                SoundViewCategory category = view instanceof SoundViewCategory ? (SoundViewCategory) view : null;
                if (category != null) {
                    category.bind((SoundCategory) item);
                }
            }
        }
    }
}
