// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
