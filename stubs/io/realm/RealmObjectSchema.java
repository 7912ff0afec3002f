// Stand-in for Realm, whose native core can't load on this JVM: objects are kept in memory.
package io.realm;

/**
 * The schema of one model class. Objects are stored as instances of the current model class, so there is
 * no stored column layout to change: a rename only checks that the model has the new field.
 */
public class RealmObjectSchema {
    private final Class<?> type;

    RealmObjectSchema(Class<?> type) {
        this.type = type;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        if (RealmStore.model(type).field(newFieldName) == null) {
            throw new IllegalArgumentException("Field '" + newFieldName + "' does not exist on '" + type.getSimpleName()
                    + "' to take the values of '" + currentFieldName + "'.");
        }
        return this;
    }
}
