package com.by.butter.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.account.SignedIn;
import app.feed.adapter.CommentAdapter;
import app.remote.api.ImageApi;
import com.by.butter.camera.R;
import com.by.butter.camera.entity.Comment;
import com.by.butter.camera.entity.CommentReq;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;

/** Comments on bob's picture: alice posts one (it shows and reaches the backend), then deletes it; a comment by someone else is reported from its row's Report, which a tap slides open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentListActivityTest {
    private CommentListActivity activity;

    @Before
    public void signIn() throws Exception {
        SignedIn.alice();
    }

    private void openComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .setData(Uri.parse("butter://camera/comments?id=i2"));
        activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        // the first page has come back (the load shows no spinner), so it can't clear a comment posted after it
        SignedIn.until(() -> activity.commentAdapter != null && (activity.isLastPage || activity.nextCursor != null));
    }

    private static int onServer() {
        return ImageApi.INSTANCE.getComments("i2", null, null).blockingGet().getData().size();
    }

    @Test
    public void postThenDeleteAComment() throws Exception {
        openComments();
        activity.mEditText.setText("Nice circles @bob");
        activity.onClickSend();
        SignedIn.until(() -> activity.comments.size() == 1 && onServer() == 1);
        assertEquals("", activity.mEditText.getText().toString());

        Comment posted = activity.comments.get(0);
        activity.commentAdapter.listener.onDeleteComment(posted);
        SignedIn.until(() -> activity.getSupportFragmentManager().findFragmentByTag(CommentListActivity.TAG) != null);
        ((ButterBottomSheetDialog) activity.getSupportFragmentManager().findFragmentByTag(CommentListActivity.TAG)).listener.onActionClick(0);
        SignedIn.until(() -> activity.comments.isEmpty() && onServer() == 0);
    }

    /** With more comments than a page, the title keeps the whole count after a post. */
    @Test
    public void postingKeepsTheCountOfCommentsNotLoaded() throws Exception {
        SignedIn.as("carol@example.com", "carol123");
        for (int i = 0; i < 21; i++) ImageApi.INSTANCE.addComment("i2", new CommentReq("circle " + i), null).blockingGet();
        SignedIn.as("alice@example.com", "alice123");
        openComments();
        SignedIn.until(() -> activity.comments.size() == 20);
        activity.mEditText.setText("Nice circles");
        activity.onClickSend();
        SignedIn.until(() -> activity.comments.size() == 21);
        assertEquals(activity.getString(R.string.comment_title, 22), activity.getTitle().toString());
    }

    @Test
    public void anAtOffersTheUsersToMention() throws Exception {
        openComments();
        SignedIn.until(() -> !activity.mAtSuggestionView.users.isEmpty());
        activity.mEditText.setText("Nice circles @b");
        activity.mEditText.setSelection(activity.mEditText.length());
        SignedIn.until(() -> activity.mAtSuggestionView.recyclerView.getChildCount() == 1);
        activity.mAtSuggestionView.recyclerView.getChildAt(0).performClick();
        assertEquals("Nice circles @bob ", activity.mEditText.getText().toString());
    }

    /** The report sheet of a comment by someone else, from its row's Report, which a tap slides open. */
    private ButterBottomSheetDialog openReportSheet() throws Exception {
        SignedIn.as("carol@example.com", "carol123");
        ImageApi.INSTANCE.addComment("i2", new CommentReq("buy followers here"), null).blockingGet();
        SignedIn.as("alice@example.com", "alice123");
        openComments();
        SignedIn.until(() -> activity.comments.size() == 1 && activity.mPullListView.getChildCount() == 1);

        View row = activity.mPullListView.getChildAt(0);
        View text = row.findViewById(R.id.tv_item_comment_content);
        View surface = (View) text.getParent();
        View report = row.findViewById(R.id.report_layout);
        text.performClick(); // a tap slides the row open, the surface uncovers the actions
        SignedIn.until(() -> surface.getTranslationX() == -((View) report.getParent()).getWidth());
        SignedIn.bringOnScreen(report);
        report.performClick();
        SignedIn.until(() -> activity.getSupportFragmentManager().findFragmentByTag(CommentAdapter.TAG) != null);
        return (ButterBottomSheetDialog) activity.getSupportFragmentManager().findFragmentByTag(CommentAdapter.TAG);
    }

    @Test
    public void reportAnotherUsersComment() throws Exception {
        openReportSheet().listener.onActionClick(0);
        SignedIn.until(() -> activity.comments.isEmpty()); // taken off the list once the backend took the report
    }

    /** Job 25, "Other reason": the reason typed into the dialog reaches the backend by its Report, tapped where drawn. */
    @Test
    public void otherReasonTypedIsReported() throws Exception {
        SignedIn.tap(openReportSheet().mActionsContainer.getChildAt(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_content_edit)).setText("links to a scam");
        SignedIn.tap(dialog.findViewById(R.id.dialog_confirm));
        SignedIn.until(() -> activity.comments.isEmpty());
        assertTrue(SignedIn.server().reports().toString().contains("links to a scam"));
    }
}
