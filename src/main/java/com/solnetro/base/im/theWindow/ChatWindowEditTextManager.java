/*
 * Watches the chat input and, in group chats only, keeps a member picker in step with the '@' word
 * that ends at the cursor. Each text change runs mentionKey; a key shows the picker once and
 * refilters it on every change, and no key hides it. Picking a member rewrites that word, records
 * the member's number in MentionedMembers and hides the picker. pickerShown and
 * activity.mentionEvent are set and cleared together.
 */
package com.solnetro.base.im.theWindow;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.nurutalk.app.R;
import com.solnetro.base.im.theWindow.mention.GroupMemberMentionFragment;
import com.solnetro.base.im.theWindow.mention.MentionedMembers;
import com.solnetro.base.other.helper_chat.ChatProperties;

/**
 * Follows the chat window's input. In a group chat, a word that starts with '@' opens the member
 * picker filtered by the rest of the word; a picked member replaces the word with "@name ".
 */
public final class ChatWindowEditTextManager implements TextWatcher, GroupMemberMentionFragment.Listener {
    private final ChatWindowActivity activity;
    private final EditText editText;
    private final View container;
    /**
     * Keeps the picker fragment from being added again on each keystroke, and makes hiding a no-op
     * when nothing is shown.
     */
    private boolean pickerShown;

    public ChatWindowEditTextManager(ChatWindowActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.container = activity.findViewById(R.id.mentionContainer);
        editText.addTextChangedListener(this);
    }

    /** The '@' word that ends at the cursor, without its '@'; null when the cursor is in none. */
    private String mentionKey() {
        int cursor = editText.getSelectionStart();
        String text = editText.getText().toString();
        if (cursor < 0 || cursor > text.length()) {
            return null;
        }
        // Searching from the character before the cursor, cursor 0 gives -1 and so null. For "hi
        // @an" with cursor 6, at is 3.
        int at = text.lastIndexOf('@', cursor - 1);
        // The '@' must begin the text or follow whitespace, so "a@b" is not a mention.
        if (at < 0 || (at > 0 && !Character.isWhitespace(text.charAt(at - 1)))) {
            return null;
        }
        String key = text.substring(at + 1, cursor);
        // A space after the '@' ends the word: "@an x" yields null.
        return key.contains(" ") ? null : key;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!ChatProperties.isGroupChat) {
            return;
        }
        String key = mentionKey();
        if (key == null) {
            hideMentionMemberPickerFragment();
            return;
        }
        if (!pickerShown) {
            GroupMemberMentionFragment fragment = GroupMemberMentionFragment.getFragment();
            fragment.attachListener(this);
            // commitNow attaches the fragment before the list is filtered below.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mentionContainer, fragment, GroupMemberMentionFragment.tag).commitNow();
            container.setVisibility(View.VISIBLE);
            pickerShown = true;
            // The event router refuses quoting while this is set.
            activity.mentionEvent = true;
        }
        GroupMemberMentionFragment.getFragment().updateMemberList(key);
    }

    @Override
    public void onMemberClicked(GroupMemberMentionFragment.Member m) {
        if (m == null) {
            return;
        }
        String key = mentionKey();
        if (key != null) {
            int cursor = editText.getSelectionStart();
            // Points at the '@': cursor 6 and key "an" give start 3, and 3..6 becomes "@Name ".
            int start = cursor - key.length() - 1;
            editText.getText().replace(start, cursor, "@" + m.getName() + " ");
        }
        // Recorded even when the word is gone and nothing was rewritten.
        MentionedMembers.add(m.getProcessedNumber());
        hideMentionMemberPickerFragment();
    }

    public void hideMentionMemberPickerFragment() {
        if (!pickerShown) {
            return;
        }
        pickerShown = false;
        activity.mentionEvent = false;
        container.setVisibility(View.GONE);
        // A finishing activity skips the removal. commitAllowingStateLoss still removes the
        // fragment after state is saved.
        if (!activity.isFinishing()) {
            activity.getSupportFragmentManager().beginTransaction().remove(GroupMemberMentionFragment.getFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
