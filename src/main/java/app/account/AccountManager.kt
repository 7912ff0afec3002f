package app.account

import androidx.annotation.NonNull
import androidx.annotation.UiThread
import app.cache.CacheRealmManager
import app.cache.PersistenceRealmManager
import app.config.AppPreferences
import app.remote.api.UserApi
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import com.by.butter.camera.entity.LoginInfo
import com.by.butter.camera.entity.user.User
import com.by.butter.camera.entity.user.UserChangesPatch
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Cancellable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlin.jvm.JvmOverloads
import timber.log.Timber

/**
 * Do not cache user and access_token as static field!
 */
object AccountManager {


    /**
     * Detached copy of the stored CachedAccount. The uid and accessToken properties read from it,
     * so both are "" until reloadAccount or saveCredentials sets it.
     */
    @Volatile
    private var managedAccount: CachedAccount? = null

    /**
     * The getter never returns null. When no user is bound it returns a new User(), so setting
     * null, as LogoutAction does, brings back that empty fallback.
     */
    @Volatile
    @get:NonNull
    var user: User? = null
        get() = field ?: User()

    /**
     * Strong reference to the managed account that carries the change listener, so the object and
     * its listener stay alive.
     */
    private var managedAccountHandle: Any? = null

    /**
     * Holds the managed User bound in bindUser in the same way.
     */
    private var currentUserHandle: Any? = null

    /**
     * Passes the account on only when both uid and accessToken are non-null. After logout has
     * cleared them, listener calls do nothing here.
     */
    private fun saveAccountIfValid() {
        managedAccount?.let { account ->
            if (account.uid != null && account.accessToken != null) {
                SessionManager.login(account)
            }
        }
    }

    private fun saveCurrentUser() {
        SessionManager.onUserChanged(user)
    }

    /**
     * Transaction that inserts a new CachedAccount filled from the "uid" and "access_token"
     * preferences.
     */
    class AccountCreateAction : Realm.Transaction {
        override fun execute(realm: Realm?) {
            val account = CachedAccount()
            account.uid = AppPreferences.getString("uid")
            account.accessToken = AppPreferences.getString("access_token")

            realm?.copyToRealm(account)
        }
    }

    @UiThread
    fun reloadAccount() {

        // Both fields are cleared before the lookup. When no CachedAccount row exists, uid and
        // accessToken then read as empty.
        managedAccountHandle = null//release last bound account
        managedAccount = null//release managed cache

        Timber.d("invalidateAccount")

        val realm = PersistenceRealmManager.getRealm()
        val realmManagedAccount = realm.where(CachedAccount::class.java).findFirst()

        // Each later write to the stored row, such as saveCredentials or LogoutAction, arrives
        // here. It replaces the detached copy and re-runs saveAccountIfValid.
        realmManagedAccount?.addChangeListener(RealmChangeListener<CachedAccount> {
            newManagedAccount ->
            Timber.d("managed account changed!")

            managedAccount = realm.copyFromRealm(newManagedAccount)
            saveAccountIfValid()
        })

        // This let also runs when no row was found. It then receives null, so managedAccount stays
        // null.
        realmManagedAccount?.let { realm.copyFromRealm(it) }.let {
            //bind to static field
            managedAccount = it
            managedAccountHandle = realmManagedAccount//strong ref

            saveAccountIfValid()
        }
    }

    @UiThread
    fun reloadUser() {
        val realm = PersistenceRealmManager.getRealm()

        // Queries by the current uid. With no account loaded, uid is "", so reloadAccount must run
        // first, as restore does.
        realm.where(User::class.java)
                .equalTo("id", uid).findFirst()?.let {
            bindUser(it, realm)
        }
    }

    @JvmStatic
    @Synchronized
    fun isUserValid(): Boolean {
        // Both values come from managedAccount, so a session is valid only once a loaded account
        // has a non-empty uid and token.
        return uid.isNotEmpty() && accessToken.isNotEmpty()
    }

