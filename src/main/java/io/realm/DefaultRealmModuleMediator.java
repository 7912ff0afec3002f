/*
 * Routes each per-model operation for a fixed set of 63 model classes to a matching type such as
 * cq or ex. Every public method compares one Class against those classes in an if/else chain and
 * forwards its arguments, unchanged, to a static method or constructor of the type that branch
 * names. The static block builds that set once when the class loads, and a() hands it out. Methods
 * that take a Class call c(clazz) before branching. Methods that take a model object derive the
 * Class from the object's runtime class, using the superclass for io.realm.internal.o instances
 * and always in the depth-limited method. Any class with no branch ends in throw d(clazz), and the
 * only state is the static set.
 */
package io.realm;

/**
 * Marks this class with the Realm library's RealmModule annotation. The class is package-private,
 * so code outside io.realm cannot name it directly.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.p {

    /**
     * Holds the 63 model classes this class accepts. It is final and assigned once in the static
     * block, so the reference never changes. The if/else chains compare against literal class
     * constants rather than reading this set. Adding or removing a model therefore means editing
     * this set and every chain alike, or a() and the chains stop agreeing.
     */
    private static final java.util.Set<java.lang.Class<? extends dc>> modelClasses;
    static {
        // A HashSet does not keep insertion order, so iterating the result of a() follows hash
        // order, not the order of the add calls below. A duplicate add would be silently ignored;
        // none of the 63 classes added here repeats.
        java.util.Set<java.lang.Class<? extends dc>> set = new java.util.HashSet<java.lang.Class<? extends dc>>();
        // The add order here matches the order in which each dispatch chain below tests classes:
        // PromotionConfig is checked first and SearchKeyword sixty-third. A class at position n in
        // this list is reached after n minus 1 failed equals calls.
        set.add(com.by.butter.camera.entity.config.app.PromotionConfig.class);
        set.add(com.by.butter.camera.snapshot.model.SnapshotItem.class);
        set.add(com.by.butter.camera.entity.config.app.SettingsConfig.class);
        set.add(com.by.butter.camera.entity.AvailableUserIcons.class);
        set.add(com.by.butter.camera.entity.privilege.SoundCategory.class);
        set.add(com.by.butter.camera.entity.feed.FeedInteractiveCard.class);
        set.add(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class);
        set.add(com.by.butter.camera.entity.privilege.ColorGroup.class);
        // PictureList is ninth. Its type be is one of the 14 that use letters other than a and b
        // in the String and list methods: u for the String and v for the list.
        set.add(com.by.butter.camera.picture.PictureList.class);
        set.add(com.by.butter.camera.entity.report.ReportReasonGroup.class);
        set.add(com.by.butter.camera.entity.feed.FeedArticle.class);
        set.add(com.by.butter.camera.entity.frame.Frame.class);
        set.add(com.by.butter.camera.entity.privilege.Membership.class);
        set.add(com.by.butter.camera.entity.feed.FeedButtons.class);
        // Snapshot (fifteenth) and SnapshotItem (second) are separate entries. Class.equals
        // compares Class objects exactly, so neither can enter the other's branch.
        set.add(com.by.butter.camera.snapshot.model.Snapshot.class);
        set.add(com.by.butter.camera.calvirel.core.model.CalvirelItem.class);
        set.add(com.by.butter.camera.entity.config.app.TemplateRecommendation.class);
        set.add(com.by.butter.camera.entity.config.app.AppConfig.class);
        // User is the nineteenth entry. In every chain a User lookup passes 18 failed equals calls
        // before reaching its branch.
        set.add(com.by.butter.camera.entity.user.User.class);
        set.add(com.by.butter.camera.entity.privilege.ShapePacket.class);
        set.add(com.by.butter.camera.snapshot.model.SnapshotTag.class);
        set.add(com.by.butter.camera.entity.privilege.SoundCategories.class);
        set.add(com.by.butter.camera.picture.FeedImageRealm.class);
        set.add(com.by.butter.camera.snapshot.model.SceneItem.class);
        set.add(com.by.butter.camera.entity.privilege.Font.class);
        set.add(com.by.butter.camera.entity.feed.InteractiveButton.class);
        // AdConfig is the twenty-seventh entry. In every chain its branch names the unqualified
        // type c_2, which cannot be the io.realm.internal.c_2 that this file always writes fully
        // qualified.
        set.add(com.by.butter.camera.entity.ad.AdConfig.class);
        set.add(com.by.butter.camera.entity.config.app.EditorConfig.class);
        set.add(com.by.butter.camera.entity.report.ReportReason.class);
        set.add(com.by.butter.camera.entity.user.UserIcon.class);
        set.add(com.by.butter.camera.picture.PictureGroup.class);
        set.add(com.by.butter.camera.entity.feed.FeedMiniBanner.class);
        set.add(com.by.butter.camera.entity.config.app.ClientConfig.class);
        set.add(com.by.butter.camera.entity.feed.FeedBanner.class);
        set.add(com.by.butter.camera.entity.config.app.AdditionalSetting.class);
        set.add(com.by.butter.camera.search.HotWord.class);
        set.add(com.by.butter.camera.entity.privilege.Sound.class);
        set.add(com.by.butter.camera.entity.config.app.IntelligentTemplate.class);
        set.add(com.by.butter.camera.entity.privilege.Filter.class);
        set.add(com.by.butter.camera.calvirel.core.session.SessionModel.class);
        set.add(com.by.butter.camera.entity.config.app.FeatureConfig.class);
        set.add(com.by.butter.camera.entity.privilege.Feature.class);
        // Video is the forty-third entry, so each of its branches sits after 42 failed
        // comparisons.
        set.add(com.by.butter.camera.entity.Video.class);
        set.add(com.by.butter.camera.entity.config.app.EditorTip.class);
        set.add(com.by.butter.camera.entity.feed.FeedAd.class);
        set.add(com.by.butter.camera.entity.config.app.FilterPromotion.class);
        set.add(com.by.butter.camera.entity.DefaultEditorTemplates.class);
        set.add(com.by.butter.camera.entity.UnreadMessageCountEntity.class);
        set.add(com.by.butter.camera.entity.bubble.Bubble.class);
        set.add(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class);
        set.add(com.by.butter.camera.entity.privilege.Privileges.class);
        set.add(com.by.butter.camera.entity.config.app.CampaignConfig.class);
        set.add(com.by.butter.camera.entity.feed.FeedImage.class);
        // RealmEntry is fifty-fourth. Its type aa uses b() for the String and c() for the list,
        // unlike the a()/b() pair that 49 of the 63 types use.
        set.add(com.by.butter.camera.realm.RealmEntry.class);
        set.add(com.by.butter.camera.entity.feed.UploadInfo.class);
        // CacheEntry is fifty-sixth and goes to a_2, which uses h() for the String and i() for the
        // list.
        set.add(com.by.butter.camera.util.cache.CacheEntry.class);
        set.add(com.by.butter.camera.entity.feed.FeedUserRecommendation.class);
        set.add(com.by.butter.camera.entity.feed.FeedLink.class);
        set.add(com.by.butter.camera.entity.config.app.IconMuseum.class);
        set.add(com.by.butter.camera.entity.privilege.Shape.class);
        set.add(com.by.butter.camera.entity.bubble.BubbleList.class);
        set.add(com.by.butter.camera.entity.frame.FrameMeta.class);
        // SearchKeyword is last in the set and in every chain. Resolving it costs 63 equals calls,
        // the same number a class outside the set spends before reaching throw d(clazz).
        set.add(com.by.butter.camera.search.SearchKeyword.class);
        // Collections.unmodifiableSet returns a read-only view. The local HashSet goes out of
        // scope when the block ends, so no reference remains that could change the view's
        // contents. Calling add, remove or clear on the view throws UnsupportedOperationException.
        modelClasses = java.util.Collections.unmodifiableSet(set);
    }

    /**
     * Gets a df for one model class by passing the caller's di to that class's static a(di)
     * overload. c(clazz) runs first, then an exact-class equals chain selects which type's a is
     * called.
     */
    @Override
    public df a(Class<? extends dc> clazz, di schemaInfo) {
        // c(clazz) runs before any comparison, so it sees every requested class, including ones
        // that later fall through to throw d(clazz).
        c(clazz);
        // The null start value never reaches the return. Every branch assigns info and the final
        // else throws, so the result is exactly what the chosen a(schemaInfo) returned, null
        // included.
        df info = null;
        // Class.equals is an identity test for Class objects, so only PromotionConfig itself
        // enters this branch. A subclass of PromotionConfig is not matched here.
        if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
            // cq.a receives the same di object the caller passed. This method neither reads it nor
            // wraps it.
            info = cq.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
            info = ec.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
            info = du.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
            info = i.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
            info = ej.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
            info = ay.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
            info = ea.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
            info = w.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
            info = be.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
            info = dj.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
            info = aq.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
            // Frame resolves through bt after 11 failed checks. FrameMeta, sixty-second in the
            // chain, goes to a different type, br.
            info = bt.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
            info = cd.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
            info = au.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
            info = cg.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
            info = cy.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
            info = ep.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
            info = g.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
            // A User request reaches this line after the 18 comparisons above it fail, matching
            // User's nineteenth place in the static set.
            info = ex.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
            info = dw.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
            info = cm.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
            info = eh.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
            info = bg.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
            info = ee.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
            info = bp.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
            info = cb.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
            // The c_2 here is the AdConfig-side type, a different type from the
            // io.realm.internal.c_2 returned by the next method. Keep the two apart when editing
            // the AdConfig lines in any chain.
            info = c_2.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
            info = ae.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
            info = dl.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
            info = ev.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
            info = ai.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
            info = bc.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
            info = u.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
            info = as.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
            info = e.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
            info = bv.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
            info = el.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
            info = bz.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
            info = bn.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
            info = dq.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
            info = ak.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
            info = am.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
            // Video is matched on the forty-third comparison, so a Video lookup spends 42 failed
            // equals calls first.
            info = ez.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
            info = ag.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
            info = ao.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
            info = bl.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
            info = y.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
            info = er.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
            info = n.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
            info = ds.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
            info = co.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
            info = q.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
            info = aw.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
            // RealmEntry is dispatched through aa here with the same a(di) call shape as the other
            // types. Only its String and list accessors depart from the usual letters.
            info = aa.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
            info = et.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
            // CacheEntry goes to a_2, the fifty-sixth comparison, after 55 failed checks.
            info = a_2.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
            info = bi.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
            info = ba.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
            info = bx.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
            info = dy.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
            info = l.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
            info = br.a(schemaInfo);
        } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
            // do_ handles SearchKeyword, the sixty-third and last comparison in this chain.
            info = do_.a(schemaInfo);
        } else {
            // d is called for its return value, which this statement throws. This method declares
            // no checked exceptions, so that value must be an unchecked Throwable for the code to
            // compile.
            throw d(clazz);
        }
        return info;
    }

    /**
     * Returns the io.realm.internal.c_2 for one model class. It forwards the shared realm and the
     * writable flag unchanged to that class's static a(SharedRealm, boolean); the flag is neither
     * read nor changed here.
     */
    @Override
    public io.realm.internal.c_2 a(Class<? extends dc> clazz, io.realm.internal.SharedRealm sharedRealm, boolean writable) {
        // Same c(clazz) call as the other Class-keyed methods. It sits before the chain so it also
        // sees classes the chain will reject.
        c(clazz);
        // table starts null but is overwritten on every path that does not throw, so the returned
        // value is only ever the delegate's result.
        io.realm.internal.c_2 table = null;
        if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
            // writable is passed exactly as given. Any difference between true and false is
            // handled by cq, not by this method.
            table = cq.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
            table = ec.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
            table = du.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
            table = i.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
            table = ej.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
            table = ay.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
            table = ea.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
            table = w.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
            table = be.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
            table = dj.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
            table = aq.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
            table = bt.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
            table = cd.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
            table = au.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
            table = cg.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
            table = cy.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
            table = ep.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
            table = g.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
            // A User request gets here after the 18 preceding equals calls fail, matching its
            // nineteenth place in the static set.
            table = ex.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
            table = dw.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
            table = cm.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
            table = eh.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
            table = bg.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
            table = ee.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
            table = bp.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
            table = cb.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
            // c_2 in this branch is the AdConfig-side type, not the io.realm.internal.c_2 this
            // method returns. The assignment compiles because c_2.a(sharedRealm, writable) returns
            // a value assignable to that return type.
            table = c_2.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
            table = ae.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
            table = dl.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
            table = ev.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
            table = ai.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
            table = bc.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
            table = u.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
            table = as.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
            table = e.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
            table = bv.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
            table = el.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
            table = bz.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
            table = bn.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
            table = dq.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
            table = ak.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
            table = am.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
            // Video is the forty-third comparison here, as in every chain, so 42 checks fail
            // before this call.
            table = ez.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
            table = ag.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
            table = ao.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
            table = bl.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
            table = y.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
            table = er.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
            table = n.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
            table = ds.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
            table = co.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
            table = q.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
            table = aw.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
            table = aa.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
            table = et.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
            // CacheEntry resolves through a_2 on the fifty-sixth comparison, after the 55 checks
            // above it fail.
            table = a_2.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
            table = bi.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
            table = ba.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
            table = bx.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
            table = dy.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
            table = l.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
            table = br.a(sharedRealm, writable);
        } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
            // This is the sixty-third and last comparison. An unlisted class skips all 63 branches
            // and goes on to the throw below.
            table = do_.a(sharedRealm, writable);
        } else {
            // Every chain in this class ends with the same throw d(clazz) form, so an unknown
            // class is rejected through d whichever method is called.
            throw d(clazz);
        }
        // Returned without a null check, so a null from the delegate reaches the caller as it is.
        return table;
    }

    /**
     * Returns the List of strings one type exposes through a no-argument static method. 49 of the
     * 63 branches call b(); the other 14 call differently named methods. Each branch must call the
     * method its type actually defines, and that method is paired with the one the String method
     * calls for the same type.
     */
    @Override
    public java.util.List<String> a(Class<? extends dc> clazz) {
        // c(clazz) runs before dispatch, as in the other Class-keyed methods.
        c(clazz);
        // fieldNames is overwritten on every path that does not throw. The list returned is the
        // delegate's own return value with no copy made here, so a caller that changes it, if it
        // is modifiable, changes that same object.
        java.util.List<String> fieldNames = null;
        if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
            // cq.b() here takes no arguments, while cq.b(realm, object, cache) further down takes
            // three, so the two calls select different overloads by arity.
            fieldNames = cq.b();
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
            // SnapshotItem's type ec uses J() here and I() in the String method. Renaming either
            // one means updating both methods that call it.
            fieldNames = ec.J();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
            fieldNames = du.b();
        } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
            fieldNames = i.b();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
            fieldNames = ej.b();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
            fieldNames = ay.b();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
            fieldNames = ea.b();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
            fieldNames = w.b();
        } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
            // PictureList's be uses v() here and u() in the String method, one of the 14 types
            // that depart from the a()/b() pair.
            fieldNames = be.v();
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
            fieldNames = dj.b();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
            fieldNames = aq.b();
        } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
            fieldNames = bt.b();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
            fieldNames = cd.b();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
            fieldNames = au.b();
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
            // Snapshot's cg uses n() here and m() in the String method, while SnapshotItem, a
            // separate entry, goes through ec.
            fieldNames = cg.n();
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
            fieldNames = cy.x();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
            fieldNames = ep.b();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
            fieldNames = g.b();
        } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
            fieldNames = ex.b();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
            fieldNames = dw.b();
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
            // SnapshotTag's cm uses aa() here and Z() in the String method. Each of these 14 types
            // follows the same shape of two adjacent accessor names.
            fieldNames = cm.aa();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
            fieldNames = eh.b();
        } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
            fieldNames = bg.y();
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
            fieldNames = ee.p();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
            fieldNames = bp.b();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
            fieldNames = cb.b();
        } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
            // AdConfig's c_2 follows the usual pattern: b() for this list, a() for the String.
            fieldNames = c_2.b();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
            fieldNames = ae.b();
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
            fieldNames = dl.b();
        } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
            fieldNames = ev.b();
        } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
            // PictureGroup's ai uses d() here and c() in the String method, so c() on ai is not
            // this list.
            fieldNames = ai.d();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
            fieldNames = bc.b();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
            fieldNames = u.b();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
            fieldNames = as.b();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
            fieldNames = e.b();
        } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
            // HotWord's bv uses f() here and e() in the String method.
            fieldNames = bv.f();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
            fieldNames = el.b();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
            fieldNames = bz.b();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
            fieldNames = bn.b();
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
            // SessionModel's dq uses i() here and h() for the String, the same letters a_2 and do_
            // use.
            fieldNames = dq.i();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
            fieldNames = ak.b();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
            fieldNames = am.b();
        } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
            fieldNames = ez.b();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
            fieldNames = ag.b();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
            fieldNames = ao.b();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
            fieldNames = bl.b();
        } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
            fieldNames = y.b();
        } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
            fieldNames = er.b();
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
            fieldNames = n.b();
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
            // CalvirelTemplate's ds uses l() here and k() for the String. CalvirelItem's cy uses
            // x() and w().
            fieldNames = ds.l();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
            fieldNames = co.b();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
            fieldNames = q.b();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
            fieldNames = aw.b();
        } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
            // RealmEntry's aa uses c() here and b() for the String. On this type b() returns the
            // String, not this list as it does for the 49 types that follow the usual pair.
            fieldNames = aa.c();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
            fieldNames = et.b();
        } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
            // CacheEntry's a_2 uses i() here and h() for the String, sharing that pair with dq and
            // do_.
            fieldNames = a_2.i();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
            fieldNames = bi.b();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
            fieldNames = ba.b();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
            fieldNames = bx.b();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
            fieldNames = dy.b();
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
            fieldNames = l.b();
        } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
            fieldNames = br.b();
        } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
            // SearchKeyword's do_ uses i() here and h() for the String, on the sixty-third and
            // last comparison.
            fieldNames = do_.i();
        } else {
            // A class that matched none of the 63 comparisons ends here. No list is produced, and
            // whatever d(clazz) returns is thrown.
            throw d(clazz);
        }
        // The list reaches the caller exactly as the delegate returned it, null included.
        return fieldNames;
    }

    @Override
    public String b(Class<? extends dc> clazz) {
        // c(clazz) comes first here too, so a rejected class passes through c before reaching the
        // throw.
        c(clazz);
        // tableName is overwritten on every path that does not throw, so a null return can only
        // come from the delegate itself.
        String tableName = null;
        if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
            // cq.a() with no arguments selects a different overload from cq.a(schemaInfo) and
            // cq.a(sharedRealm, writable) in the methods above.
            tableName = cq.a();
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
            // ec.I() is paired with ec.J() in the list method; the two must stay matched to the
            // same type.
            tableName = ec.I();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
            tableName = du.a();
        } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
            tableName = i.a();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
            tableName = ej.a();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
            tableName = ay.a();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
            tableName = ea.a();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
            tableName = w.a();
        } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
            // PictureList's be.u() pairs with be.v() in the list method.
            tableName = be.u();
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
            tableName = dj.a();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
            tableName = aq.a();
        } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
            tableName = bt.a();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
            tableName = cd.a();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
            tableName = au.a();
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
            // Snapshot's cg.m() pairs with cg.n() in the list method.
            tableName = cg.m();
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
            // CalvirelItem's cy.w() pairs with cy.x() in the list method.
            tableName = cy.w();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
            tableName = ep.a();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
            tableName = g.a();
        } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
            tableName = ex.a();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
            tableName = dw.a();
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
            // SnapshotTag's cm.Z() pairs with cm.aa() in the list method.
            tableName = cm.Z();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
            tableName = eh.a();
        } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
            // FeedImageRealm's bg.x() pairs with bg.y() in the list method. FeedImage,
            // fifty-third, uses aw with the usual a() and b().
            tableName = bg.x();
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
            // SceneItem's ee.o() pairs with ee.p() in the list method.
            tableName = ee.o();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
            tableName = bp.a();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
            tableName = cb.a();
        } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
            tableName = c_2.a();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
            tableName = ae.a();
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
            tableName = dl.a();
        } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
            tableName = ev.a();
        } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
            // PictureGroup's ai.c() pairs with ai.d() in the list method.
            tableName = ai.c();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
            tableName = bc.a();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
            tableName = u.a();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
            tableName = as.a();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
            tableName = e.a();
        } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
            // HotWord's bv.e() pairs with bv.f() in the list method.
            tableName = bv.e();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
            tableName = el.a();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
            tableName = bz.a();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
            tableName = bn.a();
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
            // SessionModel's dq.h() pairs with dq.i() in the list method.
            tableName = dq.h();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
            tableName = ak.a();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
            tableName = am.a();
        } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
            tableName = ez.a();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
            tableName = ag.a();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
            tableName = ao.a();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
            tableName = bl.a();
        } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
            tableName = y.a();
        } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
            tableName = er.a();
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
            tableName = n.a();
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
            // CalvirelTemplate's ds.k() pairs with ds.l() in the list method.
            tableName = ds.k();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
            tableName = co.a();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
            tableName = q.a();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
            tableName = aw.a();
        } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
            // aa.b() returns RealmEntry's String here, while aa.c() supplies its list. The a()/b()
            // split used by 49 types does not apply to this one.
            tableName = aa.b();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
            tableName = et.a();
        } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
            // CacheEntry's a_2.h() pairs with a_2.i() in the list method.
            tableName = a_2.h();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
            tableName = bi.a();
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
            tableName = ba.a();
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
            tableName = bx.a();
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
            tableName = dy.a();
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
            tableName = l.a();
        } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
            tableName = br.a();
        } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
            // SearchKeyword's do_.h() pairs with do_.i() in the list method, on the final
            // comparison.
            tableName = do_.h();
        } else {
            // Reached only when all 63 comparisons fail. No String is returned in that case.
            throw d(clazz);
        }
        // The delegate's String is returned unchanged.
        return tableName;
    }

    /**
     * Builds a new model instance by calling the matching type's no-argument constructor. While
     * the constructor runs, the object from k.i has already been handed the realm, row, column
     * info, default-value flag and exclusion list. f() is called on that object in finally,
     * whatever the outcome.
     */
    @Override
    public <E extends dc> E a(Class<E> clazz, Object baseRealm, io.realm.internal.q row, io.realm.internal.c_2 columnInfo, boolean acceptDefaultValue, java.util.List<String> excludeFields) {
        // k.i.get() supplies the scope object, and the cast to k.c_2 happens before the try. If
        // this line fails, the finally is skipped, but no call has yet been made on the scope.
        final k.c_2 dummyScope = (k.c_2) k.i.get();
        // Everything from the scope call to the return sits in this try, so dummyScope.f() runs on
        // every exit from that point on.
        try {
            // Runs before c(clazz) and before any constructor, so all scope setup is in place when
            // the constructor runs. baseRealm is cast to k here; if that cast or this call throws,
            // the finally still calls f().
            dummyScope.a((k) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class is checked only after the scope call, so even a rejected class goes
            // through dummyScope.a and then dummyScope.f().
            c(clazz);
            if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
                // clazz.cast checks the new cq against the requested class. Since clazz equals
                // PromotionConfig here, it succeeds only if cq is PromotionConfig or a subtype of
                // it, and otherwise throws ClassCastException.
                return clazz.cast(new cq());
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
                return clazz.cast(new ec());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
                return clazz.cast(new du());
            } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
                return clazz.cast(new i());
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
                return clazz.cast(new ej());
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
                return clazz.cast(new ay());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
                return clazz.cast(new ea());
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
                return clazz.cast(new w());
            } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
                return clazz.cast(new be());
            } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
                return clazz.cast(new dj());
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
                return clazz.cast(new aq());
            } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
                return clazz.cast(new bt());
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
                return clazz.cast(new cd());
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
                return clazz.cast(new au());
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
                return clazz.cast(new cg());
            } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
                return clazz.cast(new cy());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
                return clazz.cast(new ep());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
                return clazz.cast(new g());
            } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
                // Each branch creates a fresh object with new and nothing is reused, so two
                // requests for User give two distinct instances.
                return clazz.cast(new ex());
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
                return clazz.cast(new dw());
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
                return clazz.cast(new cm());
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
                return clazz.cast(new eh());
            } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
                return clazz.cast(new bg());
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
                return clazz.cast(new ee());
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
                return clazz.cast(new bp());
            } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
                return clazz.cast(new cb());
            } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
                // new c_2() builds the AdConfig-side type, not io.realm.internal.c_2, and the cast
                // to AdConfig checks the result.
                return clazz.cast(new c_2());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
                return clazz.cast(new ae());
            } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
                return clazz.cast(new dl());
            } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
                return clazz.cast(new ev());
            } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
                return clazz.cast(new ai());
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
                return clazz.cast(new bc());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
                return clazz.cast(new u());
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
                return clazz.cast(new as());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
                return clazz.cast(new e());
            } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
                return clazz.cast(new bv());
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
                return clazz.cast(new el());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
                return clazz.cast(new bz());
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
                return clazz.cast(new bn());
            } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
                return clazz.cast(new dq());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
                return clazz.cast(new ak());
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
                return clazz.cast(new am());
            } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
                return clazz.cast(new ez());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
                return clazz.cast(new ag());
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
                return clazz.cast(new ao());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
                return clazz.cast(new bl());
            } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
                return clazz.cast(new y());
            } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
                return clazz.cast(new er());
            } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
                return clazz.cast(new n());
            } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
                return clazz.cast(new ds());
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
                return clazz.cast(new co());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
                return clazz.cast(new q());
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
                return clazz.cast(new aw());
            } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
                return clazz.cast(new aa());
            } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
                return clazz.cast(new et());
            } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
                // CacheEntry's instance comes from new a_2(), built while the same scope setup is
                // in force as for every other branch.
                return clazz.cast(new a_2());
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
                return clazz.cast(new bi());
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
                return clazz.cast(new ba());
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
                return clazz.cast(new bx());
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
                return clazz.cast(new dy());
            } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
                return clazz.cast(new l());
            } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
                return clazz.cast(new br());
            } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
                // The last branch creates a do_ for SearchKeyword after 62 failed comparisons.
                return clazz.cast(new do_());
            } else {
                // A class with no branch still leaves through the finally, so f() runs before the
                // value from d(clazz) is thrown.
                throw d(clazz);
            }
        } finally {
            // Paired with dummyScope.a above. It runs on a normal return, on the throw from d, and
            // on any exception from c or a constructor.
            dummyScope.f();
        }
    }

    /**
     * Returns the same unmodifiable view on every call, so all callers share one set that none of
     * them can change.
     */
    @Override
    public java.util.Set<Class<? extends dc>> a() {
        return modelClasses;
    }

    /**
     * Passes a model object, the update flag and a map from models to io.realm.internal.o values
     * to the matching type's static a(ct, model, boolean, Map). The result is cast back to the key
     * class. Unlike the Class-keyed methods, this one does not call c.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends dc> E a(ct realm, E object, boolean update, java.util.Map<dc, io.realm.internal.o> cache) {
        // A raw Class lets the chain cast with a class chosen at run time. The (E) casts below are
        // unchecked, which is why the method suppresses those warnings.
        Class clazz;
        // Objects that implement io.realm.internal.o are keyed by their direct superclass; any
        // other object is keyed by its own runtime class. Either way, the key must be exactly one
        // of the 63 listed classes.
        if (object instanceof io.realm.internal.o) {
            // Example: for an io.realm.internal.o instance whose class directly extends FeedAd,
            // getSuperclass() yields FeedAd, and the forty-fifth branch is taken.
            clazz = object.getClass().getSuperclass();
        } else {
            // A plain object whose class is a subclass of a listed model is keyed by that subclass
            // and matches no branch. A null object is not an instance of o, so this line throws
            // NullPointerException.
            clazz = object.getClass();
        }

        // No c(clazz) precedes this chain, so an unlisted key class is first noticed by the throw
        // at its end.
        if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
            // The cast to PromotionConfig cannot fail, because the key class, which is the
            // object's own class or its superclass, equals PromotionConfig. clazz.cast then checks
            // the delegate's result against that same class.
            return (E) clazz.cast(cq.a(realm, (com.by.butter.camera.entity.config.app.PromotionConfig) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
            return (E) clazz.cast(ec.a(realm, (com.by.butter.camera.snapshot.model.SnapshotItem) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
            return (E) clazz.cast(du.a(realm, (com.by.butter.camera.entity.config.app.SettingsConfig) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
            return (E) clazz.cast(i.a(realm, (com.by.butter.camera.entity.AvailableUserIcons) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
            return (E) clazz.cast(ej.a(realm, (com.by.butter.camera.entity.privilege.SoundCategory) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
            return (E) clazz.cast(ay.a(realm, (com.by.butter.camera.entity.feed.FeedInteractiveCard) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
            return (E) clazz.cast(ea.a(realm, (com.by.butter.camera.entity.config.app.ShareForbiddenConfig) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
            return (E) clazz.cast(w.a(realm, (com.by.butter.camera.entity.privilege.ColorGroup) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
            return (E) clazz.cast(be.a(realm, (com.by.butter.camera.picture.PictureList) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
            return (E) clazz.cast(dj.a(realm, (com.by.butter.camera.entity.report.ReportReasonGroup) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
            return (E) clazz.cast(aq.a(realm, (com.by.butter.camera.entity.feed.FeedArticle) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
            return (E) clazz.cast(bt.a(realm, (com.by.butter.camera.entity.frame.Frame) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
            return (E) clazz.cast(cd.a(realm, (com.by.butter.camera.entity.privilege.Membership) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
            return (E) clazz.cast(au.a(realm, (com.by.butter.camera.entity.feed.FeedButtons) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
            return (E) clazz.cast(cg.a(realm, (com.by.butter.camera.snapshot.model.Snapshot) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
            return (E) clazz.cast(cy.a(realm, (com.by.butter.camera.calvirel.core.model.CalvirelItem) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
            return (E) clazz.cast(ep.a(realm, (com.by.butter.camera.entity.config.app.TemplateRecommendation) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
            return (E) clazz.cast(g.a(realm, (com.by.butter.camera.entity.config.app.AppConfig) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
            // update and cache pass through untouched. This method neither reads the flag nor puts
            // anything in the map itself.
            return (E) clazz.cast(ex.a(realm, (com.by.butter.camera.entity.user.User) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
            return (E) clazz.cast(dw.a(realm, (com.by.butter.camera.entity.privilege.ShapePacket) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
            return (E) clazz.cast(cm.a(realm, (com.by.butter.camera.snapshot.model.SnapshotTag) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
            return (E) clazz.cast(eh.a(realm, (com.by.butter.camera.entity.privilege.SoundCategories) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
            return (E) clazz.cast(bg.a(realm, (com.by.butter.camera.picture.FeedImageRealm) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
            return (E) clazz.cast(ee.a(realm, (com.by.butter.camera.snapshot.model.SceneItem) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
            return (E) clazz.cast(bp.a(realm, (com.by.butter.camera.entity.privilege.Font) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
            return (E) clazz.cast(cb.a(realm, (com.by.butter.camera.entity.feed.InteractiveButton) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
            // The AdConfig branch hands the object to the package-level c_2, not to the
            // io.realm.internal.c_2 type.
            return (E) clazz.cast(c_2.a(realm, (com.by.butter.camera.entity.ad.AdConfig) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
            return (E) clazz.cast(ae.a(realm, (com.by.butter.camera.entity.config.app.EditorConfig) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
            return (E) clazz.cast(dl.a(realm, (com.by.butter.camera.entity.report.ReportReason) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
            return (E) clazz.cast(ev.a(realm, (com.by.butter.camera.entity.user.UserIcon) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
            return (E) clazz.cast(ai.a(realm, (com.by.butter.camera.picture.PictureGroup) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
            return (E) clazz.cast(bc.a(realm, (com.by.butter.camera.entity.feed.FeedMiniBanner) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
            return (E) clazz.cast(u.a(realm, (com.by.butter.camera.entity.config.app.ClientConfig) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
            return (E) clazz.cast(as.a(realm, (com.by.butter.camera.entity.feed.FeedBanner) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
            return (E) clazz.cast(e.a(realm, (com.by.butter.camera.entity.config.app.AdditionalSetting) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
            return (E) clazz.cast(bv.a(realm, (com.by.butter.camera.search.HotWord) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
            return (E) clazz.cast(el.a(realm, (com.by.butter.camera.entity.privilege.Sound) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
            return (E) clazz.cast(bz.a(realm, (com.by.butter.camera.entity.config.app.IntelligentTemplate) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
            return (E) clazz.cast(bn.a(realm, (com.by.butter.camera.entity.privilege.Filter) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
            return (E) clazz.cast(dq.a(realm, (com.by.butter.camera.calvirel.core.session.SessionModel) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
            return (E) clazz.cast(ak.a(realm, (com.by.butter.camera.entity.config.app.FeatureConfig) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
            return (E) clazz.cast(am.a(realm, (com.by.butter.camera.entity.privilege.Feature) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
            return (E) clazz.cast(ez.a(realm, (com.by.butter.camera.entity.Video) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
            return (E) clazz.cast(ag.a(realm, (com.by.butter.camera.entity.config.app.EditorTip) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
            // For an io.realm.internal.o instance whose class extends FeedAd, this line receives
            // the object itself, cast to FeedAd.
            return (E) clazz.cast(ao.a(realm, (com.by.butter.camera.entity.feed.FeedAd) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
            return (E) clazz.cast(bl.a(realm, (com.by.butter.camera.entity.config.app.FilterPromotion) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
            return (E) clazz.cast(y.a(realm, (com.by.butter.camera.entity.DefaultEditorTemplates) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
            return (E) clazz.cast(er.a(realm, (com.by.butter.camera.entity.UnreadMessageCountEntity) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
            return (E) clazz.cast(n.a(realm, (com.by.butter.camera.entity.bubble.Bubble) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
            return (E) clazz.cast(ds.a(realm, (com.by.butter.camera.calvirel.core.model.CalvirelTemplate) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
            return (E) clazz.cast(co.a(realm, (com.by.butter.camera.entity.privilege.Privileges) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
            return (E) clazz.cast(q.a(realm, (com.by.butter.camera.entity.config.app.CampaignConfig) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
            return (E) clazz.cast(aw.a(realm, (com.by.butter.camera.entity.feed.FeedImage) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
            return (E) clazz.cast(aa.a(realm, (com.by.butter.camera.realm.RealmEntry) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
            return (E) clazz.cast(et.a(realm, (com.by.butter.camera.entity.feed.UploadInfo) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
            return (E) clazz.cast(a_2.a(realm, (com.by.butter.camera.util.cache.CacheEntry) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
            return (E) clazz.cast(bi.a(realm, (com.by.butter.camera.entity.feed.FeedUserRecommendation) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
            return (E) clazz.cast(ba.a(realm, (com.by.butter.camera.entity.feed.FeedLink) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
            return (E) clazz.cast(bx.a(realm, (com.by.butter.camera.entity.config.app.IconMuseum) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
            return (E) clazz.cast(dy.a(realm, (com.by.butter.camera.entity.privilege.Shape) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
            return (E) clazz.cast(l.a(realm, (com.by.butter.camera.entity.bubble.BubbleList) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
            return (E) clazz.cast(br.a(realm, (com.by.butter.camera.entity.frame.FrameMeta) object, update, cache));
        } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
            // Last of the 63 branches. The returned value is cast to SearchKeyword before the
            // unchecked cast to E.
            return (E) clazz.cast(do_.a(realm, (com.by.butter.camera.search.SearchKeyword) object, update, cache));
        } else {
            // Reached for any object whose key class is not among the 63. Nothing was passed to a
            // delegate before this throw.
            throw d(clazz);
        }
    }

    /**
     * Sends one object and a map from models to Long values to the matching type's static a(ct,
     * model, Map). Nothing is returned, so every effect lies in that delegate and in any change it
     * makes to the map.
     */
    @Override
    public void a(ct realm, dc object, java.util.Map<dc, Long> cache) {
        // Keyed the same way as the method above: the superclass for io.realm.internal.o
        // instances, otherwise the runtime class.
        Class clazz;
        // A null object skips this test and throws NullPointerException at getClass() below.
        if (object instanceof io.realm.internal.o) {
            clazz = object.getClass().getSuperclass();
        } else {
            // An object that does not implement io.realm.internal.o and whose class is a subclass
            // of a listed model matches no branch.
            clazz = object.getClass();
        }

        // As in every object-keyed method, no c(clazz) call comes before this chain.
        if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
            // The same map instance the caller passed is handed on, so the caller sees any entries
            // the delegate adds.
            cq.a(realm, (com.by.butter.camera.entity.config.app.PromotionConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
            ec.a(realm, (com.by.butter.camera.snapshot.model.SnapshotItem) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
            du.a(realm, (com.by.butter.camera.entity.config.app.SettingsConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
            i.a(realm, (com.by.butter.camera.entity.AvailableUserIcons) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
            ej.a(realm, (com.by.butter.camera.entity.privilege.SoundCategory) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
            ay.a(realm, (com.by.butter.camera.entity.feed.FeedInteractiveCard) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
            ea.a(realm, (com.by.butter.camera.entity.config.app.ShareForbiddenConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
            w.a(realm, (com.by.butter.camera.entity.privilege.ColorGroup) object, cache);
        } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
            be.a(realm, (com.by.butter.camera.picture.PictureList) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
            dj.a(realm, (com.by.butter.camera.entity.report.ReportReasonGroup) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
            aq.a(realm, (com.by.butter.camera.entity.feed.FeedArticle) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
            bt.a(realm, (com.by.butter.camera.entity.frame.Frame) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
            cd.a(realm, (com.by.butter.camera.entity.privilege.Membership) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
            au.a(realm, (com.by.butter.camera.entity.feed.FeedButtons) object, cache);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
            cg.a(realm, (com.by.butter.camera.snapshot.model.Snapshot) object, cache);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
            cy.a(realm, (com.by.butter.camera.calvirel.core.model.CalvirelItem) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
            ep.a(realm, (com.by.butter.camera.entity.config.app.TemplateRecommendation) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
            g.a(realm, (com.by.butter.camera.entity.config.app.AppConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
            // User's branch passes the object cast to User. The cast succeeds because the key
            // class is User.
            ex.a(realm, (com.by.butter.camera.entity.user.User) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
            dw.a(realm, (com.by.butter.camera.entity.privilege.ShapePacket) object, cache);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
            cm.a(realm, (com.by.butter.camera.snapshot.model.SnapshotTag) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
            eh.a(realm, (com.by.butter.camera.entity.privilege.SoundCategories) object, cache);
        } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
            bg.a(realm, (com.by.butter.camera.picture.FeedImageRealm) object, cache);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
            ee.a(realm, (com.by.butter.camera.snapshot.model.SceneItem) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
            bp.a(realm, (com.by.butter.camera.entity.privilege.Font) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
            cb.a(realm, (com.by.butter.camera.entity.feed.InteractiveButton) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
            // AdConfig again resolves to the unqualified c_2, with the three-argument a(ct, model,
            // Map) overload.
            c_2.a(realm, (com.by.butter.camera.entity.ad.AdConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
            ae.a(realm, (com.by.butter.camera.entity.config.app.EditorConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
            dl.a(realm, (com.by.butter.camera.entity.report.ReportReason) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
            ev.a(realm, (com.by.butter.camera.entity.user.UserIcon) object, cache);
        } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
            ai.a(realm, (com.by.butter.camera.picture.PictureGroup) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
            bc.a(realm, (com.by.butter.camera.entity.feed.FeedMiniBanner) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
            u.a(realm, (com.by.butter.camera.entity.config.app.ClientConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
            as.a(realm, (com.by.butter.camera.entity.feed.FeedBanner) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
            e.a(realm, (com.by.butter.camera.entity.config.app.AdditionalSetting) object, cache);
        } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
            bv.a(realm, (com.by.butter.camera.search.HotWord) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
            el.a(realm, (com.by.butter.camera.entity.privilege.Sound) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
            bz.a(realm, (com.by.butter.camera.entity.config.app.IntelligentTemplate) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
            bn.a(realm, (com.by.butter.camera.entity.privilege.Filter) object, cache);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
            dq.a(realm, (com.by.butter.camera.calvirel.core.session.SessionModel) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
            ak.a(realm, (com.by.butter.camera.entity.config.app.FeatureConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
            am.a(realm, (com.by.butter.camera.entity.privilege.Feature) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
            ez.a(realm, (com.by.butter.camera.entity.Video) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
            ag.a(realm, (com.by.butter.camera.entity.config.app.EditorTip) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
            ao.a(realm, (com.by.butter.camera.entity.feed.FeedAd) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
            bl.a(realm, (com.by.butter.camera.entity.config.app.FilterPromotion) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
            y.a(realm, (com.by.butter.camera.entity.DefaultEditorTemplates) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
            er.a(realm, (com.by.butter.camera.entity.UnreadMessageCountEntity) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
            n.a(realm, (com.by.butter.camera.entity.bubble.Bubble) object, cache);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
            ds.a(realm, (com.by.butter.camera.calvirel.core.model.CalvirelTemplate) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
            co.a(realm, (com.by.butter.camera.entity.privilege.Privileges) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
            q.a(realm, (com.by.butter.camera.entity.config.app.CampaignConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
            aw.a(realm, (com.by.butter.camera.entity.feed.FeedImage) object, cache);
        } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
            aa.a(realm, (com.by.butter.camera.realm.RealmEntry) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
            et.a(realm, (com.by.butter.camera.entity.feed.UploadInfo) object, cache);
        } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
            a_2.a(realm, (com.by.butter.camera.util.cache.CacheEntry) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
            bi.a(realm, (com.by.butter.camera.entity.feed.FeedUserRecommendation) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
            ba.a(realm, (com.by.butter.camera.entity.feed.FeedLink) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
            bx.a(realm, (com.by.butter.camera.entity.config.app.IconMuseum) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
            dy.a(realm, (com.by.butter.camera.entity.privilege.Shape) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
            l.a(realm, (com.by.butter.camera.entity.bubble.BubbleList) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
            br.a(realm, (com.by.butter.camera.entity.frame.FrameMeta) object, cache);
        } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
            // The final branch, reached after 62 failed comparisons.
            do_.a(realm, (com.by.butter.camera.search.SearchKeyword) object, cache);
        } else {
            // Unlisted key classes end here with whatever d(clazz) returns.
            throw d(clazz);
        }
    }

    /**
     * Handles a whole collection with one shared map from models to Long values. The first element
     * selects the class and goes through that type's a(ct, model, Map). The same iterator, now
     * past the first element, then goes to the type's a(ct, Iterator, Map) for the rest.
     */
    @Override
    public void a(ct realm, java.util.Collection<? extends dc> objects) {
        // The iterator is created once and shared by both stages. Advancing it at the first
        // element is what keeps that element from being handled a second time.
        java.util.Iterator<? extends dc> iterator = objects.iterator();
        // The map's capacity is sized to the element count, and HashMap rounds it up to a power of
        // two. For example, 10 objects give a 16-slot table with a resize threshold of 12 at the
        // default 0.75 load factor. An empty collection still builds a map, which is then never
        // used.
        java.util.HashMap<dc, Long> cache = new java.util.HashMap<dc, Long>(objects.size());
        // With no elements, neither delegate is called and the method returns without touching
        // realm.
        if (iterator.hasNext()) {
            // The class of the first object decides how the remaining objects are inserted.
            dc object = iterator.next();
            // Raw Class, as in the single-object methods, so the casts below can use a class
            // chosen at run time.
            Class clazz;
            // Only the first element's class is worked out. A null first element throws
            // NullPointerException at getClass() below.
            if (object instanceof io.realm.internal.o) {
                clazz = object.getClass().getSuperclass();
            } else {
                // A first element that is a plain subclass instance of a listed model matches
                // nothing, and the throw at the end of this chain follows before any element is
                // handed on.
                clazz = object.getClass();
            }

            // No c(clazz) call precedes this chain. The first element alone decides the outcome.
            if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
                // First element only. Its type decides both this call and the iterator call that
                // follows.
                cq.a(realm, (com.by.butter.camera.entity.config.app.PromotionConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
                ec.a(realm, (com.by.butter.camera.snapshot.model.SnapshotItem) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
                du.a(realm, (com.by.butter.camera.entity.config.app.SettingsConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
                i.a(realm, (com.by.butter.camera.entity.AvailableUserIcons) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
                ej.a(realm, (com.by.butter.camera.entity.privilege.SoundCategory) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
                ay.a(realm, (com.by.butter.camera.entity.feed.FeedInteractiveCard) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
                ea.a(realm, (com.by.butter.camera.entity.config.app.ShareForbiddenConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
                w.a(realm, (com.by.butter.camera.entity.privilege.ColorGroup) object, cache);
            } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
                be.a(realm, (com.by.butter.camera.picture.PictureList) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
                dj.a(realm, (com.by.butter.camera.entity.report.ReportReasonGroup) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
                aq.a(realm, (com.by.butter.camera.entity.feed.FeedArticle) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
                bt.a(realm, (com.by.butter.camera.entity.frame.Frame) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
                cd.a(realm, (com.by.butter.camera.entity.privilege.Membership) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
                au.a(realm, (com.by.butter.camera.entity.feed.FeedButtons) object, cache);
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
                cg.a(realm, (com.by.butter.camera.snapshot.model.Snapshot) object, cache);
            } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
                cy.a(realm, (com.by.butter.camera.calvirel.core.model.CalvirelItem) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
                ep.a(realm, (com.by.butter.camera.entity.config.app.TemplateRecommendation) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
                g.a(realm, (com.by.butter.camera.entity.config.app.AppConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
                // For example, with a collection whose first element is a User, this call handles
                // that User, and later ex.a(realm, iterator, cache) receives the rest.
                ex.a(realm, (com.by.butter.camera.entity.user.User) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
                dw.a(realm, (com.by.butter.camera.entity.privilege.ShapePacket) object, cache);
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
                cm.a(realm, (com.by.butter.camera.snapshot.model.SnapshotTag) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
                eh.a(realm, (com.by.butter.camera.entity.privilege.SoundCategories) object, cache);
            } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
                bg.a(realm, (com.by.butter.camera.picture.FeedImageRealm) object, cache);
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
                ee.a(realm, (com.by.butter.camera.snapshot.model.SceneItem) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
                bp.a(realm, (com.by.butter.camera.entity.privilege.Font) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
                cb.a(realm, (com.by.butter.camera.entity.feed.InteractiveButton) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
                c_2.a(realm, (com.by.butter.camera.entity.ad.AdConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
                ae.a(realm, (com.by.butter.camera.entity.config.app.EditorConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
                dl.a(realm, (com.by.butter.camera.entity.report.ReportReason) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
                ev.a(realm, (com.by.butter.camera.entity.user.UserIcon) object, cache);
            } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
                ai.a(realm, (com.by.butter.camera.picture.PictureGroup) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
                bc.a(realm, (com.by.butter.camera.entity.feed.FeedMiniBanner) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
                u.a(realm, (com.by.butter.camera.entity.config.app.ClientConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
                as.a(realm, (com.by.butter.camera.entity.feed.FeedBanner) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
                e.a(realm, (com.by.butter.camera.entity.config.app.AdditionalSetting) object, cache);
            } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
                bv.a(realm, (com.by.butter.camera.search.HotWord) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
                el.a(realm, (com.by.butter.camera.entity.privilege.Sound) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
                bz.a(realm, (com.by.butter.camera.entity.config.app.IntelligentTemplate) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
                bn.a(realm, (com.by.butter.camera.entity.privilege.Filter) object, cache);
            } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
                dq.a(realm, (com.by.butter.camera.calvirel.core.session.SessionModel) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
                ak.a(realm, (com.by.butter.camera.entity.config.app.FeatureConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
                am.a(realm, (com.by.butter.camera.entity.privilege.Feature) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
                ez.a(realm, (com.by.butter.camera.entity.Video) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
                ag.a(realm, (com.by.butter.camera.entity.config.app.EditorTip) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
                ao.a(realm, (com.by.butter.camera.entity.feed.FeedAd) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
                bl.a(realm, (com.by.butter.camera.entity.config.app.FilterPromotion) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
                y.a(realm, (com.by.butter.camera.entity.DefaultEditorTemplates) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
                er.a(realm, (com.by.butter.camera.entity.UnreadMessageCountEntity) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
                n.a(realm, (com.by.butter.camera.entity.bubble.Bubble) object, cache);
            } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
                ds.a(realm, (com.by.butter.camera.calvirel.core.model.CalvirelTemplate) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
                co.a(realm, (com.by.butter.camera.entity.privilege.Privileges) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
                q.a(realm, (com.by.butter.camera.entity.config.app.CampaignConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
                aw.a(realm, (com.by.butter.camera.entity.feed.FeedImage) object, cache);
            } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
                aa.a(realm, (com.by.butter.camera.realm.RealmEntry) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
                et.a(realm, (com.by.butter.camera.entity.feed.UploadInfo) object, cache);
            } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
                a_2.a(realm, (com.by.butter.camera.util.cache.CacheEntry) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
                bi.a(realm, (com.by.butter.camera.entity.feed.FeedUserRecommendation) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
                ba.a(realm, (com.by.butter.camera.entity.feed.FeedLink) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
                bx.a(realm, (com.by.butter.camera.entity.config.app.IconMuseum) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
                dy.a(realm, (com.by.butter.camera.entity.privilege.Shape) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
                l.a(realm, (com.by.butter.camera.entity.bubble.BubbleList) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
                br.a(realm, (com.by.butter.camera.entity.frame.FrameMeta) object, cache);
            } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
                do_.a(realm, (com.by.butter.camera.search.SearchKeyword) object, cache);
            } else {
                // A first element of an unknown class ends the method here, before any later
                // element is touched.
                throw d(clazz);
            }
            // A single-element collection leaves nothing in the iterator, so the second chain is
            // skipped. Otherwise the remaining elements go to the delegate chosen from the first
            // element's class.
            if (iterator.hasNext()) {
                // The same clazz is tested again; this method does not look at the class of any
                // later element.
                if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
                    // The same cache map is passed as for the first element, so whatever that call
                    // recorded is available while the rest are processed.
                    cq.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
                    ec.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
                    du.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
                    i.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
                    ej.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
                    ay.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
                    ea.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
                    w.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
                    be.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
                    dj.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
                    aq.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
                    bt.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
                    cd.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
                    au.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
                    cg.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
                    cy.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
                    ep.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
                    g.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
                    // Example: in a collection of three User objects, the first goes to
                    // ex.a(realm, object, cache), and this call receives an iterator still holding
                    // the other two.
                    ex.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
                    dw.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
                    cm.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
                    eh.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
                    bg.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
                    ee.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
                    bp.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
                    cb.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
                    c_2.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
                    ae.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
                    dl.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
                    ev.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
                    ai.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
                    bc.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
                    u.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
                    as.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
                    e.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
                    bv.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
                    el.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
                    bz.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
                    bn.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
                    dq.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
                    ak.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
                    am.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
                    ez.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
                    ag.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
                    ao.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
                    bl.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
                    y.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
                    er.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
                    n.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
                    ds.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
                    co.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
                    q.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
                    aw.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
                    aa.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
                    et.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
                    a_2.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
                    bi.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
                    ba.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
                    bx.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
                    dy.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
                    l.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
                    br.a(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
                    // The iterator overload for SearchKeyword, last of the 63 branches.
                    do_.a(realm, iterator, cache);
                } else {
                    throw d(clazz);
                }
            }
        }
    }

    /**
     * Same keying and dispatch as the single-object a(ct, model, Map) above, but it calls each
     * type's static b(ct, model, Map). The map from models to Long values passes through
     * unchanged.
     */
    @Override
    public void b(ct realm, dc object, java.util.Map<dc, Long> cache) {
        // Raw Class again, so the casts can use a class chosen at run time.
        Class clazz;
        // io.realm.internal.o instances are keyed by their direct superclass; anything else by its
        // own class.
        if (object instanceof io.realm.internal.o) {
            clazz = object.getClass().getSuperclass();
        } else {
            // A null object throws NullPointerException at getClass(), and a plain subclass
            // instance of a model matches no branch.
            clazz = object.getClass();
        }

        // No c(clazz) precedes this chain.
        if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
            // cq.b(realm, object, cache) is a different overload from the no-argument cq.b()
            // called in the list method.
            cq.b(realm, (com.by.butter.camera.entity.config.app.PromotionConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
            ec.b(realm, (com.by.butter.camera.snapshot.model.SnapshotItem) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
            du.b(realm, (com.by.butter.camera.entity.config.app.SettingsConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
            i.b(realm, (com.by.butter.camera.entity.AvailableUserIcons) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
            ej.b(realm, (com.by.butter.camera.entity.privilege.SoundCategory) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
            ay.b(realm, (com.by.butter.camera.entity.feed.FeedInteractiveCard) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
            ea.b(realm, (com.by.butter.camera.entity.config.app.ShareForbiddenConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
            w.b(realm, (com.by.butter.camera.entity.privilege.ColorGroup) object, cache);
        } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
            be.b(realm, (com.by.butter.camera.picture.PictureList) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
            dj.b(realm, (com.by.butter.camera.entity.report.ReportReasonGroup) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
            aq.b(realm, (com.by.butter.camera.entity.feed.FeedArticle) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
            bt.b(realm, (com.by.butter.camera.entity.frame.Frame) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
            cd.b(realm, (com.by.butter.camera.entity.privilege.Membership) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
            au.b(realm, (com.by.butter.camera.entity.feed.FeedButtons) object, cache);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
            cg.b(realm, (com.by.butter.camera.snapshot.model.Snapshot) object, cache);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
            cy.b(realm, (com.by.butter.camera.calvirel.core.model.CalvirelItem) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
            ep.b(realm, (com.by.butter.camera.entity.config.app.TemplateRecommendation) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
            g.b(realm, (com.by.butter.camera.entity.config.app.AppConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
            // The User branch casts the object to User, which cannot fail because the key class is
            // User.
            ex.b(realm, (com.by.butter.camera.entity.user.User) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
            dw.b(realm, (com.by.butter.camera.entity.privilege.ShapePacket) object, cache);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
            cm.b(realm, (com.by.butter.camera.snapshot.model.SnapshotTag) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
            eh.b(realm, (com.by.butter.camera.entity.privilege.SoundCategories) object, cache);
        } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
            bg.b(realm, (com.by.butter.camera.picture.FeedImageRealm) object, cache);
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
            ee.b(realm, (com.by.butter.camera.snapshot.model.SceneItem) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
            bp.b(realm, (com.by.butter.camera.entity.privilege.Font) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
            cb.b(realm, (com.by.butter.camera.entity.feed.InteractiveButton) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
            // AdConfig goes to the package-level c_2's b overload, not to io.realm.internal.c_2.
            c_2.b(realm, (com.by.butter.camera.entity.ad.AdConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
            ae.b(realm, (com.by.butter.camera.entity.config.app.EditorConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
            dl.b(realm, (com.by.butter.camera.entity.report.ReportReason) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
            ev.b(realm, (com.by.butter.camera.entity.user.UserIcon) object, cache);
        } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
            ai.b(realm, (com.by.butter.camera.picture.PictureGroup) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
            bc.b(realm, (com.by.butter.camera.entity.feed.FeedMiniBanner) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
            u.b(realm, (com.by.butter.camera.entity.config.app.ClientConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
            as.b(realm, (com.by.butter.camera.entity.feed.FeedBanner) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
            e.b(realm, (com.by.butter.camera.entity.config.app.AdditionalSetting) object, cache);
        } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
            bv.b(realm, (com.by.butter.camera.search.HotWord) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
            el.b(realm, (com.by.butter.camera.entity.privilege.Sound) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
            bz.b(realm, (com.by.butter.camera.entity.config.app.IntelligentTemplate) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
            bn.b(realm, (com.by.butter.camera.entity.privilege.Filter) object, cache);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
            dq.b(realm, (com.by.butter.camera.calvirel.core.session.SessionModel) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
            ak.b(realm, (com.by.butter.camera.entity.config.app.FeatureConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
            am.b(realm, (com.by.butter.camera.entity.privilege.Feature) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
            ez.b(realm, (com.by.butter.camera.entity.Video) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
            ag.b(realm, (com.by.butter.camera.entity.config.app.EditorTip) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
            ao.b(realm, (com.by.butter.camera.entity.feed.FeedAd) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
            bl.b(realm, (com.by.butter.camera.entity.config.app.FilterPromotion) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
            y.b(realm, (com.by.butter.camera.entity.DefaultEditorTemplates) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
            er.b(realm, (com.by.butter.camera.entity.UnreadMessageCountEntity) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
            n.b(realm, (com.by.butter.camera.entity.bubble.Bubble) object, cache);
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
            ds.b(realm, (com.by.butter.camera.calvirel.core.model.CalvirelTemplate) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
            co.b(realm, (com.by.butter.camera.entity.privilege.Privileges) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
            q.b(realm, (com.by.butter.camera.entity.config.app.CampaignConfig) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
            aw.b(realm, (com.by.butter.camera.entity.feed.FeedImage) object, cache);
        } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
            aa.b(realm, (com.by.butter.camera.realm.RealmEntry) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
            et.b(realm, (com.by.butter.camera.entity.feed.UploadInfo) object, cache);
        } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
            a_2.b(realm, (com.by.butter.camera.util.cache.CacheEntry) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
            bi.b(realm, (com.by.butter.camera.entity.feed.FeedUserRecommendation) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
            ba.b(realm, (com.by.butter.camera.entity.feed.FeedLink) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
            bx.b(realm, (com.by.butter.camera.entity.config.app.IconMuseum) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
            dy.b(realm, (com.by.butter.camera.entity.privilege.Shape) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
            l.b(realm, (com.by.butter.camera.entity.bubble.BubbleList) object, cache);
        } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
            br.b(realm, (com.by.butter.camera.entity.frame.FrameMeta) object, cache);
        } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
            // Last of the 63 branches.
            do_.b(realm, (com.by.butter.camera.search.SearchKeyword) object, cache);
        } else {
            // An unlisted key class ends here, with nothing passed to a delegate.
            throw d(clazz);
        }
    }

    /**
     * Does for a collection what the b(ct, model, Map) method does for one object. The first
     * element picks the type and goes through b(ct, model, Map); the rest go through that type's
     * b(ct, Iterator, Map), sharing one map.
     */
    @Override
    public void b(ct realm, java.util.Collection<? extends dc> objects) {
        // One iterator serves both stages, so the first element is consumed here and is not handed
        // to the iterator overload again.
        java.util.Iterator<? extends dc> iterator = objects.iterator();
        // Sized to the element count. For example, 100 objects give a table of 128 slots with a
        // threshold of 96 at the default load factor.
        java.util.HashMap<dc, Long> cache = new java.util.HashMap<dc, Long>(objects.size());
        // An empty collection skips everything and returns without calling any delegate.
        if (iterator.hasNext()) {
            // The class of the first object decides how the remaining objects are inserted or updated.
            dc object = iterator.next();
            // Raw Class, so the casts below can use a class chosen at run time.
            Class clazz;
            // Only the first element's class is derived. A null first element throws
            // NullPointerException at getClass().
            if (object instanceof io.realm.internal.o) {
                clazz = object.getClass().getSuperclass();
            } else {
                clazz = object.getClass();
            }

            // The first element's key class, not the collection's declared element type, selects
            // the branch.
            if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
                // Handles only the first element; the rest follow through the iterator call
                // further down.
                cq.b(realm, (com.by.butter.camera.entity.config.app.PromotionConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
                ec.b(realm, (com.by.butter.camera.snapshot.model.SnapshotItem) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
                du.b(realm, (com.by.butter.camera.entity.config.app.SettingsConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
                i.b(realm, (com.by.butter.camera.entity.AvailableUserIcons) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
                ej.b(realm, (com.by.butter.camera.entity.privilege.SoundCategory) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
                ay.b(realm, (com.by.butter.camera.entity.feed.FeedInteractiveCard) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
                ea.b(realm, (com.by.butter.camera.entity.config.app.ShareForbiddenConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
                w.b(realm, (com.by.butter.camera.entity.privilege.ColorGroup) object, cache);
            } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
                be.b(realm, (com.by.butter.camera.picture.PictureList) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
                dj.b(realm, (com.by.butter.camera.entity.report.ReportReasonGroup) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
                aq.b(realm, (com.by.butter.camera.entity.feed.FeedArticle) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
                bt.b(realm, (com.by.butter.camera.entity.frame.Frame) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
                cd.b(realm, (com.by.butter.camera.entity.privilege.Membership) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
                au.b(realm, (com.by.butter.camera.entity.feed.FeedButtons) object, cache);
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
                cg.b(realm, (com.by.butter.camera.snapshot.model.Snapshot) object, cache);
            } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
                cy.b(realm, (com.by.butter.camera.calvirel.core.model.CalvirelItem) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
                ep.b(realm, (com.by.butter.camera.entity.config.app.TemplateRecommendation) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
                g.b(realm, (com.by.butter.camera.entity.config.app.AppConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
                // With a User first, this handles that one User, and ex.b(realm, iterator, cache)
                // later gets whatever remains.
                ex.b(realm, (com.by.butter.camera.entity.user.User) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
                dw.b(realm, (com.by.butter.camera.entity.privilege.ShapePacket) object, cache);
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
                cm.b(realm, (com.by.butter.camera.snapshot.model.SnapshotTag) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
                eh.b(realm, (com.by.butter.camera.entity.privilege.SoundCategories) object, cache);
            } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
                bg.b(realm, (com.by.butter.camera.picture.FeedImageRealm) object, cache);
            } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
                ee.b(realm, (com.by.butter.camera.snapshot.model.SceneItem) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
                bp.b(realm, (com.by.butter.camera.entity.privilege.Font) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
                cb.b(realm, (com.by.butter.camera.entity.feed.InteractiveButton) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
                c_2.b(realm, (com.by.butter.camera.entity.ad.AdConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
                ae.b(realm, (com.by.butter.camera.entity.config.app.EditorConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
                dl.b(realm, (com.by.butter.camera.entity.report.ReportReason) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
                ev.b(realm, (com.by.butter.camera.entity.user.UserIcon) object, cache);
            } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
                ai.b(realm, (com.by.butter.camera.picture.PictureGroup) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
                bc.b(realm, (com.by.butter.camera.entity.feed.FeedMiniBanner) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
                u.b(realm, (com.by.butter.camera.entity.config.app.ClientConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
                as.b(realm, (com.by.butter.camera.entity.feed.FeedBanner) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
                e.b(realm, (com.by.butter.camera.entity.config.app.AdditionalSetting) object, cache);
            } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
                bv.b(realm, (com.by.butter.camera.search.HotWord) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
                el.b(realm, (com.by.butter.camera.entity.privilege.Sound) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
                bz.b(realm, (com.by.butter.camera.entity.config.app.IntelligentTemplate) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
                bn.b(realm, (com.by.butter.camera.entity.privilege.Filter) object, cache);
            } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
                dq.b(realm, (com.by.butter.camera.calvirel.core.session.SessionModel) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
                ak.b(realm, (com.by.butter.camera.entity.config.app.FeatureConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
                am.b(realm, (com.by.butter.camera.entity.privilege.Feature) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
                ez.b(realm, (com.by.butter.camera.entity.Video) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
                ag.b(realm, (com.by.butter.camera.entity.config.app.EditorTip) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
                ao.b(realm, (com.by.butter.camera.entity.feed.FeedAd) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
                bl.b(realm, (com.by.butter.camera.entity.config.app.FilterPromotion) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
                y.b(realm, (com.by.butter.camera.entity.DefaultEditorTemplates) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
                er.b(realm, (com.by.butter.camera.entity.UnreadMessageCountEntity) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
                n.b(realm, (com.by.butter.camera.entity.bubble.Bubble) object, cache);
            } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
                ds.b(realm, (com.by.butter.camera.calvirel.core.model.CalvirelTemplate) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
                co.b(realm, (com.by.butter.camera.entity.privilege.Privileges) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
                q.b(realm, (com.by.butter.camera.entity.config.app.CampaignConfig) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
                aw.b(realm, (com.by.butter.camera.entity.feed.FeedImage) object, cache);
            } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
                aa.b(realm, (com.by.butter.camera.realm.RealmEntry) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
                et.b(realm, (com.by.butter.camera.entity.feed.UploadInfo) object, cache);
            } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
                a_2.b(realm, (com.by.butter.camera.util.cache.CacheEntry) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
                bi.b(realm, (com.by.butter.camera.entity.feed.FeedUserRecommendation) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
                ba.b(realm, (com.by.butter.camera.entity.feed.FeedLink) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
                bx.b(realm, (com.by.butter.camera.entity.config.app.IconMuseum) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
                dy.b(realm, (com.by.butter.camera.entity.privilege.Shape) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
                l.b(realm, (com.by.butter.camera.entity.bubble.BubbleList) object, cache);
            } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
                br.b(realm, (com.by.butter.camera.entity.frame.FrameMeta) object, cache);
            } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
                do_.b(realm, (com.by.butter.camera.search.SearchKeyword) object, cache);
            } else {
                // A first element of unknown class ends the method before any other element is
                // handed on.
                throw d(clazz);
            }
            // A collection of exactly one element leaves the iterator empty, so no iterator
            // overload runs.
            if (iterator.hasNext()) {
                // clazz is not recomputed, so later elements are handed on under the first
                // element's class without being examined here.
                if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
                    // The same cache map as the first element's call.
                    cq.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
                    ec.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
                    du.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
                    i.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
                    ej.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
                    ay.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
                    ea.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
                    w.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
                    be.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
                    dj.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
                    aq.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
                    bt.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
                    cd.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
                    au.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
                    cg.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
                    cy.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
                    ep.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
                    g.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
                    // Example: for five User objects, the first goes to ex.b(realm, object,
                    // cache), and this call receives an iterator holding the other four.
                    ex.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
                    dw.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
                    cm.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
                    eh.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
                    bg.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
                    ee.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
                    bp.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
                    cb.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
                    c_2.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
                    ae.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
                    dl.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
                    ev.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
                    ai.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
                    bc.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
                    u.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
                    as.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
                    e.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
                    bv.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
                    el.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
                    bz.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
                    bn.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
                    dq.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
                    ak.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
                    am.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
                    ez.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
                    ag.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
                    ao.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
                    bl.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
                    y.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
                    er.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
                    n.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
                    ds.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
                    co.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
                    q.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
                    aw.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
                    aa.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
                    et.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
                    a_2.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
                    bi.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
                    ba.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
                    bx.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
                    dy.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
                    l.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
                    br.b(realm, iterator, cache);
                } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
                    // The iterator overload for SearchKeyword, last of the 63.
                    do_.b(realm, iterator, cache);
                } else {
                    throw d(clazz);
                }
            }
        }
    }

    /**
     * Passes a JSONObject and the update flag to the matching type's static a(ct, JSONObject,
     * boolean) and returns the result typed as E. A JSONException from the delegate propagates to
     * the caller.
     */
    @Override
    public <E extends dc> E a(Class<E> clazz, ct realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        // c(clazz) runs before any JSON is handed to a delegate.
        c(clazz);

        // obj is overwritten on every path that does not throw, so the result is the delegate's
        // own return value.
        E obj = null;
        // Dispatch uses the requested Class, not anything in the JSON, so the same JSONObject can
        // be offered for any of the 63 classes.
        if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
            // clazz.cast types the delegate's result as E and throws ClassCastException if it is
            // not an instance of clazz. A null result passes through cast and is returned as null.
            obj = clazz.cast(cq.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
            obj = clazz.cast(ec.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
            obj = clazz.cast(du.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
            obj = clazz.cast(i.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
            obj = clazz.cast(ej.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
            obj = clazz.cast(ay.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
            obj = clazz.cast(ea.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
            obj = clazz.cast(w.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
            obj = clazz.cast(be.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
            obj = clazz.cast(dj.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
            obj = clazz.cast(aq.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
            obj = clazz.cast(bt.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
            obj = clazz.cast(cd.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
            obj = clazz.cast(au.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
            obj = clazz.cast(cg.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
            obj = clazz.cast(cy.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
            obj = clazz.cast(ep.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
            obj = clazz.cast(g.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
            // For a User request the update flag is passed to ex.a exactly as given.
            obj = clazz.cast(ex.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
            obj = clazz.cast(dw.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
            obj = clazz.cast(cm.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
            obj = clazz.cast(eh.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
            obj = clazz.cast(bg.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
            obj = clazz.cast(ee.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
            obj = clazz.cast(bp.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
            obj = clazz.cast(cb.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
            // AdConfig's JSON call goes to the package-level c_2.
            obj = clazz.cast(c_2.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
            obj = clazz.cast(ae.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
            obj = clazz.cast(dl.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
            obj = clazz.cast(ev.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
            obj = clazz.cast(ai.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
            obj = clazz.cast(bc.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
            obj = clazz.cast(u.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
            obj = clazz.cast(as.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
            obj = clazz.cast(e.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
            obj = clazz.cast(bv.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
            obj = clazz.cast(el.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
            obj = clazz.cast(bz.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
            obj = clazz.cast(bn.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
            obj = clazz.cast(dq.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
            obj = clazz.cast(ak.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
            obj = clazz.cast(am.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
            obj = clazz.cast(ez.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
            obj = clazz.cast(ag.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
            obj = clazz.cast(ao.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
            obj = clazz.cast(bl.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
            obj = clazz.cast(y.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
            obj = clazz.cast(er.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
            obj = clazz.cast(n.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
            obj = clazz.cast(ds.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
            obj = clazz.cast(co.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
            obj = clazz.cast(q.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
            obj = clazz.cast(aw.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
            obj = clazz.cast(aa.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
            obj = clazz.cast(et.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
            obj = clazz.cast(a_2.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
            obj = clazz.cast(bi.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
            obj = clazz.cast(ba.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
            obj = clazz.cast(bx.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
            obj = clazz.cast(dy.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
            obj = clazz.cast(l.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
            obj = clazz.cast(br.a(realm, json, update));
        } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
            // The last branch, reached after 62 failed comparisons.
            obj = clazz.cast(do_.a(realm, json, update));
        } else {
            // No delegate has read the JSONObject when this throw happens.
            throw d(clazz);
        }
        // Returned as the delegate produced it, after the cast check.
        return obj;
    }

    /**
     * Passes an android.util.JsonReader to the matching type's static a(ct, JsonReader) and
     * returns the result typed as E. An IOException from reading propagates, and unlike the
     * JSONObject method, no update flag is passed.
     */
    @Override
    public <E extends dc> E a(Class<E> clazz, ct realm, android.util.JsonReader reader)
        throws java.io.IOException {
        // c(clazz) runs before the reader is handed to any delegate.
        c(clazz);

        // obj is assigned on every path that does not throw, so a null result can only come from
        // the delegate.
        E obj = null;
        // The branch depends only on the requested Class; the reader is not examined here.
        if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
            // clazz.cast gives E its type and lets a null delegate result pass through.
            obj = clazz.cast(cq.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
            obj = clazz.cast(ec.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
            obj = clazz.cast(du.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
            obj = clazz.cast(i.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
            obj = clazz.cast(ej.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
            obj = clazz.cast(ay.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
            obj = clazz.cast(ea.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
            obj = clazz.cast(w.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
            obj = clazz.cast(be.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
            obj = clazz.cast(dj.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
            obj = clazz.cast(aq.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
            obj = clazz.cast(bt.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
            obj = clazz.cast(cd.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
            obj = clazz.cast(au.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
            obj = clazz.cast(cg.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
            obj = clazz.cast(cy.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
            obj = clazz.cast(ep.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
            obj = clazz.cast(g.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
            // User's branch hands the same reader to ex.a; how far the reader advances is up to
            // that call.
            obj = clazz.cast(ex.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
            obj = clazz.cast(dw.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
            obj = clazz.cast(cm.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
            obj = clazz.cast(eh.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
            obj = clazz.cast(bg.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
            obj = clazz.cast(ee.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
            obj = clazz.cast(bp.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
            obj = clazz.cast(cb.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
            obj = clazz.cast(c_2.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
            obj = clazz.cast(ae.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
            obj = clazz.cast(dl.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
            obj = clazz.cast(ev.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
            obj = clazz.cast(ai.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
            obj = clazz.cast(bc.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
            obj = clazz.cast(u.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
            obj = clazz.cast(as.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
            obj = clazz.cast(e.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
            obj = clazz.cast(bv.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
            obj = clazz.cast(el.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
            obj = clazz.cast(bz.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
            obj = clazz.cast(bn.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
            obj = clazz.cast(dq.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
            obj = clazz.cast(ak.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
            obj = clazz.cast(am.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
            obj = clazz.cast(ez.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
            obj = clazz.cast(ag.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
            obj = clazz.cast(ao.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
            obj = clazz.cast(bl.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
            obj = clazz.cast(y.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
            obj = clazz.cast(er.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
            obj = clazz.cast(n.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
            obj = clazz.cast(ds.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
            obj = clazz.cast(co.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
            obj = clazz.cast(q.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
            obj = clazz.cast(aw.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
            obj = clazz.cast(aa.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
            obj = clazz.cast(et.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
            obj = clazz.cast(a_2.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
            obj = clazz.cast(bi.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
            obj = clazz.cast(ba.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
            obj = clazz.cast(bx.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
            obj = clazz.cast(dy.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
            obj = clazz.cast(l.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
            obj = clazz.cast(br.a(realm, reader));
        } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
            // The last of the 63 branches.
            obj = clazz.cast(do_.a(realm, reader));
        } else {
            // Thrown before any delegate touches the reader.
            throw d(clazz);
        }
        // The value is returned after the cast check, or as null if the delegate returned null.
        return obj;
    }

    /**
     * Passes realmObject to its type's static a(model, int, int, Map) with a starting depth of 0,
     * maxDepth, and a map from models to io.realm.internal.o.a_2 values. The result is cast back
     * to the key class.
     */
    @Override
    public <E extends dc> E a(E realmObject, int maxDepth, java.util.Map<dc, io.realm.internal.o.a_2<dc>> cache) {
        // getSuperclass() is taken unconditionally, without the io.realm.internal.o test the other
        // object-keyed methods use. Only objects whose direct superclass is one of the 63 models
        // reach a branch. The cast to Class<E> is unchecked and is not verified at run time, and a
        // null realmObject throws NullPointerException here.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // No c(clazz) call comes before this chain.
        if (clazz.equals(com.by.butter.camera.entity.config.app.PromotionConfig.class)) {
            // 0 is the starting depth handed to the delegate and maxDepth is forwarded unchanged,
            // so with maxDepth 0 both depth arguments start equal.
            return clazz.cast(cq.a((com.by.butter.camera.entity.config.app.PromotionConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotItem.class)) {
            return clazz.cast(ec.a((com.by.butter.camera.snapshot.model.SnapshotItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.SettingsConfig.class)) {
            return clazz.cast(du.a((com.by.butter.camera.entity.config.app.SettingsConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.AvailableUserIcons.class)) {
            return clazz.cast(i.a((com.by.butter.camera.entity.AvailableUserIcons) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategory.class)) {
            return clazz.cast(ej.a((com.by.butter.camera.entity.privilege.SoundCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedInteractiveCard.class)) {
            return clazz.cast(ay.a((com.by.butter.camera.entity.feed.FeedInteractiveCard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ShareForbiddenConfig.class)) {
            return clazz.cast(ea.a((com.by.butter.camera.entity.config.app.ShareForbiddenConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ColorGroup.class)) {
            return clazz.cast(w.a((com.by.butter.camera.entity.privilege.ColorGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.picture.PictureList.class)) {
            return clazz.cast(be.a((com.by.butter.camera.picture.PictureList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReasonGroup.class)) {
            return clazz.cast(dj.a((com.by.butter.camera.entity.report.ReportReasonGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedArticle.class)) {
            return clazz.cast(aq.a((com.by.butter.camera.entity.feed.FeedArticle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.frame.Frame.class)) {
            return clazz.cast(bt.a((com.by.butter.camera.entity.frame.Frame) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Membership.class)) {
            return clazz.cast(cd.a((com.by.butter.camera.entity.privilege.Membership) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedButtons.class)) {
            return clazz.cast(au.a((com.by.butter.camera.entity.feed.FeedButtons) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.Snapshot.class)) {
            return clazz.cast(cg.a((com.by.butter.camera.snapshot.model.Snapshot) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelItem.class)) {
            return clazz.cast(cy.a((com.by.butter.camera.calvirel.core.model.CalvirelItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.TemplateRecommendation.class)) {
            return clazz.cast(ep.a((com.by.butter.camera.entity.config.app.TemplateRecommendation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AppConfig.class)) {
            return clazz.cast(g.a((com.by.butter.camera.entity.config.app.AppConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.user.User.class)) {
            // For an object whose class directly extends User, ex.a receives the object cast to
            // User, with depth 0 and the caller's maxDepth.
            return clazz.cast(ex.a((com.by.butter.camera.entity.user.User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.ShapePacket.class)) {
            return clazz.cast(dw.a((com.by.butter.camera.entity.privilege.ShapePacket) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SnapshotTag.class)) {
            return clazz.cast(cm.a((com.by.butter.camera.snapshot.model.SnapshotTag) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.SoundCategories.class)) {
            return clazz.cast(eh.a((com.by.butter.camera.entity.privilege.SoundCategories) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.picture.FeedImageRealm.class)) {
            return clazz.cast(bg.a((com.by.butter.camera.picture.FeedImageRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.snapshot.model.SceneItem.class)) {
            return clazz.cast(ee.a((com.by.butter.camera.snapshot.model.SceneItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Font.class)) {
            return clazz.cast(bp.a((com.by.butter.camera.entity.privilege.Font) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.InteractiveButton.class)) {
            return clazz.cast(cb.a((com.by.butter.camera.entity.feed.InteractiveButton) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.ad.AdConfig.class)) {
            // AdConfig resolves to the package-level c_2 here as well.
            return clazz.cast(c_2.a((com.by.butter.camera.entity.ad.AdConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorConfig.class)) {
            return clazz.cast(ae.a((com.by.butter.camera.entity.config.app.EditorConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.report.ReportReason.class)) {
            return clazz.cast(dl.a((com.by.butter.camera.entity.report.ReportReason) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.user.UserIcon.class)) {
            return clazz.cast(ev.a((com.by.butter.camera.entity.user.UserIcon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.picture.PictureGroup.class)) {
            return clazz.cast(ai.a((com.by.butter.camera.picture.PictureGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedMiniBanner.class)) {
            return clazz.cast(bc.a((com.by.butter.camera.entity.feed.FeedMiniBanner) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.ClientConfig.class)) {
            return clazz.cast(u.a((com.by.butter.camera.entity.config.app.ClientConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedBanner.class)) {
            return clazz.cast(as.a((com.by.butter.camera.entity.feed.FeedBanner) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.AdditionalSetting.class)) {
            return clazz.cast(e.a((com.by.butter.camera.entity.config.app.AdditionalSetting) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.search.HotWord.class)) {
            return clazz.cast(bv.a((com.by.butter.camera.search.HotWord) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Sound.class)) {
            return clazz.cast(el.a((com.by.butter.camera.entity.privilege.Sound) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IntelligentTemplate.class)) {
            return clazz.cast(bz.a((com.by.butter.camera.entity.config.app.IntelligentTemplate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Filter.class)) {
            return clazz.cast(bn.a((com.by.butter.camera.entity.privilege.Filter) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.session.SessionModel.class)) {
            return clazz.cast(dq.a((com.by.butter.camera.calvirel.core.session.SessionModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FeatureConfig.class)) {
            return clazz.cast(ak.a((com.by.butter.camera.entity.config.app.FeatureConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Feature.class)) {
            return clazz.cast(am.a((com.by.butter.camera.entity.privilege.Feature) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.Video.class)) {
            return clazz.cast(ez.a((com.by.butter.camera.entity.Video) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.EditorTip.class)) {
            return clazz.cast(ag.a((com.by.butter.camera.entity.config.app.EditorTip) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedAd.class)) {
            return clazz.cast(ao.a((com.by.butter.camera.entity.feed.FeedAd) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.FilterPromotion.class)) {
            return clazz.cast(bl.a((com.by.butter.camera.entity.config.app.FilterPromotion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.DefaultEditorTemplates.class)) {
            return clazz.cast(y.a((com.by.butter.camera.entity.DefaultEditorTemplates) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.UnreadMessageCountEntity.class)) {
            return clazz.cast(er.a((com.by.butter.camera.entity.UnreadMessageCountEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.Bubble.class)) {
            return clazz.cast(n.a((com.by.butter.camera.entity.bubble.Bubble) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.calvirel.core.model.CalvirelTemplate.class)) {
            return clazz.cast(ds.a((com.by.butter.camera.calvirel.core.model.CalvirelTemplate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Privileges.class)) {
            return clazz.cast(co.a((com.by.butter.camera.entity.privilege.Privileges) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.CampaignConfig.class)) {
            return clazz.cast(q.a((com.by.butter.camera.entity.config.app.CampaignConfig) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedImage.class)) {
            return clazz.cast(aw.a((com.by.butter.camera.entity.feed.FeedImage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.realm.RealmEntry.class)) {
            return clazz.cast(aa.a((com.by.butter.camera.realm.RealmEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.UploadInfo.class)) {
            return clazz.cast(et.a((com.by.butter.camera.entity.feed.UploadInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.util.cache.CacheEntry.class)) {
            return clazz.cast(a_2.a((com.by.butter.camera.util.cache.CacheEntry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedUserRecommendation.class)) {
            return clazz.cast(bi.a((com.by.butter.camera.entity.feed.FeedUserRecommendation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.feed.FeedLink.class)) {
            return clazz.cast(ba.a((com.by.butter.camera.entity.feed.FeedLink) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.config.app.IconMuseum.class)) {
            return clazz.cast(bx.a((com.by.butter.camera.entity.config.app.IconMuseum) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.privilege.Shape.class)) {
            return clazz.cast(dy.a((com.by.butter.camera.entity.privilege.Shape) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.bubble.BubbleList.class)) {
            return clazz.cast(l.a((com.by.butter.camera.entity.bubble.BubbleList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.entity.frame.FrameMeta.class)) {
            return clazz.cast(br.a((com.by.butter.camera.entity.frame.FrameMeta) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.by.butter.camera.search.SearchKeyword.class)) {
            // The last branch, reached when the superclass is SearchKeyword.
            return clazz.cast(do_.a((com.by.butter.camera.search.SearchKeyword) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass is not one of the 63 classes, for example when
            // realmObject's own class is a listed model whose parent is not.
            throw d(clazz);
        }
    }

    /**
     * Returns true in every case; the answer does not depend on any class or state.
     */
    @Override
    public boolean b() {
        return true;
    }
}
