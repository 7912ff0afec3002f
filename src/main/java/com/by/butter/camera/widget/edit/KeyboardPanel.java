/*
 * Handles applying the keyboard panel to the selected entity: it either opens InputActivity for
 * text entry or shows a snackbar offering to get what is missing. Two gates run in order. First, a
 * label whose text color matches no available palette stops at a colors snackbar. Then the
 * entity's font must be granted by privileges or built in, and must have a file path. Both
 * snackbars share the same action color and background.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.by.butter.camera.R;
import com.by.butter.camera.activity.InputActivity;
import com.by.butter.camera.entity.Template;
import com.by.butter.camera.entity.privilege.ColorGroup;
import com.by.butter.camera.entity.privilege.Font;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.productdownload.service.DownloadServiceHolder;
import com.by.butter.camera.productdownload.service.DownloadTask;
import com.by.butter.camera.productdownload.service.ProductKey;
import com.by.butter.camera.realm.RealmConfigProvider;
import com.by.butter.camera.util.intent.UriIntentFactory;

import io.realm.ck;
import io.realm.dh;

import java.util.List;

/**
 * 编辑栏键盘栏
 */
public class KeyboardPanel extends EditPanel {
    private static final String TAG = "KeyboardPanel";

    public KeyboardPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onExit() {

    }

    @Override
    public boolean isModal() {
        return false;
    }

    @Override
    public void applyEntity() {
        if (getEntity() != null) {
            Privileges privileges = getPrivileges();
            // Without privileges the default palette set is checked instead, so the color gate
            // still runs; with privileges only their palettes count.
            List<ColorGroup> defaultColors = privileges == null ? ColorGroup.getDefaultDuplication() : privileges.getPalettes();
            int textColor = getEntity().getTextColor();
            boolean hasColor = false;
            for (ColorGroup group : defaultColors) {
                if (group.fuzzyMatch(textColor)) {
                    hasColor = true;
                    break;
                }
            }
            // Only labels are gated on color; other entities fall through to the font checks. The
            // return means at most one snackbar appears per call.
            if (!hasColor && Template.isLabel(getEntity())) {
                final View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(UriIntentFactory.createColorsIntent());
                    }
                };
                String message = getResources().getString(R.string.no_color);
                Snackbar snackbar = Snackbar.make(getLayout(), message, Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.tap_to_get, listener).setActionTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.snack_bar_background));
                snackbar.show();
                return;
            }

            Font font = null;
            // The result is read below as a positional list of Font objects that can be empty.
            dh fonts = RealmConfigProvider.getRealm().b(Font.class).a("id", Integer.toString(getEntity().getFontID())).g();
            // prefer the unabridged variant of the font, else take the first match
            for (int i = 0; i < fonts.size(); i++) {
                if (((Font) ((ck) fonts).b(i)).getUnabridged()) {
                    font = (Font) ((ck) fonts).b(i);
                    break;
                }
            }
            // An empty result leaves font null, which fails the gate below and leads to the
            // font-page snackbar using the entity's own font name.
            if (font == null && !fonts.isEmpty()) {
                font = (Font) ((ck) fonts).b(0);
            }

            // Requires privileges to be loaded, a font to be found, the font to be granted or
            // built in, and a non-empty path; null privileges block even built-in fonts.
            boolean hasUnabridged = privileges != null && font != null && (privileges.containsFont(font.getId()) || font.getBuiltin()) && !TextUtils.isEmpty(font.getPath());
            if (hasUnabridged) {
                Intent intent = new Intent(getContext(), InputActivity.class);
                // Text and font path are passed only when the label shows something other than the
                // default hint, so an untouched label opens InputActivity with no extras.
                if (!TextUtils.equals(getLayout().getCurrentText(), getContext().getString(R.string.default_label_hint))) {
                    intent.putExtra("font", font.getPath());
                    intent.putExtra("text", getLayout().getCurrentText());
                }
                getContext().startActivity(intent);
            } else {
                // A built-in font that failed the gate is downloaded directly, with its id used as
                // both task id and product key; any other font opens the font page for the
                // entity's font id.
                if (font != null && font.getBuiltin()) {
                    final String id = font.getId();
                    showNoFontSnackbar(font.getScreenName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownloadServiceHolder.instance.download(new DownloadTask(id, new ProductKey(id)));
                        }
                    });
                } else {
                    showNoFontSnackbar(font != null ? font.getScreenName() : getEntity().getFontName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = UriIntentFactory.createFontIntent(String.valueOf(getEntity().getFontID()));
                            getContext().startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * The font name fills the no_font string, and the listener sits behind the tap_to_get action.
     */
    private void showNoFontSnackbar(String name, View.OnClickListener listener) {
        String message = getResources().getString(R.string.no_font, name);
        Snackbar snackbar = Snackbar.make(getLayout(), message, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.tap_to_get, listener).setActionTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.snack_bar_background));
        snackbar.show();
    }
}
