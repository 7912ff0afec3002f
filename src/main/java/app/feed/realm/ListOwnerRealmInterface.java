/*
 * Declares accessors for a stored feed list owner: its ids, title, type, source, item list, item
 * count and completed flag.
 */
package app.feed.realm;

import io.realm.RealmList;
import app.data.feed.FeedItem;
import app.data.feed.FeedSource;

public interface ListOwnerRealmInterface {
  String getManagedId();

  void setManagedId(String managedId);

  RealmList<FeedItem> getItems();

  void setItems(RealmList<FeedItem> items);

  int getCount();

  void setCount(int count);

  void setTitle(String title);

  String getTitle();


  String getFeedType();

  void setFeedType(String feedType);

  String getFeedId();

  void setFeedId(String feedId);

  void setId(String id);

  String getId();

  FeedSource getSource();

  void setSource(FeedSource source);

  void setCompleted(boolean completed);

  boolean isCompleted();
}
