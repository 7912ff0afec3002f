/*
 * Binds comment rows for a list whose rows slide open to reveal reply, report and delete actions,
 * and sends reports about comments to the server. getView inflates or reuses a row, registers it
 * with the shared SwipeStateHelper under its position, fills avatar and text, and shows either
 * delete or report depending on the signed-in user. Reply and delete go to the
 * CommentActionListener. Report goes through a bottom sheet, and possibly a free-text dialog,
 * before sendReport posts it on the IO scheduler and tells the listener on the main thread once it
 * completes. Every swipe interface method is forwarded to swipeHelper.
 */
package app.feed.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Comment;
import com.by.butter.camera.entity.ReportReason;
import com.by.butter.camera.entity.ReportRequest;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.widget.Avatar;
import com.by.butter.camera.widget.HyperlinkTextView;

import app.router.RouterKt;
import app.network.callback.CompletableCallback;
import app.remote.api.ReportApi;
import app.account.AccountManager;
import app.artwork.info.dialog.ButterDialog;
import app.config.AppIntents;
import app.context.wrap.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import swipe.SwipeLayout;
import swipeitem.SwipeAware;
import swipeitem.SwipeCallbacks;
import swipeitem.SwipeGroup;
import swipeitem.SwipeStateHelper;

public class CommentAdapter extends SimpleListAdapter<Comment> implements SwipeAware, SwipeCallbacks {

    public static final String TAG = "CommentAdapter";
    /**
     * May stay null: each call site checks it first, so with no listener set, reply, delete and
     * report notifications are dropped.
     */
    public CommentActionListener listener;
    /**
     * One helper per adapter keeps the open or closed state for all rows; it is built with this
     * adapter.
     */
    public SwipeStateHelper swipeHelper = new SwipeStateHelper(this);
    /**
     * Compared with the signed-in uid for every row, so it must be non-null; when the ids match,
     * every row shows delete instead of report.
     */
    public User user;

    public CommentAdapter(Context context, User user) {
        super(context);
        this.user = user;
    }

