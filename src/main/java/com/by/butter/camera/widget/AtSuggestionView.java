/*
 * Shows an @-mention suggestion list for an attached EditText. On each real text change it takes
 * the text before the cursor, extracts a trailing "@keyword", keeps the stored users whose names
 * contain the keyword ignoring case, and hands them to the adapter. The adapter's data observer
 * alone decides visibility: no results hides the panel, any result shows it by sliding the list up
 * and fading in the dimmed background. Tapping a row replaces the keyword before the cursor with
 * the user's name and a space. setListenedEditText wires the text, selection and pre-IME key
 * callbacks; until it is called, getKeyword returns null and nothing is shown.
 */
package com.by.butter.camera.widget;

import android.animation.Animator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.widget.styled.ButterEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import app.font.UrlUtils;
import app.launcher.icon.AndroidUtils;
import com.by.butter.camera.util.animation.AnimatorListeners.AnimatorEndListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class AtSuggestionView extends RelativeLayout implements TextWatcher, ButterEditText.OnSelectionChangedListener, ButterEditText.OnKeyPreImeListener {

    public static final Pattern MENTION_PATTERN = Pattern.compile("@([\\u4e00-\\u9fa5\\w\\-]*)\\z");
    /**
     * Length in milliseconds of the slide and fade animations.
     */
    public static final int ANIMATION_DURATION = 200;
    /**
     * Resting alpha of the dim background while the panel is shown.
     */
    public static final float BACKGROUND_ALPHA = 0.5f;

    public RecyclerView recyclerView;
    public SuggestionAdapter adapter;
    public View background;

    public EditText editText;
    /**
     * Set by beforeTextChanged and reset by onSelectionChanged, so a range selection that arrives
     * during an edit is not treated as a user selection.
     */
    public boolean textChanging;

    /**
     * The panel's own copy of the candidates, refilled by setUsers.
     */
    public Collection<User> users = new ArrayList<>();

    public AtSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_at_suggestion, this, true);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps the rows at the bottom of the list area.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new SuggestionAdapter();
        // setResults always calls notifyDataSetChanged, so this callback runs after every filter
        // pass, and the result count is the single switch between show and hide.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    hide();
                } else {
                    show();
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An ACTION_DOWN on empty list space (no child under the touch) hides the panel
                // and consumes the event; touches on rows return false so their click listeners
                // still work.
                if (recyclerView.findChildViewUnder(event.getX(), event.getY()) == null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    hide();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // After a layout that follows show(), moves the list back to its first item.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // show() sets pendingShow on every call, even when already visible, so each filter
                // pass with results scrolls back to position 0 on the next layout.
                if (pendingShow) {
                    pendingShow = false;
                    recyclerView.scrollToPosition(0);
                }
            }
        });

        background = findViewById(R.id.background);
        background.setAlpha(BACKGROUND_ALPHA);
    }

    public boolean pendingShow;
    /**
     * True from the start of animateIn or animateOut until its end callback; while set, both
     * methods return at once, so a hide during a slide-in skips animateOut, and only the
     * background fade runs.
     */
    public boolean animating;

    private void fadeInBackground() {
        // Starting from zero makes the fade always run the full range, even after an interrupted
        // fade-out.
        background.setAlpha(0f);
        background.animate()
                .alpha(BACKGROUND_ALPHA)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(ANIMATION_DURATION)
                .start();
    }

    private void fadeOutBackground() {
        background.animate()
                .alpha(0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(ANIMATION_DURATION)
                .start();
    }

    private void animateOut() {
        if (animating) {
            return;
        }

        animating = true;
        recyclerView.animate()
                .alpha(0f)
                .translationY(getHeight())
                .setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // ViewPropertyAnimator keeps its listener for later animations on the same
                        // view; without clearing it, the next slide-in would end by setting the
                        // panel GONE again.
                        recyclerView.animate().setListener(null);
                        animating = false;
                        setVisibility(GONE);
                    }
                })
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(ANIMATION_DURATION)
                .start();
    }

    private void animateIn() {
        if (animating) {
            return;
        }

        animating = true;
        // The list is made transparent and pushed down at once so it never flashes in place before
        // the layout pass below.
        recyclerView.setAlpha(0f);
        recyclerView.setTranslationY(getHeight());
        // The panel was GONE until just now, so its height may not reflect the new layout; the
        // slide-in waits for a layout pass and re-reads getHeight there.
        recyclerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        AndroidUtils.removeLayoutListener(AtSuggestionView.this, this);
                        recyclerView.setTranslationY(getHeight());
                        recyclerView.animate()
                                .alpha(1f)
                                .translationY(0f)
                                .setInterpolator(new DecelerateInterpolator())
                                .setDuration(ANIMATION_DURATION)
                                .setListener(new AnimatorEndListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Cleared for the same reason as in animateOut: a leftover
                                        // listener would fire on later animations.
                                        recyclerView.animate().setListener(null);
                                        animating = false;
                                    }
                                })
                                .start();
                    }
                });
    }

    public void show() {
        // Flagged before the visibility check so that a show on an already visible panel still
        // resets the scroll position.
        pendingShow = true;
        if (getVisibility() == VISIBLE) {
            return;
        }
        // Becoming VISIBLE triggers the layout pass that animateIn waits for.
        setVisibility(VISIBLE);

        animateIn();
        fadeInBackground();
    }

    public void hide() {
        if (getVisibility() == GONE) {
            return;
        }

        animateOut();
        fadeOutBackground();
    }

    public String lastText;

    @Override
    public void afterTextChanged(final Editable s) {
        // Filtering is skipped when the content is unchanged, e.g. setText with identical text.
        if (TextUtils.equals(lastText, s.toString())) {
            return;
        }
        lastText = s.toString();
        // Posting defers filtering until after the current edit, including a following
        // setSelection as in the row click handler, so getKeyword reads the final cursor position.
        editText.post(new Runnable() {
            @Override
            public void run() {
                filterSuggestions();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        textChanging = true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private void filterSuggestions() {
        final String keyword = getKeyword();
        if (keyword == null) {
            // A null keyword means no mention touches the cursor; empty results then make the
            // observer hide the panel.
            adapter.setResults(null, null);
        } else {
            final List<User> result = new ArrayList<>();
            for (User user : users) {
                if (UrlUtils.containsIgnoreCase(user.getName(), keyword)) {
                    result.add(user);
                }
            }
            adapter.setResults(keyword, result);
        }
    }

    public void setListenedEditText(EditText editText) {
        // The old EditText is unhooked first, so only one field drives this panel; the key and
        // selection hooks exist only on ButterEditText.
        if (this.editText != null) {
            this.editText.removeTextChangedListener(this);
            if (this.editText instanceof ButterEditText) {
                ((ButterEditText) this.editText).setOnKeyPreImeListener(null);
                ((ButterEditText) this.editText).setOnSelectionChanged(null);
            }
        }
        // Passing null detaches the panel from any field, after which getKeyword returns null.
        this.editText = editText;
        if (this.editText != null) {
            this.editText.addTextChangedListener(this);
            if (this.editText instanceof ButterEditText) {
                ((ButterEditText) this.editText).setOnKeyPreImeListener(this);
                ((ButterEditText) this.editText).setOnSelectionChanged(this);
            }
        }
    }

    public void setUsers(Collection<User> users) {
        // The caller's collection is copied, and the list is re-filtered at once against the
        // current text.
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
        filterSuggestions();
    }

    private String getKeyword() {
        if (editText == null) {
            return null;
        }
        final String text = editText.getText().toString();
        // The cursor index is clamped to 0..length, so a selection start of -1 gives an empty
        // prefix. For example, with "hi @al" and the cursor at 6, the prefix is "hi @al" and the
        // keyword is "al".
        final String before = text.substring(0, Math.max(Math.min(editText.getSelectionStart(), text.length()), 0));
        final Matcher matcher = MENTION_PATTERN.matcher(before);
        if (matcher.find()) {
            Timber.d("getKeyword == %s", matcher.group(1));
            return matcher.group(1);
        } else {
            Timber.d("getKeyword == null");
            return null;
        }
    }

    @Override
    public void onSelectionChanged(ButterEditText edittext, int selStart, int selEnd) {
        // Only range selections count, and plain cursor moves are ignored. A range made outside an
        // edit hides the panel, and the flag is reset either way.
        if (selStart != selEnd) {
            if (!textChanging) {
                hide();
            }
            textChanging = false;
        }
    }

    @Override
    public boolean onEditTextKeyPreIme(int keyCode, KeyEvent event) {
        // Back closes a visible panel and is consumed. Any other key, and Back while hidden,
        // clears the field's focus and is passed on unconsumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getVisibility() == VISIBLE) {
            hide();
            return true;
        }
        if (editText != null) {
            editText.clearFocus();
        }
        return false;
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {

        public SuggestionViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final String keyword, final User user, boolean isLast) {
            ((UserSuggestionItemView) itemView).bind(keyword, user, isLast);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The keyword is the one captured when the row was bound; a null keyword or a
                    // detached field makes the tap do nothing.
                    if (editText == null || keyword == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    final String text = editText.getText().toString();
                    final int selection = Math.max(Math.min(editText.getSelectionStart(), text.length()), 0);
                    final String head = text.substring(0, selection);
                    final String tail = text.substring(selection);
                    // Case-insensitive last occurrence of the keyword before the cursor. For
                    // example, head "hi @al" with keyword "al" gives position 4, new text "hi @" +
                    // "Alice " + tail, and the cursor at 4 + 6 = 10.
                    final int position = UrlUtils.lastIndexOfIgnoreCase(head, keyword);
                    if (position < 0) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    final String replacement = user.getName() + " ";
                    final String newText = head.substring(0, position) + replacement + tail;
                    // setText fires afterTextChanged, and the posted filter then sees the cursor
                    // after the inserted space. The pattern no longer matches, the results empty,
                    // and the panel hides.
                    editText.setText(newText);
                    editText.setSelection(position + replacement.length());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionViewHolder> {

        public String keyword;
        public List<User> users = new ArrayList<>();

        public SuggestionAdapter() {
            // Stable ids let RecyclerView match rows across the notifyDataSetChanged calls made on
            // every filter pass.
            setHasStableIds(true);
        }

        /**
         * The keyword is stored with its results so that every bound row carries the keyword its
         * tap will replace.
         */
        public void setResults(String keyword, Collection<User> users) {
            this.users.clear();
            this.keyword = keyword;
            if (users != null) {
                this.users.addAll(users);
            }
            notifyDataSetChanged();
        }

        @Override
        public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SuggestionViewHolder((UserSuggestionItemView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_user_suggestion, parent, false));
        }

        @Override
        public void onBindViewHolder(SuggestionViewHolder holder, int position) {
            holder.bind(keyword, users.get(position), position == getItemCount() - 1);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public long getItemId(int position) {
            // The row id comes from the hash of the user's id, so getId must not return null.
            return users.get(position).getId().hashCode();
        }
    }
}
