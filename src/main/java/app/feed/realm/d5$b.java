/*
 * Keeps one long value for each of the eight fields of the "__Permission" schema, role in d and
 * the seven can* fields in e through k, read from an OsSchemaInfo or copied from another d5$b.
 */
package app.feed.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public final class d5$b extends j.b.b5.c_2 {
    public long d;
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;

    public d5$b(OsSchemaInfo osSchemaInfo) {
        // The 8 equals the number of fields looked up below.
        super(8);
        OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a(d5$a.a);
        this.d = a("role", "role", objectSchemaInfo);
        this.e = a("canRead", "canRead", objectSchemaInfo);
        this.f = a("canUpdate", "canUpdate", objectSchemaInfo);
        this.g = a("canDelete", "canDelete", objectSchemaInfo);
        this.h = a("canSetPermissions", "canSetPermissions", objectSchemaInfo);
        this.i = a("canQuery", "canQuery", objectSchemaInfo);
        this.j = a("canCreate", "canCreate", objectSchemaInfo);
        this.k = a("canModifySchema", "canModifySchema", objectSchemaInfo);
    }

    public d5$b(j.b.b5.c_2 columnInfo, boolean mutable) {
        super(columnInfo, mutable);
        a(columnInfo, this);
    }

    @Override
    public final j.b.b5.c_2 a(boolean mutable) {
        return new d5$b(this, mutable);
    }

    /**
     * Copies all eight values; the copy constructor and a(boolean) rely on this, so a field left
     * out here would stay 0 in every copy.
     */
    @Override
    public final void a(j.b.b5.c_2 src, j.b.b5.c_2 dst) {
        final d5$b srcInfo = (d5$b) src;
        final d5$b dstInfo = (d5$b) dst;
        dstInfo.d = srcInfo.d;
        dstInfo.e = srcInfo.e;
        dstInfo.f = srcInfo.f;
        dstInfo.g = srcInfo.g;
        dstInfo.h = srcInfo.h;
        dstInfo.i = srcInfo.i;
        dstInfo.j = srcInfo.j;
        dstInfo.k = srcInfo.k;
    }
}