    @UiThread
    @Synchronized
    fun login(info: LoginInfo) {
        // Credentials are saved only when info.isValid; otherwise the call does nothing.
        if (info.isValid) {
            saveCredentials(info.user!!.uid, info.user!!.accessToken)
        }
    }

    /**
     * 登出
     */
    @UiThread
    fun logout() {
        // SessionManager is told first. Then the persistent Realm drops the user and credentials,
        // and last every object in the cache Realm is deleted.
        SessionManager.logout()

        PersistenceRealmManager.getRealm()
                .executeTransaction(LogoutAction)

        CacheRealmManager.getRealm()
                .executeTransaction { it.deleteAll() }
    }

    private object LogoutAction : Realm.Transaction {
        /**
         * Deletes the stored User for the current uid and clears the in-memory user. The
         * CachedAccount row is kept with null fields, so saveCredentials can fill the same row
         * later. The account listener then skips SessionManager.login, because the fields are
         * null.
         */
        override fun execute(realm: Realm) {
            //delete the user
            realm.where(User::class.java).equalTo("id", uid).findFirst()?.deleteFromRealm()
            currentUserHandle = null
            user = null

            realm.where(CachedAccount::class.java).findFirst()?.let {
                //clear
                it.uid = null
                it.accessToken = null
            }
        }
    }

    fun refreshProfile() {
        // FetchedUserMapper writes the result to Realm on the main thread, and SilentObserver
        // swallows errors. The call returns without waiting.
        UserApi.INSTANCE.getMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map (FetchedUserMapper)
                .subscribe (SilentObserver())
    }

    @JvmStatic
    fun noOp() {}

    /**
     * Loads the stored account and its user at start, so a logged-in session carries on.
     */
    @UiThread
    fun restore() {
        // Order matters: reloadUser looks up the user by uid, which exists only after
        // reloadAccount has loaded the account.
        reloadAccount()
        reloadUser()
    }

    /**
     * Refreshes the profile of a logged-in user from the server.
     */
    fun sync() {
        if (isUserValid()) {
            refreshProfile()
        }
    }

    private object FetchedUserMapper : Function<User, User> {
        override fun apply(user: User): User {
            return updateUser(user)
        }
    }

    /**
     * Read from the app_region integer resource on each access. regionCode is its decimal string,
     * for example 1 gives "1".
     */
    @JvmStatic
    @get:Synchronized
    val appRegion: Int
        get() = ButterApplication.getInstance().resources.getInteger(R.integer.app_region)

    @JvmStatic
    @get:Synchronized
    val regionCode: String
        get() = appRegion.toString()

    @JvmStatic
    @get:Synchronized
    val uid: String
        get() = managedAccount?.uid ?: ""

    @JvmStatic
    @get:Synchronized
    val accessToken: String
        get() = managedAccount?.accessToken ?: ""

    /**
     * Only updates an existing CachedAccount row. If none exists, the transaction changes nothing
     * and managedAccount keeps its old value.
     */
    @UiThread
    @Synchronized
    fun saveCredentials(uid: String, accessToken: String) {
        Timber.d("setUserCredentials: " + uid)
        val willPersist = PersistenceRealmManager.getRealm()
        willPersist.executeTransaction(Realm.Transaction {
            _ ->

            willPersist.where(CachedAccount::class.java)
                    .findFirst()
                    ?.apply {
                        this.uid = uid
                        this.accessToken = accessToken
                    }
        })
        // The account listener runs on a later loop; the login's next route checks the session now.
        willPersist.where(CachedAccount::class.java).findFirst()?.let { managedAccount = willPersist.copyFromRealm(it) }
    }

