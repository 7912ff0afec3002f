/*
 * Routes each generic Realm operation for a fixed set of fifteen model classes to the generated
 * proxy class for that model. Each overridden method finds the model class, either passed in
 * directly or taken from the object, stepping up to the superclass when the object is already a
 * proxy. It then compares that class against the same fifteen classes in turn and calls the
 * matching proxy's static method with its arguments unchanged. The class list is repeated in the
 * modelClasses set, the schema map and every dispatch chain, and these must stay in step: a class
 * left out of a chain reaches that method's final throw. Two models are known by names that differ
 * from their Java class: CachedAccount as Account and DeleteFlagRecord as DeletedRealmFlag.
 */
package io.realm;

import android.util.JsonReader;

import com.by.butter.camera.entity.privilege.BrushGroup;
import com.by.butter.camera.entity.privilege.BubblePrivilege;
import com.by.butter.camera.entity.privilege.Feature;
import com.by.butter.camera.entity.privilege.Filter;
import com.by.butter.camera.entity.privilege.Font;
import com.by.butter.camera.entity.privilege.Membership;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.entity.privilege.Shape;
import com.by.butter.camera.entity.privilege.ShapePacket;
import com.by.butter.camera.entity.privilege.Sound;
import com.by.butter.camera.entity.privilege.StrokePrivilege;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.entity.user.UserIcon;

import app.cache.DeleteFlagRecord;
import app.account.CachedAccount;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marked as a Realm module. Adding or removing a model means touching every dispatch method below
 * as well as modelClasses and the schema map, because each one lists the classes on its own.
 */
@RealmModule
public class PersistenceModuleMediator extends RealmProxyMediator {

