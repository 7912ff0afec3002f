/*
 * Builds upload meta info holding a template with one shape element and publishes it through
 * ArtworkApi against the local backend. It then fetches the artwork's template through
 * TemplateApi. The returned element must still be a ShapeElement with its name, so the element
 * subtype and its fields survive the round trip.
 */
package app.remote.api;

import static org.junit.Assert.assertEquals;

import com.by.butter.camera.entity.edit.Template;
import com.by.butter.camera.entity.edit.element.LiteElement;
import com.by.butter.camera.entity.edit.element.ShapeElement;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.upload.UploadMetaInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.account.SignedIn;

/**
 * Publish (E58), its last step: the artwork's meta info with its template goes to POST /v4/artworks,
 * and the template comes back whole when the artwork is used as a template.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtworkUploadTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    @Test
    public void publishedArtworkKeepsItsTemplateElements() {
        ShapeElement shape = new ShapeElement();
        shape.setShapeName("s1");
        // The template is parsed with Template.Builder.GSON from JSON holding only a scale, and
        // its element list is set afterwards.
        Template template = Template.Builder.GSON.fromJson("{\"scale\":\"1:1\"}", Template.class);
        template.setElements(Collections.<LiteElement>singletonList(shape));
        UploadMetaInfo.Builder builder = new UploadMetaInfo.Builder("image");
        // Points at an image file that the test backend serves under its base URL.
        builder.setImageUrl(SignedIn.server().baseUrl() + "files/images/i1.png");
        builder.setTemplate(template);
        builder.setVisibility("public");

        FeedImage artwork = ArtworkApi.INSTANCE.uploadArtwork(builder.build()).blockingGet();
        // The managed id of the uploaded artwork is the key for fetching its template back.
        Template published = TemplateApi.INSTANCE.getTemplate(artwork.getManagedId(), null).blockingGet();
        assertEquals("s1", ((ShapeElement) published.getElements().get(0)).getShapeName());
    }
}
