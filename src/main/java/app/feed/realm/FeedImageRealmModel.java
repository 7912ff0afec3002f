/*
 * Declares getter and setter pairs for a stored feed image entry. Nested data such as share infos,
 * comments, elements, meta and the picture set are held as JSON strings, counters as ints, and the
 * author as a User reference. The favorited and liked flags are boxed Boolean, so unlike the
 * primitive fromUploading flag they can be null.
 */
package app.feed.realm;

import com.by.butter.camera.entity.user.User;

public interface FeedImageRealmModel {
  String realmGet$managedId();
  void realmSet$managedId(String managedId);

  /**
   * Boxed Long, so this time and feedCreatedTime may be null, unlike the int counters.
   */
  Long realmGet$createdTime();
  void realmSet$createdTime(Long createdTime);

  boolean realmGet$fromUploading();
  void realmSet$fromUploading(boolean fromUploading);

  String realmGet$visibility();
  void realmSet$visibility(String visibility);

  Long realmGet$feedCreatedTime();
  void realmSet$feedCreatedTime(Long feedCreatedTime);

  String realmGet$shareInfosJson();
  void realmSet$shareInfosJson(String shareInfosJson);

  int realmGet$favoritedCount();
  void realmSet$favoritedCount(int favoriteCount);

  int realmGet$commentCount();
  void realmSet$commentCount(int commentCount);

  int realmGet$likedCount();
  void realmSet$likedCount(int likedCount);

  Boolean realmGet$managedFavorited();
  void realmSet$managedFavorited(Boolean favorited);

  Boolean realmGet$managedLiked();
  void realmSet$managedLiked(Boolean liked);

  String realmGet$commentsJson();
  void realmSet$commentsJson(String commentsJson);

  String realmGet$elementsJsonString();
  void realmSet$elementsJsonString(String elementsJsonString);

  String realmGet$metaJsonString();
  void realmSet$metaJsonString(String metaJsonString);

  String realmGet$saveSetting();
  void realmSet$saveSetting(String saveSetting);

  String realmGet$feedType();
  void realmSet$feedType(String feedType);

  User realmGet$author();
  void realmSet$author(User author);

  int realmGet$span();
  void realmSet$span(int span);

  String realmGet$pictureSetJson();
  void realmSet$pictureSetJson(String pictureSet);

  String realmGet$videoUrl();
  void realmSet$videoUrl(String videoUrl);

  int realmGet$playCount();
  void realmSet$playCount(int playCount);
}
