/*
 * Null-tolerant wrappers over Realm.executeTransaction. A null Realm skips the block, and the
 * first wrapper then returns null.
 */
package app.util

import io.realm.Realm

fun <T : Any> Realm?.executeTransaction(transaction: (Realm) -> T?): T? {
    var result: T? = null
    this?.executeTransaction {
        result = transaction(it)
    }
    return result
}

fun Realm?.executeTransactionVoid(transaction: (Realm) -> Unit) {
    // Unlike executeTransaction above, this variant closes the Realm with use once the transaction
    // finishes.
    this?.use { realm ->
        realm.executeTransaction { realm ->
            transaction(realm)
        }
    }
}
