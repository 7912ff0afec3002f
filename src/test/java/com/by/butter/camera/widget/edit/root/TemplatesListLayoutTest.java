/*
 * Robolectric tests of the template panel and the template collection views, with
 * SignedIn.backend() called once before the class's tests. One test loads the
 * DefaultEditorTemplates cache into Realm and reads the template ids back. Two tests inflate a
 * collection layout, set it attached, start a load and then wait for data or for the empty tip.
 * One test shows the search recommendations in an activity, replaces the content view, and then
 * runs the garbage collector until a weak reference to the removed view clears.
 */
package com.by.butter.camera.widget.edit.root;

import app.account.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.by.butter.camera.R;
import com.by.butter.camera.search.widget.SearchRecommendationView;

import com.by.butter.camera.entity.DefaultEditorTemplates;
import com.by.butter.camera.entity.edit.Template;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheRealmManager;
import io.realm.Realm;

/** Templates (E46): the template panel's recommended list and the template collection lists. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesListLayoutTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SignedIn.backend();
    }

    /**
     * The activity is used only as the inflater's context. With no parent, the inflated view
     * belongs to no window.
     */
    private static View inflate(int layout) {
        return LayoutInflater.from(Robolectric.setupActivity(Activity.class)).inflate(layout, null);
    }

    @Test
    public void recommendedTemplatesAreCachedForThePanel() {
        Realm realm = CacheRealmManager.getRealm();
        // blockingGet holds this thread until the cache load completes, so the Realm query below
        // sees the stored templates.
        CacheRealmManager.loadObservable(realm, DefaultEditorTemplates.class, null).blockingGet();
        List<String> ids = new ArrayList<>();
        // If nothing was cached, Realm's findFirst returns null and the loop throws before it
        // reaches the assertion.
        for (Template t : realm.where(DefaultEditorTemplates.class).findFirst().getTemplates()) ids.add(t.getId());
        // The id list is the failure message, so a miss shows which ids were actually cached.
        assertTrue(ids.toString(), ids.contains("t1") && ids.contains("t2"));
    }

    @Test
    public void searchListsMatchingTemplates() throws Exception {
        SearchTemplatesLayout layout = inflate(R.layout.template_collections).findViewById(R.id.search_templates);
        layout.setAttached(true);
        layout.setQuery("caption");
        layout.loadTemplates(true);
        SignedIn.until(layout::hasData);
        // Comparing the count minus one means the adapter must hold exactly 2 items: the one
        // matching template plus one more row.
        assertEquals(1, layout.templateRecyclerView.getAdapter().getItemCount() - 1);
        assertEquals(View.GONE, layout.emptyTipsView.getVisibility());
    }

    /** The search's hot words, once taken off the screen, are let go: their cache subscription no longer holds them. */
    @Test
    public void removedSearchRecommendationsAreLetGo() throws Exception {
        // The view is created in a separate method so that no local variable in this frame keeps
        // it strongly reachable.
        WeakReference<View> removed = showAndRemoveRecommendations();
        // System.gc is only a request, so it is repeated up to 50 times and stops as soon as the
        // reference clears.
        for (int i = 0; i < 50 && removed.get() != null; i++) {
            System.gc();
        }
        assertNull(removed.get());
    }

    private static WeakReference<View> showAndRemoveRecommendations() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View collections = LayoutInflater.from(activity).inflate(R.layout.template_collections, null);
        // The layout is attached to the activity's window, unlike the views from inflate, so
        // attach and detach actually happen to it.
        activity.setContentView(collections);
        SearchRecommendationView recommendations = collections.findViewById(R.id.search_recommendation);
        recommendations.initialize();
        // All three hot words must be bound before the view is removed, so the subscription has
        // delivered at least once.
        SignedIn.untilInTime(() -> recommendations.hotWordsAdapter.getItemCount() == 3);
        // Replacing the content view detaches the whole collections tree, including the
        // recommendation view.
        activity.setContentView(new View(activity));
        return new WeakReference<>(recommendations);
    }

    @Test
    public void favoritesWithoutAccountShowTheEmptyTip() throws Exception {
        MuseumTemplatesLayout layout = (MuseumTemplatesLayout) inflate(R.layout.templates_museum_list);
        layout.setAttached(true);
        layout.loadTemplates(true);
        // No account was signed in for this test, so loading favourites should end with the empty
        // tip shown.
        SignedIn.until(() -> layout.emptyTipsView.getVisibility() == View.VISIBLE);
        assertFalse(layout.hasData());
    }
}
