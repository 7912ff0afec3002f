/*
 * Callback receiving a changed model and a possibly null change set.
 */
package app.feed.realm;

import javax.annotation.Nullable;

public interface ModelCallback<T extends RealmModel> {
  void onChange(T model, @Nullable Loadable changeSet);
}
