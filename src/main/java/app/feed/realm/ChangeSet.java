package app.feed.realm;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Describes how a result collection changed between notifications.
 */
public interface ChangeSet {
    /**
     * INITIAL is the first delivery, UPDATE a later change, ERROR a failure that getError reports.
     */
    enum State {
        INITIAL,

        UPDATE,

        ERROR
    }

    /**
     * A range of items, given by its start index and length.
     */
    class Range {
        /**
         * Start of the range.
         */
        public final int startIndex;

        /**
         * Number of items in the range.
         */
        public final int length;

        /**
         * Neither value is checked; callers supply a start index and count.
         */
        public Range(int start, int length) {
            this.startIndex = start;
            this.length = length;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH, "startIndex: %d, length: %d", startIndex, length);
        }
    }

    Range[] getDeleted();

    Range[] getInserted();

    Range[] getChanged();

    /**
     * Old and new index arrays describe moves, pairwise by position.
     */
    int[] getOldIndices();

    int[] getNewIndices();

    int[] getMoved();

    boolean hasChanges();

    /**
     * Null unless the state is ERROR.
     */
    @Nullable
    Throwable getError();

    State getState();
}
