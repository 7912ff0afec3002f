package com.by.butter.camera.image.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.account.SignedIn;
import app.di.FeedImageRepository;
import app.remote.api.ImageApi;
import com.by.butter.camera.R;
import com.by.butter.camera.activity.CommentListActivity;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.widget.styled.ButterDraweeView;

/** A picture's details page: the image is fetched into the cache, then liked and favourited. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDetailsActivityTest {
    /**
     * Setup waits on this repository, and tests look up i5 through it.
     */
    private final FeedImageRepository images = new FeedImageRepository(RuntimeEnvironment.getApplication());
    private ImageDetailsActivity activity;
    private ImageDetailsFragment fragment;

    @Before
    public void openBobsPicture() throws Exception {
        SignedIn.alice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailsActivity.class)
                .setData(Uri.parse("butter://camera/image?id=i5"));
        activity = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
        fragment = (ImageDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("image_details_fragment");
        SignedIn.until(() -> images.getImage("i5") != null);
    }

    private static FeedImage onServer() {
        // blockingGet waits for the RxJava single to emit, so the caller gets a FeedImage or the
        // error is thrown.
        return ImageApi.INSTANCE.getImage("i5", null).blockingGet();
    }

    @Test
    public void detailsLoadThenLikeAndFavouriteReachTheBackend() throws Exception {
        assertEquals("bob", images.getImage("i5").getAuthor().getName());
        // Like and favourite are both sent before waiting; the wait ends only when one server read
        // shows both, and the local copy must then show the like as well.
        fragment.presenter.onLikeToggle();
        fragment.presenter.onFavoriteClick();
        SignedIn.until(() -> onServer().isLiked() && onServer().isFavorited());
        assertTrue(images.getImage("i5").isLiked());
    }

    /** Once fetched, the picture's counts show under it: Bob's picture has one like (Carol's) and no favourites. */
    @Test
    public void fetchedPictureShowsItsCounts() throws Exception {
        TextView likes = activity.findViewById(R.id.interact_info_left_text);
        // The text is waited on because the count is filled in only after the fetch; it must equal
        // likes_text formatted with 1.
        SignedIn.until(() -> likes.getText().length() > 0);
        assertEquals(getApplication().getString(R.string.likes_text, 1), likes.getText().toString());
        // With no favourites, the right-hand count is hidden (GONE) rather than showing zero.
        assertEquals(View.GONE, activity.findViewById(R.id.interact_info_right_text).getVisibility());
    }

    @Test
    public void posterAreaTakesThePictureAtItsScaleAndShowsIt() throws Exception {
        View posterArea = activity.findViewById(R.id.poster_layout);
        ButterDraweeView poster = activity.findViewById(R.id.poster);
        // Both a measured height and a loaded image are required before sizes are compared.
        SignedIn.until(() -> posterArea.getHeight() > 0 && poster.getHierarchy().hasImage());
        // Integer arithmetic: a width of 300 gives 300 * 4 / 3 = 400 as the expected height.
        assertEquals(posterArea.getWidth() * 4 / 3, posterArea.getHeight()); // i5 is 3:4
        assertEquals(posterArea.getHeight(), poster.getHeight());
    }

    @Test
    public void authorsAvatarShowsWhole() {
        View avatar = activity.findViewById(R.id.picture_details_portrait);
        // The avatar is brought on screen first, so the width and height compared are its laid-out
        // sizes.
        SignedIn.bringOnScreen(avatar);
        assertEquals(avatar.getHeight(), avatar.getWidth());
    }

    @Test
    public void commentScrollsIntoViewAndOpensTheComments() {
        View comment = activity.findViewById(R.id.item_comment_view);
        // The comment row is brought into view before the click; the intent it starts must name
        // CommentListActivity.
        SignedIn.bringOnScreen(comment);

        comment.performClick();
        Intent comments = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
    }
}