    /**
     * Returns the support manager only when the context is a FragmentActivity, otherwise null; the
     * report bottom sheet is shown with it.
     */
    private FragmentManager getFragmentManager() {
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getSupportFragmentManager();
        }
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast to SwipeLayout further down requires the root of item_comment to be a
        // SwipeLayout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment, parent, false);
        }

        // Called for new and reused rows alike, so swipeHelper records the row under the position
        // it now shows.
        swipeHelper.bind(convertView, position);

        final Avatar avatar = convertView.findViewById(R.id.iv_item_comment_portrait);
        final HyperlinkTextView contentView = convertView.findViewById(R.id.tv_item_comment_content);
        final LinearLayout replyLayout = convertView.findViewById(R.id.reply_layout);
        final LinearLayout reportLayout = convertView.findViewById(R.id.report_layout);
        final LinearLayout deleteLayout = convertView.findViewById(R.id.delete_layout);
        final SwipeLayout swipeLayout = ((SwipeLayout) convertView);

        final Comment comment = getItem(position);

        // With a null item, avatar and text are left untouched, so a reused row keeps what it
        // showed before.
        if (comment != null) {
            User author = comment.getAuthor();
            if (author != null) {
                // Loads the author's low-resolution avatar and passes the author id along with it.
                avatar.setImageWithUid(author.getAvatar().getLowUrl(), author.getId());
            }
            contentView.setText(comment.getContents());
        }

        // the author of the comment and the owner of the post may delete it, everyone else may report it
        final String uid = AccountManager.INSTANCE.getUid();
        // A null item or author is treated as not owned by the signed-in user; the click handlers
        // still dereference the author.
        if ((comment != null && comment.getAuthor() != null && comment.getAuthor().getId().equals(uid))
                || user.getId().equals(uid)) {
            reportLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);

        } else {
            deleteLayout.setVisibility(View.GONE);
            reportLayout.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind and capture this call's comment and swipeLayout,
        // so a recycled row acts on its current item; each action first closes the row with
        // animation.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.close(true);
                Intent intent = AppIntents.profileIntent(comment.getAuthor().getId());
                RouterKt.route(context, intent);
            }
        });

        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.close(true);
                showReportDialog(comment);
            }
        });
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.close(true);
                if (listener != null) {
                    listener.onReplyTo(comment.getAuthor().getName());
                }
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.close(true);

                if (listener != null) {
                    listener.onDeleteComment(comment);
                }
            }
        });
        // Tapping the row background or the comment text toggles the row between open and closed.
        swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwipe(swipeLayout);
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSwipe(swipeLayout);
            }
        });

        return convertView;
    }

    /**
     * Acts only on a fully Open or fully Close status; any other status leaves the row as it is.
     */
    private void toggleSwipe(final SwipeLayout swipeLayout) {
        if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
            swipeLayout.open(true);
        } else if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
            swipeLayout.close(true);
        }
    }


    /**
     * The reason sent is the localized text of R.string.porno, passed as a custom reason.
     */
    private void reportPorno(final Comment comment) {
        sendReport(comment, context.getResources().getString(R.string.porno));
    }

    /**
     * Shown through getFragmentManager() under TAG as its fragment tag.
     */
    private void showReportDialog(final Comment comment) {
        new ButterBottomSheetDialog.Builder(context)
                .addAction(R.string.dialog_choose_confirm_ad_report)
                .addAction(R.string.dialog_choose_confirm_porno_report)
                .addAction(R.string.dialog_choose_confirm_other_report)
                .setListener(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onActionClick(int position) {
                        // Positions follow the order of the addAction calls: ad, porno, then free
                        // text.
                        switch (position) {
                            case 0:
                                reportAd(comment);
                                break;
                            case 1:
                                reportPorno(comment);
                                break;
                            case 2:
                                showReportInput(comment);
                                break;
                        }

                    }
                })
                .build()
                .show(getFragmentManager(), TAG);
    }

    @Override
    public List<Integer> getOpenItems() {
        return swipeHelper.getOpenItems();
    }

    /**
     * Every position uses the same swipe_layout id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * The reason sent is the localized text of R.string.ad, passed as a custom reason.
     */
    private void reportAd(final Comment comment) {
        sendReport(comment, context.getResources().getString(R.string.ad));
    }

    /**
     * Opens an editable dialog; on confirm the typed text, which the callback marks as nullable,
     * becomes the custom reason. show is only called when create returns a dialog.
     */
    private void showReportInput(final Comment comment) {
        ButterDialog dialog = new ButterDialog.Builder(context)
                .setEditable(true)
                .setHint(R.string.input_report_content)
                .setConfirmText(R.string.dialog_choose_confirm_report)
                .setContent(R.string.dialog_cancel)
                .setCancelText(R.string.dialog_report_title)
                .setCallback(new ButterDialog.NoOpCallback() {
                    @Override
                    public void onConfirm(@Nullable String s) {
                        sendReport(comment, s);
                    }
                })
                .create();

        if (dialog != null) {
            dialog.showAndSelect(true);
        }

    }

    /**
     * Builds a "comment" report from the comment id, a null second argument and the reason wrapped
     * by createCustomReason. The request runs on the IO scheduler and the result is observed on
     * the main thread, so the toast and the listener call run on the UI thread. Only completion is
     * handled in this callback.
     */
    private void sendReport(final Comment comment, String reason) {
        ReportReason troubleType = ReportReason.Factory.createCustomReason(reason);

        ReportRequest request = new ReportRequest(comment.getId(), null, "comment", troubleType);
        ReportApi.INSTANCE
                .submitReport(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableCallback() {
                    @Override
                    public void onComplete() {
                        ToastUtil.showTextRes(R.string.report_succeed);
                        // As in the other callbacks, listener is only notified when set.
                        if (listener != null) {
                            listener.onReportComment(comment);
                        }
                    }
                });
    }

    /**
     * All remaining swipe methods forward to swipeHelper, which holds the state.
     */
    @Override
    public void closeItem(int position) {
        swipeHelper.closeItem(position);
    }

    @Override
    public void removeShownLayouts(SwipeLayout swipeLayout) {
        swipeHelper.removeShownLayouts(swipeLayout);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return swipeHelper.getOpenLayouts();
    }

    @Override
    public void openItem(int position) {
        swipeHelper.openItem(position);
    }

    @Override
    public void closeAllItems() {
        swipeHelper.closeAllItems();
    }

    @Override
    public void closeAllExcept(SwipeLayout swipeLayout) {
        swipeHelper.closeAllExcept(swipeLayout);
    }

    @Override
    public boolean isOpen(int position) {
        return swipeHelper.isOpen(position);
    }

    @Override
    public void setSwipeListener(SwipeGroup.SwipeListener swipeListener) {
        swipeHelper.setSwipeListener(swipeListener);
    }

    @Override
    public SwipeGroup.SwipeListener getSwipeListener() {
        return swipeHelper.getSwipeListener();
    }

    /**
     * onReplyTo receives only the author's name, not the comment; the other two receive the
     * comment itself.
     */
    public interface CommentActionListener {
        void onDeleteComment(Comment comment);

        void onReplyTo(String userName);

        void onReportComment(Comment comment);
    }
}
