/*
 * Adapts a native OsList to a list of Double values, checking that inputs are numbers and
 * converting each to double before it is stored.
 */
package app.feed.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

public final class DoubleList extends ManagedList<Double> {

    public DoubleList(BaseRealm realm, OsList osList, Class<Double> elementClazz) {
        super(realm, osList, elementClazz);
    }

    @Override
    public boolean isManaged() {
        return false;
    }

    /**
     * A null value passes without an exception; any other non-Number, such as a String, fails with
     * an IllegalArgumentException naming both the expected and the actual type.
     */
    @Override
    public void validate(@Nullable Object obj) {
        if (obj == null)
            return;

        if (!(obj instanceof Number)){
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    Number.class.getName(), obj.getClass().getName()));
        }
    }

    /**
     * Any Number is narrowed or widened through doubleValue, so an Integer 7 is written as 7.0 and
     * a Float 0.1f as 0.10000000149011612.
     */
    @Override
    public void set(int index, Object value) {
        //noinspection ConstantConditions
        osList.setDouble(index, ((Number)value).doubleValue());
    }

    @Nullable
    @Override
    public Double get(int index) {
        return (Double)osList.getValue(index);
    }

    @Override
    public void add(Object value) {
        osList.addDouble(((Number)value).doubleValue());
    }

    @Override
    public void insert(int index, Object value) {
        osList.insertDouble(index, ((Number)value).doubleValue());
    }

}
