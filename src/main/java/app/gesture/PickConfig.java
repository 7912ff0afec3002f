/*
 * Pick options held as plain fields that Gson maps by their serialized names, or built in code
 * with PickConfigBuilder. Local and online media types are separate arrays, each wrapped in a new
 * TypeArray per call. A source counts as enabled only if its array contains 0 (image) or 1
 * (video), and online picking also requires pick mode. The builder never sets sizeLimit, so built
 * configs keep 0.
 */
package app.gesture;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PickConfig implements PickOptions {

    @SerializedName("inPickMode") public boolean inPickMode;
    @SerializedName("multiSelection") public boolean multiSelection;
    @SerializedName("maxSelection") public int maxSelection;
    @SerializedName("minSelection") public int minSelection;
    @SerializedName("pickKey") public String pickKey;
    @SerializedName("localTypes") public int[] localTypes;
    @SerializedName("onlineTypes") public int[] onlineTypes;
    @SerializedName("sizeLimit") public long sizeLimit = 0L;

    @Override
    public int getMinSelection() {
        return minSelection;
    }

    @Override
    public String getPickKey() {
        return pickKey;
    }

    @Override
    public boolean isLocalEnabled() {
        // getLocalTypes never returns null, so this depends only on localTypes containing 0 or 1.
        // For example, {2} or null gives false.
        return getLocalTypes() != null && getLocalTypes().isValid();
    }

    @Override
    public long getSizeLimit() {
        return sizeLimit;
    }

    /**
     * Never null: a null onlineTypes gives a TypeArray that reports no allowed types.
     */
    @Override
    public PickOptions.TypeSelection getOnlineTypes() {
        return new TypeArray(onlineTypes);
    }

    @Override
    public boolean isMultiSelection() {
        return multiSelection;
    }

    @Override
    public boolean isInPickMode() {
        return inPickMode;
    }

    @Override
    public PickOptions.TypeSelection getLocalTypes() {
        return new TypeArray(localTypes);
    }

    @Override
    public boolean canPickOnline() {
        // Needs a valid online type and pick mode; multiSelection has no effect here.
        return getOnlineTypes() != null && getOnlineTypes().isValid() && isInPickMode();
    }

    @Override
    public int getMaxSelection() {
        return maxSelection;
    }

    /**
     * An inner class, so each instance holds its outer PickConfig. It keeps the array it is given
     * without copying it.
     */
    public class TypeArray implements PickOptions.TypeSelection {
        @Nullable
        public int[] types;

        public TypeArray(@Nullable int[] types) {
            this.types = types;
        }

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


        // type 0 is image, type 1 is video
        private boolean containsType(int type) {
            if (types == null) {
                return false;
            } else {
                for (final int t : types) {
                    if (t == type) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Fields default to false, 0 and null until set; each setter returns the builder for chaining.
     */
    public static class PickConfigBuilder {
        public boolean inPickMode;
        public boolean multiSelection;
        public int maxSelection;
        public int minSelection ;
        public String pickKey;
        public int[] localTypes;
        public int[] onlineTypes;

        public PickConfigBuilder inPickMode(boolean inPickMode) {
            this.inPickMode = inPickMode;
            return this;
        }

        public PickConfigBuilder multiSelection(boolean multiSelection) {
            this.multiSelection = multiSelection;
            return this;
        }

        public PickConfigBuilder maxSelection(int maxSelection) {
            this.maxSelection = maxSelection;
            return this;
        }

        public PickConfigBuilder minSelection(int minSelection) {
            this.minSelection = minSelection;
            return this;
        }

        public PickConfigBuilder pickKey(String pickKey) {
            this.pickKey = pickKey;
            return this;
        }

        public PickConfigBuilder onlineTypes(int[] onlineTypes) {
            this.onlineTypes = onlineTypes;
            return this;
        }

        public PickConfigBuilder localTypes(int[] localTypes) {
            this.localTypes = localTypes;
            return this;
        }

        /**
         * Copies each builder field into a new PickConfig; arrays are passed by reference, and
         * sizeLimit stays 0.
         */
        public PickOptions build() {
            PickConfig pickOptionsPub = new PickConfig();

            pickOptionsPub.inPickMode = this.inPickMode;
            pickOptionsPub.multiSelection = this.multiSelection;
            pickOptionsPub.maxSelection = this.maxSelection;
            pickOptionsPub.minSelection = this.minSelection;
            pickOptionsPub.pickKey = this.pickKey;
            pickOptionsPub.localTypes = this.localTypes;
            pickOptionsPub.onlineTypes = this.onlineTypes;

            return pickOptionsPub;
        }
    }
}