    @UiThread
    fun <E : SingleObserver<User>> fetchProfile(keepSnapshot: Boolean = true, observer: E): E {
        val realm = PersistenceRealmManager.getRealm()

        return UserApi.INSTANCE.getMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map (Function<User, User> { user ->
                    val managed = updateUser(user)
                    // With keepSnapshot true, the Realm-managed object is passed on, tied to the
                    // main thread. With false, a detached copy is passed instead.
                    if (keepSnapshot) managed else realm.copyFromRealm(managed)
                })
                .subscribeWith(observer)
    }

    /**
     * 在onNext中返回的永远是有效的User，并能反映User数据的变化。
     *
     *
     * 该Observable必须observeOn main thread
     *
     *
     * 该Observable需要在relam实例所在的线程中进行订阅并retrieve。
     *
     * @param fresh   是否刷新网络数据,如果为false将会跳过刷新网络数据
     * @param managed 是否返回managed对象，如果为true,当前onNext的user对象只能在当前线程中使用；
     * false反之
     * @return 返回自增的User对象，并observeOn@outer上
     */
    @UiThread @JvmOverloads
    fun <E : Observer<User>> observeUserFromRealm(
            fresh: Boolean = false,
            managed: Boolean = true,
            observer: E): E {
        val realm = PersistenceRealmManager.getRealm()

        // Each change to the query results that leaves exactly one matching user emits that user.
        // It is emitted as the managed object or as a detached copy, depending on managed.
        val query = Observable.create(ObservableOnSubscribe<User> {
            val all = realm.where(User::class.java).equalTo("id", uid).findAll()
            all.addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<User>> { results, _ ->
                if (results.size == 1 && results[0] != null) {
                    it.onNext(if (managed) results[0] else realm.copyFromRealm(results[0]))
                }
            })

            // Disposing the subscription removes every listener from these results.
            it.setCancellable(Cancellable {
                all.removeAllChangeListeners()
            })

        })

        // When fresh is true, a network refresh starts. Its write through updateUser changes the
        // stored user, which the listener above reports.
        if (fresh) {
            //更新网络数据
            refreshProfile()
        }

        return query.subscribeWith(observer)
    }

    //注意需要在UI线程中调用
    @UiThread
    @Synchronized
    fun updateUser(unmanagedUser: User): User {
        // Stores the server user through User.update inside a manual transaction. It then binds
        // the managed result, so user and SessionManager follow later changes.
        return PersistenceRealmManager.getRealm()
                .run {
                    beginTransaction()

                    val managedUser = unmanagedUser.update(this)
                    commitTransaction()
                    bindUser(managedUser, this)

                    managedUser
                }
    }

    @UiThread
    fun <E : SingleObserver<User>> modifyProfile(
            patch: UserChangesPatch,
            observer: E): E {

        // On success, the returned user is stored through updateUser on the main thread before the
        // observer receives the managed object.
        return UserApi.INSTANCE.updateUser(patch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModifiedUserMapper)
                .subscribeWith(observer)
    }

    private object ModifiedUserMapper : Function<User, User> {
        override fun apply(modifiedUser: User): User {
            return updateUser(modifiedUser)
        }
    }

    private fun bindUser(user: User, realm: Realm) {
        // Each change to the managed user, while it is still valid, refreshes the detached copy in
        // user and notifies SessionManager. Changes after the object is deleted are ignored.
        user.addChangeListener(RealmChangeListener<User> { changed ->
            if (changed.isValid) {
                //theoretically we must listen to current user to
                //keep tracking the changes of the managed user object.
                this.user = realm.copyFromRealm(changed)
                saveCurrentUser()
            }
        })

        this.user = realm.copyFromRealm(user)
        // Keeps the managed object, and with it the listener above, from being collected.
        currentUserHandle = user

        saveCurrentUser()
    }

    /**
     * Ignores the result and any error, for requests whose outcome only matters through their
     * Realm write.
     */
    class SilentObserver : SingleObserver<User> {
        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(value: User) {}

        override fun onError(e: Throwable) {}
    }
}
