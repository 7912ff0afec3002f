/*
 * Keeps two long values, for the "name" (d) and "permissions" (e) fields of the "__Class" schema,
 * read from an OsSchemaInfo or copied from another c5$b. The copy constructor and a(boolean) both
 * depend on a(src, dst) copying d and e, so a field added here must also be copied there.
 */
package app.feed.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public final class c5$b extends j.b.b5.c_2 {
    public long d;
    public long e;

    public c5$b(OsSchemaInfo osSchemaInfo) {
        super(2);
        OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a(c5$a.a);
        this.d = a("name", "name", objectSchemaInfo);
        this.e = a("permissions", "permissions", objectSchemaInfo);
    }

    public c5$b(j.b.b5.c_2 columnInfo, boolean mutable) {
        super(columnInfo, mutable);
        a(columnInfo, this);
    }

    @Override
    public final j.b.b5.c_2 a(boolean mutable) {
        return new c5$b(this, mutable);
    }

    @Override
    public final void a(j.b.b5.c_2 src, j.b.b5.c_2 dst) {
        final c5$b srcInfo = (c5$b) src;
        final c5$b dstInfo = (c5$b) dst;
        dstInfo.d = srcInfo.d;
        dstInfo.e = srcInfo.e;
    }
}
