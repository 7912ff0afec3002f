/*
 * Builds pick options from an Intent. When the intent carries a data Uri, the settings come from
 * its query parameters and pick mode is forced on; otherwise they come from extras. Both paths
 * apply the same defaults: with neither source enabled, local is enabled; with neither image nor
 * video allowed, both are allowed; and minSelection is clamped to maxSelection. The allowed media
 * become allowedTypes (0 image, 1 video), which both source type selections share; each selection
 * is returned only when its source is enabled.
 */
package app.gesture;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IntentPickOptions implements PickOptions {

    public int maxSelection;

    public int minSelection;

    @Nullable
    public String pickKey = null;

    public boolean localEnabled;

    public boolean onlineEnabled;

    public boolean imageAllowed;

    public boolean videoAllowed;

    public boolean pickMode;

    public boolean multiSelection;

    /**
     * 0 when the value is missing or not a number.
     */
    public long sizeLimit = 0L;

    // type 0 is image, type 1 is video
    @Nullable
    public int[] allowedTypes;

    public IntentPickOptions(@NonNull final Intent intent) {
        super();

        if (intent.getData() != null) {
            parseUri(intent.getData());
        } else {
            parseIntent(intent);
        }
    }

    @Override
    public int getMinSelection() {
        return minSelection;
    }

    @Nullable
    @Override
    public String getPickKey() {
        return pickKey;
    }

    @Override
    public boolean isLocalEnabled() {
        return localEnabled;
    }

    @Override
    public long getSizeLimit() {
        return sizeLimit;
    }

    /**
     * Returns null when online picking is disabled; otherwise a new view over allowedTypes on each
     * call.
     */
    @Nullable
    @Override
    public PickOptions.TypeSelection getOnlineTypes() {
        if (onlineEnabled) {
            return createTypeSelection();
        } else {
            return null;
        }
    }

    @Override
    public boolean isMultiSelection() {
        return multiSelection;
    }

    @Override
    public boolean isInPickMode() {
        return pickMode;
    }

    @Nullable
    @Override
    public PickOptions.TypeSelection getLocalTypes() {
        if (localEnabled) {
            return createTypeSelection();
        } else {
            return null;
        }
    }

    @Override
    public boolean canPickOnline() {
        return onlineEnabled;
    }

    @Override
    public int getMaxSelection() {
        return maxSelection;
    }

    /**
     * For example, ?pick_video=true&multiple=true&max=9&min=12 gives local only, video only, max
     * 9, and min clamped from 12 to 9.
     */
    private void parseUri(final Uri pickUri) {

        pickMode = true;
        pickKey = pickUri.getQueryParameter("pick_key");
        localEnabled = pickUri.getBooleanQueryParameter("pick_from_local", false);
        onlineEnabled = pickUri.getBooleanQueryParameter("pick_from_online", false);
        if (!(localEnabled || onlineEnabled)) {
            localEnabled = true;
        }
        imageAllowed = pickUri.getBooleanQueryParameter("pick_image", false);
        videoAllowed = pickUri.getBooleanQueryParameter("pick_video", false);
        if (!(imageAllowed || videoAllowed)) {
            imageAllowed = true;
            videoAllowed = true;
        }

        multiSelection = pickUri.getBooleanQueryParameter("multiple", false);
        // The selection bounds are read only with multiple=true; otherwise they stay 0.
        if (multiSelection) {
            final String maxString = pickUri.getQueryParameter("max");
            final String minString = pickUri.getQueryParameter("min");
            maxSelection = 0;
            minSelection = 0;

            // Both parses share one try, so an invalid max leaves min at 0 even if min is valid;
            // an invalid min alone leaves min at 0.
            try {
                if (!TextUtils.isEmpty(maxString)) {
                    maxSelection = Integer.parseInt(maxString);

                }
                if (!TextUtils.isEmpty(minString)) {
                    minSelection = Integer.parseInt(minString);

                }
            } catch (final NumberFormatException e) {
                e.printStackTrace();
            }

            // Clamps min to max; if max stayed 0, min becomes 0 as well.
            minSelection = minSelection > maxSelection ? maxSelection : minSelection;

        }
        // The defaults above make at least one type allowed, so one of these branches always sets
        // allowedTypes.
        if (imageAllowed && videoAllowed) {
            allowedTypes = new int[]{
                    0,
                    1
            };

        } else if (imageAllowed) {
            allowedTypes = new int[]{
                    0,
            };
        } else if (videoAllowed) {
            allowedTypes = new int[]{
                    1
            };
        }

        // A missing size_limit gives null, and Long.parseLong(null) throws NumberFormatException,
        // so the limit becomes 0.
        try {
            sizeLimit = Long.parseLong(pickUri.getQueryParameter("size_limit"));
        } catch (final NumberFormatException e) {
            sizeLimit = 0L;
        }

    }

    /**
     * Unlike the Uri path, pick mode comes from an extra, and multiple selection is honored only
     * in pick mode.
     */
    private void parseIntent(final Intent intent) {
        localEnabled = intent.getBooleanExtra("pick_from_local", false);
        onlineEnabled = intent.getBooleanExtra("pick_from_online", false);
        if (!(localEnabled || onlineEnabled)) {
            localEnabled = true;
        }
        imageAllowed = intent.getBooleanExtra("pick_image", false);
        videoAllowed = intent.getBooleanExtra("pick_video", false);
        if (!(imageAllowed || videoAllowed)) {
            imageAllowed = true;
            videoAllowed = true;
        }

        pickMode = intent.getBooleanExtra("pick_mode", false);
        multiSelection = intent.getBooleanExtra("multiple_selection", false);
        if (!pickMode) {
            multiSelection = false;
        }

        if(multiSelection) {
            maxSelection = intent.getIntExtra("max_selection", 0);
            minSelection = intent.getIntExtra("min_selection", 0);
            minSelection = minSelection > maxSelection ? maxSelection : minSelection;
        }

        if (imageAllowed && videoAllowed) {
            allowedTypes = new int[]{
                    0,
                    1
            };
        } else if (imageAllowed) {
            allowedTypes = new int[]{
                    0,
            };
        } else if (videoAllowed) {
            allowedTypes = new int[]{
                    1,
            };
        }

        sizeLimit = intent.getLongExtra("size_limit", 0L);
    }

    /**
     * Reads allowedTypes each time a method is called, so isValid holds when either type code is
     * present.
     */
    private PickOptions.TypeSelection createTypeSelection() {
        return new PickOptions.TypeSelection() {

            @Override
            public boolean isImageAllowed() {
                return containsType(0);
            }

            @Override
            public boolean isVideoAllowed() {
                return containsType(1);
            }

            @Override
            public boolean isValid() {
                return isImageAllowed() || isVideoAllowed();
            }
        };
    }

    /**
     * Scans allowedTypes linearly; a null array contains no type.
     */
    private boolean containsType(int type) {
        if (allowedTypes == null) {
            return false;
        } else {
            for (final int t : allowedTypes) {
                if (t == type) {
                    return true;
                }
            }
            return false;
        }
    }
}
