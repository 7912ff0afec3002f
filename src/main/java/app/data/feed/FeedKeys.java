/*
 * Builds and parses feed source keys of the form prefix@arg@arg, and maps each prefix to the
 * FeedLoader that serves it. The loaders map is filled once when the class loads. getLoader reads
 * it, and FeedRequestContext.getLoader calls getLoader with its stored sourceId. The builders
 * produce keys whose first segment matches a map entry, and the parse helpers read the later
 * segments back out.
 */
package app.data.feed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.data.feed.loader.ManagedFeedMerger;
import app.data.feed.loader.PairKeyedFeedLoader;
import app.data.feed.loader.QueryFeedLoader;
import app.data.feed.loader.SecondaryFeedLoader;
import app.data.feed.loader.SimpleFeedLoader;
import app.data.feed.loader.SourceFeedLoader;
import app.data.feed.loader.SourceIdFeedLoader;
import app.data.feed.loader.TypeFilteredFeedLoader;
import app.data.feed.loader.UploadedImageSyncLoader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public class FeedKeys {

    public static final String SEPARATOR = "@";

    /**
     * Shared mutable map with nine entries, one for each prefix constant below; a key whose first
     * segment is absent from it gets no loader.
     */
    public static final Map<String, FeedLoader> loaders = new HashMap<>();

    static {
        loaders.put("profile", new TypeFilteredFeedLoader());
        loaders.put("other_profile", new SourceIdFeedLoader());
        loaders.put("favorite", new SourceFeedLoader());
        loaders.put("follow", new UploadedImageSyncLoader());
        loaders.put("recommendation", new ManagedFeedMerger());
        loaders.put("image_recommendation", new PairKeyedFeedLoader());
        loaders.put("liked", new SecondaryFeedLoader());
        loaders.put("album", new QueryFeedLoader());
        loaders.put("public", new SimpleFeedLoader());
    }

    public static final String PROFILE = "profile";
    public static final String OTHER_PROFILE = "other_profile";
    public static final String FAVORITE = "favorite";
    public static final String FOLLOW = "follow";
    public static final String RECOMMENDATION = "recommendation";
    public static final String IMAGE_RECOMMENDATION = "image_recommendation";
    public static final String LIKED = "liked";
    public static final String PUBLIC = "public";
    public static final String ALBUM = "album";


    public static String getFollowKey() {
        return FOLLOW;
    }

    public static String getRecommendationKey() {
        return RECOMMENDATION;
    }

    public static String getPublicKey() {
        return PUBLIC;
    }

    public static String getLikedKey() {
        return LIKED;
    }

    /**
     * Returns null when userId is null. User u1 with image i9 gives image_recommendation@u1@i9;
     * without an image it gives image_recommendation@u1.
     */
    public static String buildImageRecommendationKey(String userId, String imageId) {
        if (userId == null) {
            return null;
        }
        if (imageId == null) {
            return IMAGE_RECOMMENDATION + SEPARATOR + userId;
        } else {
            return IMAGE_RECOMMENDATION + SEPARATOR + userId + SEPARATOR + imageId;
        }
    }

    public static String buildFavoriteKey(String userId) {
        // A null or empty id gives the bare favorite key, never favorite@ with nothing after it.
        if (TextUtils.isEmpty(userId)) {
            return FAVORITE;
        }
        return FAVORITE + SEPARATOR + userId;
    }

    public static String getFirstArg(String sourceId) {
        // split takes a regular expression, in which @ has no special meaning; trailing empty
        // parts are dropped, so favorite@ splits to one part and gives null. sourceId must not be
        // null.
        String[] args = sourceId.split(SEPARATOR);
        if (args.length == 1) {

            return null;
        } else {
            return args[1];
        }
    }

    public static String getFirstArgument(String sourceId) {
        String[] parts = sourceId.split("@");
        if (parts.length == 1) {
            return null;
        }
        return parts[1];
    }

    /**
     * Returns every segment after the prefix: album@u1@7 gives [u1, 7]. A null key, or one with no
     * separator, gives null.
     */
    public static String[] getKeyArgs(String key) {
        if (key == null) {
            return null;
        }
        String[] parts = key.split(SEPARATOR);
        if (parts.length < 2) {
            return null;
        }
        final String[] keyParts = new String[parts.length - 1];
        System.arraycopy(parts, 1, keyParts, 0, parts.length - 1);
        return keyParts;
    }

    /**
     * Segments past the third are ignored: profile@a@b@c gives (a, b).
     */
    public static Pair<String, String> parseKeyArgs(String sourceId) {
        String[] args = sourceId.split(FeedKeys.SEPARATOR);
        if (args.length == 1) {
            return new Pair<>(null, null);
        } else if (args.length == 2) {
            return new Pair<>(args[1], null);
        } else {
            return new Pair<>(args[1], args[2]);
        }
    }

    /**
     * Sorting happens in place on the caller's array; tags b, a give profile@a@b. Null gives just
     * profile, and so does an empty array.
     */
    public static String buildProfileKey(String[] tags) {
        StringBuilder builder = new StringBuilder(PROFILE);
        if (tags == null) {
            return builder.toString();
        }
        Arrays.sort(tags);
        for (String tag : tags) {
            builder.append(SEPARATOR).append(tag);
        }
        return builder.toString();
    }

    public static String buildDefaultProfileKey() {
        return buildProfileKey(null);
    }

    public static String buildOtherProfileKey(@NonNull String userId) {
        return OTHER_PROFILE + SEPARATOR + userId;
    }

    /**
     * FeedActions.loadAlbum passes the user as the first argument, so the result is
     * album@user@number.
     */
    public static String buildAlbumKey(String album, int owner) {
        return ALBUM + SEPARATOR + album + SEPARATOR + owner;
    }

    public static FeedLoader getLoader(String sourceId) {
        // Only the first segment picks the loader, and an unknown prefix gives null; a null
        // sourceId throws NullPointerException.
        return loaders.get(sourceId.split(SEPARATOR)[0]);
    }
}