    /**
     * Builds a new map on every call, keyed by the model class rather than the proxy class, with
     * each value taken from that proxy's static getExpectedObjectSchemaInfo. Callers that change
     * the returned map do not affect later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The 15 is only an initial capacity: HashMap rounds it up to 16, with a resize threshold
        // of 12 at the default load factor. The fifteen puts therefore still succeed, and the
        // table grows once along the way.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(15);
        infoMap.put(Font.class, FontRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Shape.class, ShapeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BrushGroup.class, BrushGroupRealmProxy.getExpectedObjectSchemaInfo());
        // The key is CachedAccount but the schema comes from AccountRealmProxy, the same pairing
        // every other method here uses for this class.
        infoMap.put(CachedAccount.class, AccountRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Feature.class, FeatureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Sound.class, SoundRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Privileges.class, PrivilegesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StrokePrivilege.class, StrokePrivilegeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserIcon.class, UserIconRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShapePacket.class, ShapePacketRealmProxy.getExpectedObjectSchemaInfo());
        // DeleteFlagRecord is paired with DeletedRealmFlagRealmProxy, matching the
        // DeletedRealmFlag name reported by getSimpleClassName.
        infoMap.put(DeleteFlagRecord.class, DeletedRealmFlagRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Membership.class, MembershipRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BubblePrivilege.class, BubblePrivilegeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Filter.class, FilterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, UserRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the name the model carries inside Realm, which for thirteen of the fifteen classes
     * equals the Java simple name. checkClass runs before any comparison, so whatever it rejects
     * never reaches the branches. A class that passes it but matches none of the fifteen ends at
     * the throw, so this method never returns null.
     */
    @Override
    public String getSimpleClassName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Font.class)) {
            return "Font";
        }
        if (clazz.equals(Shape.class)) {
            return "Shape";
        }
        if (clazz.equals(BrushGroup.class)) {
            return "BrushGroup";
        }
        // The returned name is Account, not the Java name CachedAccount, in line with
        // AccountRealmProxy handling this class in every other method. Keep this string and that
        // proxy pairing together when editing.
        if (clazz.equals(CachedAccount.class)) {
            return "Account";
        }
        if (clazz.equals(Feature.class)) {
            return "Feature";
        }
        if (clazz.equals(Sound.class)) {
            return "Sound";
        }
        if (clazz.equals(Privileges.class)) {
            return "Privileges";
        }
        if (clazz.equals(StrokePrivilege.class)) {
            return "StrokePrivilege";
        }
        if (clazz.equals(UserIcon.class)) {
            return "UserIcon";
        }
        if (clazz.equals(ShapePacket.class)) {
            return "ShapePacket";
        }
        // Reported as DeletedRealmFlag rather than DeleteFlagRecord, consistent with
        // DeletedRealmFlagRealmProxy being the proxy used for this class everywhere in this
        // mediator.
        if (clazz.equals(DeleteFlagRecord.class)) {
            return "DeletedRealmFlag";
        }
        if (clazz.equals(Membership.class)) {
            return "Membership";
        }
        if (clazz.equals(BubblePrivilege.class)) {
            return "BubblePrivilege";
        }
        if (clazz.equals(Filter.class)) {
            return "Filter";
        }
        if (clazz.equals(User.class)) {
            return "User";
        }
        // Reached only when clazz equals none of the fifteen models. The exception object comes
        // from the inherited getMissingProxyClassException and is thrown here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Delegates to the matching proxy's static createColumnInfo, passing schemaInfo through
     * unchanged. The mediator adds nothing to the returned ColumnInfo, so the column layout is
     * decided by the proxy alone.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(Font.class)) {
            return FontRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Shape.class)) {
            return ShapeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(BrushGroup.class)) {
            return BrushGroupRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CachedAccount.class)) {
            return AccountRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Feature.class)) {
            return FeatureRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Sound.class)) {
            return SoundRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Privileges.class)) {
            return PrivilegesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(StrokePrivilege.class)) {
            return StrokePrivilegeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserIcon.class)) {
            return UserIconRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ShapePacket.class)) {
            return ShapePacketRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(DeleteFlagRecord.class)) {
            return DeletedRealmFlagRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Membership.class)) {
            return MembershipRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(BubblePrivilege.class)) {
            return BubblePrivilegeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Filter.class)) {
            return FilterRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(User.class)) {
            return UserRealmProxy.createColumnInfo(schemaInfo);
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the static set itself rather than a copy. Because the static block wraps it as
     * unmodifiable, every caller gets the same instance and none can add or remove classes through
     * it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return modelClasses;
    }

    /**
     * Inserts a single object by routing on its model class. The cache map is created by the
     * caller and passed unchanged to the proxy, so several calls can share one map. There is no
     * checkClass call here, so an unrecognised class fails only at the final else.
     */
    @Override
    public void insert(Realm realm, RealmModel realmObject, Map<RealmModel, Long> cache) {
        // A generated proxy is a subclass of its model, as newInstance shows by casting new
        // FontRealmProxy() to Font. For a proxy the superclass is therefore the model class, while
        // an unmanaged object's own class already is. Example: a managed Font arrives as
        // FontRealmProxy, getSuperclass gives Font, and the Font branch runs.
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((realmObject instanceof RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass());
        if (clazz.equals(Font.class)) {
            FontRealmProxy.insert(realm, (Font) realmObject, cache);
        } else if (clazz.equals(Shape.class)) {
            ShapeRealmProxy.insert(realm, (Shape) realmObject, cache);
        } else if (clazz.equals(BrushGroup.class)) {
            BrushGroupRealmProxy.insert(realm, (BrushGroup) realmObject, cache);
        } else if (clazz.equals(CachedAccount.class)) {
            AccountRealmProxy.insert(realm, (CachedAccount) realmObject, cache);
        } else if (clazz.equals(Feature.class)) {
            FeatureRealmProxy.insert(realm, (Feature) realmObject, cache);
        } else if (clazz.equals(Sound.class)) {
            SoundRealmProxy.insert(realm, (Sound) realmObject, cache);
        } else if (clazz.equals(Privileges.class)) {
            PrivilegesRealmProxy.insert(realm, (Privileges) realmObject, cache);
        } else if (clazz.equals(StrokePrivilege.class)) {
            StrokePrivilegeRealmProxy.insert(realm, (StrokePrivilege) realmObject, cache);
        } else if (clazz.equals(UserIcon.class)) {
            UserIconRealmProxy.insert(realm, (UserIcon) realmObject, cache);
        } else if (clazz.equals(ShapePacket.class)) {
            ShapePacketRealmProxy.insert(realm, (ShapePacket) realmObject, cache);
        } else if (clazz.equals(DeleteFlagRecord.class)) {
            DeletedRealmFlagRealmProxy.insert(realm, (DeleteFlagRecord) realmObject, cache);
        } else if (clazz.equals(Membership.class)) {
            MembershipRealmProxy.insert(realm, (Membership) realmObject, cache);
        } else if (clazz.equals(BubblePrivilege.class)) {
            BubblePrivilegeRealmProxy.insert(realm, (BubblePrivilege) realmObject, cache);
        } else if (clazz.equals(Filter.class)) {
            FilterRealmProxy.insert(realm, (Filter) realmObject, cache);
        } else if (clazz.equals(User.class)) {
            UserRealmProxy.insert(realm, (User) realmObject, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy bound to an existing row. The proxy constructors take no arguments,
     * so the realm, row, column info, default-value flag and excluded fields reach them only
     * through the object context filled in just before construction.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object comes from BaseRealm.objectContext rather than being created here.
        // The set call and the clear in finally must surround the constructor call, or a proxy
        // would be built against missing or leftover data.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm is typed Object in the signature and cast here. A non-BaseRealm argument
            // fails with ClassCastException before set runs, and the finally block still clears
            // the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check comes after the context is set. If checkClass throws, the finally
            // block still clears the context, so no row or column info is left behind.
            checkClass(clazz);

            if (clazz.equals(Font.class)) {
                return clazz.cast(new FontRealmProxy());
            }
            if (clazz.equals(Shape.class)) {
                return clazz.cast(new ShapeRealmProxy());
            }
            if (clazz.equals(BrushGroup.class)) {
                return clazz.cast(new BrushGroupRealmProxy());
            }
            if (clazz.equals(CachedAccount.class)) {
                // For CachedAccount the object built is an AccountRealmProxy, cast to the
                // requested class. This is the same proxy the other methods route this model to.
                return clazz.cast(new AccountRealmProxy());
            }
            if (clazz.equals(Feature.class)) {
                return clazz.cast(new FeatureRealmProxy());
            }
            if (clazz.equals(Sound.class)) {
                return clazz.cast(new SoundRealmProxy());
            }
            if (clazz.equals(Privileges.class)) {
                return clazz.cast(new PrivilegesRealmProxy());
            }
            if (clazz.equals(StrokePrivilege.class)) {
                return clazz.cast(new StrokePrivilegeRealmProxy());
            }
            if (clazz.equals(UserIcon.class)) {
                return clazz.cast(new UserIconRealmProxy());
            }
            if (clazz.equals(ShapePacket.class)) {
                return clazz.cast(new ShapePacketRealmProxy());
            }
            if (clazz.equals(DeleteFlagRecord.class)) {
                // DeleteFlagRecord rows are wrapped in DeletedRealmFlagRealmProxy, matching its
                // schema entry and its simple name.
                return clazz.cast(new DeletedRealmFlagRealmProxy());
            }
            if (clazz.equals(Membership.class)) {
                return clazz.cast(new MembershipRealmProxy());
            }
            if (clazz.equals(BubblePrivilege.class)) {
                return clazz.cast(new BubblePrivilegeRealmProxy());
            }
            if (clazz.equals(Filter.class)) {
                return clazz.cast(new FilterRealmProxy());
            }
            if (clazz.equals(User.class)) {
                return clazz.cast(new UserRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit from the try, including the missing-proxy throw and a successful
            // return, so the shared context never keeps this call's row after the method ends.
            objectContext.clear();
        }
    }

    /**
     * Bulk insert that picks one proxy from the first element, writes that element on its own,
     * then hands the rest of the iterator to the proxy's iterator-based insert. An empty
     * collection does nothing beyond allocating an empty cache.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache is created per call, sized to the element count, and shared by the
        // first-element insert and the iterator insert, so both steps read and write the same map.
        // The size is only a capacity hint.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Only the first element's class is examined. Every later element is passed to that
            // same proxy, so the collection must hold a single model class for the routing to
            // match.
            @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            if (clazz.equals(Font.class)) {
                FontRealmProxy.insert(realm, (Font) object, cache);
            } else if (clazz.equals(Shape.class)) {
                ShapeRealmProxy.insert(realm, (Shape) object, cache);
            } else if (clazz.equals(BrushGroup.class)) {
                BrushGroupRealmProxy.insert(realm, (BrushGroup) object, cache);
            } else if (clazz.equals(CachedAccount.class)) {
                AccountRealmProxy.insert(realm, (CachedAccount) object, cache);
            } else if (clazz.equals(Feature.class)) {
                FeatureRealmProxy.insert(realm, (Feature) object, cache);
            } else if (clazz.equals(Sound.class)) {
                SoundRealmProxy.insert(realm, (Sound) object, cache);
            } else if (clazz.equals(Privileges.class)) {
                PrivilegesRealmProxy.insert(realm, (Privileges) object, cache);
            } else if (clazz.equals(StrokePrivilege.class)) {
                StrokePrivilegeRealmProxy.insert(realm, (StrokePrivilege) object, cache);
            } else if (clazz.equals(UserIcon.class)) {
                UserIconRealmProxy.insert(realm, (UserIcon) object, cache);
            } else if (clazz.equals(ShapePacket.class)) {
                ShapePacketRealmProxy.insert(realm, (ShapePacket) object, cache);
            } else if (clazz.equals(DeleteFlagRecord.class)) {
                DeletedRealmFlagRealmProxy.insert(realm, (DeleteFlagRecord) object, cache);
            } else if (clazz.equals(Membership.class)) {
                MembershipRealmProxy.insert(realm, (Membership) object, cache);
            } else if (clazz.equals(BubblePrivilege.class)) {
                BubblePrivilegeRealmProxy.insert(realm, (BubblePrivilege) object, cache);
            } else if (clazz.equals(Filter.class)) {
                FilterRealmProxy.insert(realm, (Filter) object, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insert(realm, (User) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already moved past the first element, so the proxy's iterator
            // insert starts at the second one. A one-element collection skips this block entirely.
            if (iterator.hasNext()) {
                if (clazz.equals(Font.class)) {
                    FontRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Shape.class)) {
                    ShapeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BrushGroup.class)) {
                    BrushGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CachedAccount.class)) {
                    AccountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Feature.class)) {
                    FeatureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Sound.class)) {
                    SoundRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Privileges.class)) {
                    PrivilegesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StrokePrivilege.class)) {
                    StrokePrivilegeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserIcon.class)) {
                    UserIconRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShapePacket.class)) {
                    ShapePacketRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DeleteFlagRecord.class)) {
                    DeletedRealmFlagRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Membership.class)) {
                    MembershipRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BubblePrivilege.class)) {
                    BubblePrivilegeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Filter.class)) {
                    FilterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    UserRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Copies an object into the realm, passing the update flag to the proxy's copyOrUpdate. The
     * cache, keyed by source object with proxy values, goes straight to the proxy. No checkClass
     * call precedes the chain, so an unrecognised class fails only at the final throw.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(Font.class)) {
            // clazz.cast checks the proxy's result against the class derived from obj, so the
            // generic return type E holds at runtime and not just at compile time.
            return clazz.cast(FontRealmProxy.copyOrUpdate(realm, (Font) obj, update, cache));
        }
        if (clazz.equals(Shape.class)) {
            return clazz.cast(ShapeRealmProxy.copyOrUpdate(realm, (Shape) obj, update, cache));
        }
        if (clazz.equals(BrushGroup.class)) {
            return clazz.cast(BrushGroupRealmProxy.copyOrUpdate(realm, (BrushGroup) obj, update, cache));
        }
        if (clazz.equals(CachedAccount.class)) {
            return clazz.cast(AccountRealmProxy.copyOrUpdate(realm, (CachedAccount) obj, update, cache));
        }
        if (clazz.equals(Feature.class)) {
            return clazz.cast(FeatureRealmProxy.copyOrUpdate(realm, (Feature) obj, update, cache));
        }
        if (clazz.equals(Sound.class)) {
            return clazz.cast(SoundRealmProxy.copyOrUpdate(realm, (Sound) obj, update, cache));
        }
        if (clazz.equals(Privileges.class)) {
            return clazz.cast(PrivilegesRealmProxy.copyOrUpdate(realm, (Privileges) obj, update, cache));
        }
        if (clazz.equals(StrokePrivilege.class)) {
            return clazz.cast(StrokePrivilegeRealmProxy.copyOrUpdate(realm, (StrokePrivilege) obj, update, cache));
        }
        if (clazz.equals(UserIcon.class)) {
            return clazz.cast(UserIconRealmProxy.copyOrUpdate(realm, (UserIcon) obj, update, cache));
        }
        if (clazz.equals(ShapePacket.class)) {
            return clazz.cast(ShapePacketRealmProxy.copyOrUpdate(realm, (ShapePacket) obj, update, cache));
        }
        if (clazz.equals(DeleteFlagRecord.class)) {
            return clazz.cast(DeletedRealmFlagRealmProxy.copyOrUpdate(realm, (DeleteFlagRecord) obj, update, cache));
        }
        if (clazz.equals(Membership.class)) {
            return clazz.cast(MembershipRealmProxy.copyOrUpdate(realm, (Membership) obj, update, cache));
        }
        if (clazz.equals(BubblePrivilege.class)) {
            return clazz.cast(BubblePrivilegeRealmProxy.copyOrUpdate(realm, (BubblePrivilege) obj, update, cache));
        }
        if (clazz.equals(Filter.class)) {
            return clazz.cast(FilterRealmProxy.copyOrUpdate(realm, (Filter) obj, update, cache));
        }
        if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.copyOrUpdate(realm, (User) obj, update, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Same routing as the single-object insert, but it calls each proxy's insertOrUpdate. The
     * caller-supplied cache is passed through untouched, and an unrecognised class fails only at
     * the else branch.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(Font.class)) {
            FontRealmProxy.insertOrUpdate(realm, (Font) obj, cache);
        } else if (clazz.equals(Shape.class)) {
            ShapeRealmProxy.insertOrUpdate(realm, (Shape) obj, cache);
        } else if (clazz.equals(BrushGroup.class)) {
            BrushGroupRealmProxy.insertOrUpdate(realm, (BrushGroup) obj, cache);
        } else if (clazz.equals(CachedAccount.class)) {
            AccountRealmProxy.insertOrUpdate(realm, (CachedAccount) obj, cache);
        } else if (clazz.equals(Feature.class)) {
            FeatureRealmProxy.insertOrUpdate(realm, (Feature) obj, cache);
        } else if (clazz.equals(Sound.class)) {
            SoundRealmProxy.insertOrUpdate(realm, (Sound) obj, cache);
        } else if (clazz.equals(Privileges.class)) {
            PrivilegesRealmProxy.insertOrUpdate(realm, (Privileges) obj, cache);
        } else if (clazz.equals(StrokePrivilege.class)) {
            StrokePrivilegeRealmProxy.insertOrUpdate(realm, (StrokePrivilege) obj, cache);
        } else if (clazz.equals(UserIcon.class)) {
            UserIconRealmProxy.insertOrUpdate(realm, (UserIcon) obj, cache);
        } else if (clazz.equals(ShapePacket.class)) {
            ShapePacketRealmProxy.insertOrUpdate(realm, (ShapePacket) obj, cache);
        } else if (clazz.equals(DeleteFlagRecord.class)) {
            DeletedRealmFlagRealmProxy.insertOrUpdate(realm, (DeleteFlagRecord) obj, cache);
        } else if (clazz.equals(Membership.class)) {
            MembershipRealmProxy.insertOrUpdate(realm, (Membership) obj, cache);
        } else if (clazz.equals(BubblePrivilege.class)) {
            BubblePrivilegeRealmProxy.insertOrUpdate(realm, (BubblePrivilege) obj, cache);
        } else if (clazz.equals(Filter.class)) {
            FilterRealmProxy.insertOrUpdate(realm, (Filter) obj, cache);
        } else if (clazz.equals(User.class)) {
            UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the bulk insert. The first element selects the proxy and is written on its own, then
     * the remaining iterator goes to that proxy's iterator insertOrUpdate, with one cache shared
     * by both steps. An empty collection writes nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());

        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(Font.class)) {
                FontRealmProxy.insertOrUpdate(realm, (Font) object, cache);
            } else if (clazz.equals(Shape.class)) {
                ShapeRealmProxy.insertOrUpdate(realm, (Shape) object, cache);
            } else if (clazz.equals(BrushGroup.class)) {
                BrushGroupRealmProxy.insertOrUpdate(realm, (BrushGroup) object, cache);
            } else if (clazz.equals(CachedAccount.class)) {
                AccountRealmProxy.insertOrUpdate(realm, (CachedAccount) object, cache);
            } else if (clazz.equals(Feature.class)) {
                FeatureRealmProxy.insertOrUpdate(realm, (Feature) object, cache);
            } else if (clazz.equals(Sound.class)) {
                SoundRealmProxy.insertOrUpdate(realm, (Sound) object, cache);
            } else if (clazz.equals(Privileges.class)) {
                PrivilegesRealmProxy.insertOrUpdate(realm, (Privileges) object, cache);
            } else if (clazz.equals(StrokePrivilege.class)) {
                StrokePrivilegeRealmProxy.insertOrUpdate(realm, (StrokePrivilege) object, cache);
            } else if (clazz.equals(UserIcon.class)) {
                UserIconRealmProxy.insertOrUpdate(realm, (UserIcon) object, cache);
            } else if (clazz.equals(ShapePacket.class)) {
                ShapePacketRealmProxy.insertOrUpdate(realm, (ShapePacket) object, cache);
            } else if (clazz.equals(DeleteFlagRecord.class)) {
                DeletedRealmFlagRealmProxy.insertOrUpdate(realm, (DeleteFlagRecord) object, cache);
            } else if (clazz.equals(Membership.class)) {
                MembershipRealmProxy.insertOrUpdate(realm, (Membership) object, cache);
            } else if (clazz.equals(BubblePrivilege.class)) {
                BubblePrivilegeRealmProxy.insertOrUpdate(realm, (BubblePrivilege) object, cache);
            } else if (clazz.equals(Filter.class)) {
                FilterRealmProxy.insertOrUpdate(realm, (Filter) object, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }

            // Example: for a list of three User objects, the first goes through
            // UserRealmProxy.insertOrUpdate(realm, object, cache). The iterator, now positioned at
            // the second, carries the other two into the iterator overload.
            if (iterator.hasNext()) {
                if (clazz.equals(Font.class)) {
                    FontRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Shape.class)) {
                    ShapeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BrushGroup.class)) {
                    BrushGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CachedAccount.class)) {
                    AccountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Feature.class)) {
                    FeatureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Sound.class)) {
                    SoundRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Privileges.class)) {
                    PrivilegesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StrokePrivilege.class)) {
                    StrokePrivilegeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserIcon.class)) {
                    UserIconRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShapePacket.class)) {
                    ShapePacketRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DeleteFlagRecord.class)) {
                    DeletedRealmFlagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Membership.class)) {
                    MembershipRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BubblePrivilege.class)) {
                    BubblePrivilegeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Filter.class)) {
                    FilterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Here the caller names the class instead of passing an object, so no superclass step is
     * needed and checkClass runs first. The JSON object and the update flag reach the matching
     * proxy unchanged. A JSONException thrown by the proxy propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
            throws JSONException {
        checkClass(clazz);

        if (clazz.equals(Font.class)) {
            // The proxy's return value is cast to the requested class before being returned, so a
            // caller asking for Font receives a Font-typed result.
            return clazz.cast(FontRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Shape.class)) {
            return clazz.cast(ShapeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(BrushGroup.class)) {
            return clazz.cast(BrushGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(CachedAccount.class)) {
            return clazz.cast(AccountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Feature.class)) {
            return clazz.cast(FeatureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Sound.class)) {
            return clazz.cast(SoundRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Privileges.class)) {
            return clazz.cast(PrivilegesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(StrokePrivilege.class)) {
            return clazz.cast(StrokePrivilegeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(UserIcon.class)) {
            return clazz.cast(UserIconRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ShapePacket.class)) {
            return clazz.cast(ShapePacketRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(DeleteFlagRecord.class)) {
            return clazz.cast(DeletedRealmFlagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Membership.class)) {
            return clazz.cast(MembershipRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(BubblePrivilege.class)) {
            return clazz.cast(BubblePrivilegeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Filter.class)) {
            return clazz.cast(FilterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Streaming variant that passes the reader to the matching proxy in whatever position the
     * caller left it. There is no update flag on this path. An IOException raised while reading
     * propagates out of this method.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
            throws IOException {
        // As with the JSON-object path, the class comes from the caller, so checkClass is the
        // first step before any branch is tried.
        checkClass(clazz);

        if (clazz.equals(Font.class)) {
            return clazz.cast(FontRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Shape.class)) {
            return clazz.cast(ShapeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(BrushGroup.class)) {
            return clazz.cast(BrushGroupRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(CachedAccount.class)) {
            return clazz.cast(AccountRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Feature.class)) {
            return clazz.cast(FeatureRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Sound.class)) {
            return clazz.cast(SoundRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Privileges.class)) {
            return clazz.cast(PrivilegesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(StrokePrivilege.class)) {
            return clazz.cast(StrokePrivilegeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(UserIcon.class)) {
            return clazz.cast(UserIconRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ShapePacket.class)) {
            return clazz.cast(ShapePacketRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(DeleteFlagRecord.class)) {
            return clazz.cast(DeletedRealmFlagRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Membership.class)) {
            return clazz.cast(MembershipRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(BubblePrivilege.class)) {
            return clazz.cast(BubblePrivilegeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Filter.class)) {
            return clazz.cast(FilterRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds an unmanaged copy of a managed object, following references down to maxDepth levels.
     * Each proxy call receives 0 as the starting depth alongside maxDepth, and the cache is passed
     * through unchanged.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is taken to be a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(Font.class)) {
            // The literal 0 marks the top object as depth zero. With maxDepth 1, for example, the
            // proxy starts from depth 0 and is given a limit one level below.
            return clazz.cast(FontRealmProxy.createDetachedCopy((Font) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Shape.class)) {
            return clazz.cast(ShapeRealmProxy.createDetachedCopy((Shape) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(BrushGroup.class)) {
            return clazz.cast(BrushGroupRealmProxy.createDetachedCopy((BrushGroup) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CachedAccount.class)) {
            return clazz.cast(AccountRealmProxy.createDetachedCopy((CachedAccount) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Feature.class)) {
            return clazz.cast(FeatureRealmProxy.createDetachedCopy((Feature) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Sound.class)) {
            return clazz.cast(SoundRealmProxy.createDetachedCopy((Sound) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Privileges.class)) {
            return clazz.cast(PrivilegesRealmProxy.createDetachedCopy((Privileges) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(StrokePrivilege.class)) {
            return clazz.cast(StrokePrivilegeRealmProxy.createDetachedCopy((StrokePrivilege) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserIcon.class)) {
            return clazz.cast(UserIconRealmProxy.createDetachedCopy((UserIcon) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ShapePacket.class)) {
            return clazz.cast(ShapePacketRealmProxy.createDetachedCopy((ShapePacket) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(DeleteFlagRecord.class)) {
            return clazz.cast(DeletedRealmFlagRealmProxy.createDetachedCopy((DeleteFlagRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Membership.class)) {
            return clazz.cast(MembershipRealmProxy.createDetachedCopy((Membership) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(BubblePrivilege.class)) {
            return clazz.cast(BubblePrivilegeRealmProxy.createDetachedCopy((BubblePrivilege) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Filter.class)) {
            return clazz.cast(FilterRealmProxy.createDetachedCopy((Filter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a fixed true that does not depend on any model class, argument or state held by this
     * mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * The fifteen model classes this mediator serves, built once in the static block and returned
     * as-is by getModelClasses. A model added to the dispatch chains but not here would be missing
     * from the reported set.
     */
    public static final Set<Class<? extends RealmModel>> modelClasses;

    static {
        // Filled into a plain HashSet and then wrapped, so the public field cannot be modified
        // once class initialisation finishes. Iteration order follows the hash set, not the order
        // of the add calls below.
        Set<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>(15);
        set.add(Font.class);
        set.add(Shape.class);
        set.add(BrushGroup.class);
        set.add(CachedAccount.class);
        set.add(Feature.class);
        set.add(Sound.class);
        set.add(Privileges.class);
        set.add(StrokePrivilege.class);
        set.add(UserIcon.class);
        set.add(ShapePacket.class);
        set.add(DeleteFlagRecord.class);
        set.add(Membership.class);
        set.add(BubblePrivilege.class);
        set.add(Filter.class);
        set.add(User.class);
        // The wrapped view is what gets published. The raw set stays local to this block, so
        // nothing else holds a modifiable reference to it.
        modelClasses = Collections.unmodifiableSet(set);
    }
}
