/*
 * Handles Boolean elements of a list backed by an OsList. c(Object) screens each value: null
 * passes, and any other non-Boolean throws IllegalArgumentException, so an Integer yields a
 * message ending "actual: java.lang.Integer .". The position and value overloads assume a non-null
 * Boolean, unbox it to a primitive boolean and pass it to b, while b(int) returns b.e(position)
 * cast to Boolean, null when that call yields null.
 */
package app.feed.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

public final class c_2 extends p_2<Boolean> {
    /**
     * @param realm        the Realm instance the list belongs to.
     * @param osList       the OsList instance that stores the values.
     * @param clazz        the Class instance representing the element type.
     */
    public c_2(a_2 realm, OsList osList, Class<Boolean> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void c(@Nullable Object primitive) {
        if (primitive == null) return;
        if (!(primitive instanceof Boolean)) {
            throw new IllegalArgumentException(
                String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "java.lang.Boolean", primitive.getClass().getName()));
        }
    }

    @Override
    public void d(int position, Object primitive) {
        b.b((int) position, ((boolean) ((Boolean) primitive).booleanValue()));
    }

    @Override
    @Nullable
    public Boolean b(int position) {
        return (Boolean) b.e(position);
    }

    @Override
    public void b(Object primitive) {
        b.a(((boolean) ((Boolean) primitive).booleanValue()));
    }

    @Override
    public void b(int position, Object primitive) {
        b.a((int) position, ((boolean) ((Boolean) primitive).booleanValue()));
    }
}
