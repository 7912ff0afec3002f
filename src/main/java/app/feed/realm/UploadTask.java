/*
 * Declares Realm accessors for an upload entry: video, image and placeholder image file URIs, feed
 * type, insert-source and managed ids, a float progress, an int span and state, and metadata kept
 * as a JSON string. Every getter has a matching setter with the same field name.
 */
package app.feed.realm;

public interface UploadTask {

    String realmGet$videoFileUri();

    String realmGet$feedType();

    String realmGet$imageFileUri();

    String realmGet$insertSourceId();

    String realmGet$managedId();

    String realmGet$placeholderImageFileUri();

    float realmGet$progress();

    int realmGet$span();

    int realmGet$state();

    String realmGet$uploadMetaInfoJsonString();

    void realmSet$feedType(String feedType);

    void realmSet$imageFileUri(String imageFileUri);

    void realmSet$insertSourceId(String insertSourceId);

    void realmSet$managedId(String managedId);

    void realmSet$placeholderImageFileUri(String placeholderImageFileUri);

    void realmSet$progress(float progress);

    void realmSet$span(int span);

    void realmSet$state(int state);

    void realmSet$uploadMetaInfoJsonString(String uploadMetaInfoJsonString);

    void realmSet$videoFileUri(String videoFileUri);
}
