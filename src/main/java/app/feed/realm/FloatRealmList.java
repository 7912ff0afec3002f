/*
 * Adapts a native list to hold Float elements. Values are checked to be numbers, with null let
 * through, are narrowed with floatValue() before being written, and are cast back to Float when
 * read.
 */
package app.feed.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

public final class FloatRealmList extends ManagedList<Float> {
  public FloatRealmList(BaseRealm realm, OsList osList, Class<Float> clazz) {
    super(realm, osList, clazz);
  }

  @Override
  public void validateValue(@Nullable Object value) {
    if (value == null) {
      return;
    }
    // Any Number subclass passes, for example Integer 3 or Double 2.5, and is later narrowed to
    // float, giving 3.0f or 2.5f.
    if (!(value instanceof Number)) {
      throw new IllegalArgumentException(
          String.format(Locale.ENGLISH,
              "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
              Number.class.getName(), value.getClass().getName()));
    }
  }

  @Override
  public void setValue(int index, Object value) {
    // The cast assumes validateValue has already rejected non-numbers.
    list.b(index, ((Number) value).floatValue());
  }

  @Nullable
  @Override
  public Float getValue(int index) {
    return (Float) list.e(index);
  }

  @Override
  public boolean isManaged() {
    return false;
  }

  @Override
  public void addValue(Object value) {
    list.addFloat(((Number) value).floatValue());
  }

  @Override
  public void insertValue(int pos, Object value) {
    list.a(pos, ((Number) value).floatValue());
  }
}
