/*
 * Builds a text input with an emoji grid, a toggle between that grid and the soft keyboard, and a
 * send button. Tapping a grid cell inserts the code for that emoji at the cursor. Sending passes
 * the field's current text to the host activity, but only if the activity implements
 * TextChangeListener. The panel and the keyboard are kept apart: opening the panel hides the
 * keyboard, and the field gaining focus hides the panel. The show, hide and reset helpers do
 * nothing before onCreateView has created the views.
 */
package com.zennorix.health.service.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.belledex.toutiao.R;
import com.zennorix.health.service.interf.TextChangeListener;

import java.util.ArrayList;

/**
 * The comment input bar of DetailActivity: a text field, an emoji panel and a send button.
 * Sending hands the text to the host activity (a TextChangeListener), which passes it to the
 * content fragment. The field's tag holds the comment being replied to, if any.
 */
public class KJEmojiFragment extends Fragment {

    private EditText editText;
    private GridView emojiPanel;
    /**
     * Tracks only what showKeyboard and hideKeyboard last did; a keyboard opened or closed by the
     * user or the system is not reflected here.
     */
    private boolean keyboardShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji_input, container, false);
        editText = (EditText) view.findViewById(R.id.emoji_input);
        emojiPanel = (GridView) view.findViewById(R.id.emoji_panel);
        // Codes and shown values are copied from the key and value views of the same map, which
        // iterate in the same order, so codes.get(position) is the code for the clicked cell.
        final ArrayList<String> codes = new ArrayList<>(EmojiParser.EMOJIS.keySet());
        ArrayList<String> shown = new ArrayList<>(EmojiParser.EMOJIS.values());
        emojiPanel.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, shown));
        emojiPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // getSelectionStart returns -1 when the field has no cursor, so the insert position is
            // clamped to 0, the start of the text.
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The code goes into the text; EmojiParser shows it as the emoji.
                editText.getText().insert(Math.max(editText.getSelectionStart(), 0), codes.get(position));
            }
        });
        view.findViewById(R.id.emoji_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the panel open, a tap closes it and brings the keyboard back; otherwise the
                // keyboard is hidden first so the panel takes its place.
                if (isEmojiPanelShown()) {
                    hideEmojiPanel();
                    // showKeyboard requests focus, which also fires the focus listener's
                    // hideEmojiPanel; that is harmless because the panel is already gone.
                    showKeyboard();
                } else {
                    hideKeyboard();
                    emojiPanel.setVisibility(View.VISIBLE);
                }
            }
        });
        view.findViewById(R.id.emoji_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is handed over only when the host implements TextChangeListener;
                // otherwise the tap does nothing. The field is not cleared here; reset does that.
                if (getActivity() instanceof TextChangeListener) {
                    ((TextChangeListener) getActivity()).onTextChanged(editText.getText());
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus, by a tap or through showKeyboard, closes the panel so it never
                // stays open under the keyboard.
                if (hasFocus) {
                    hideEmojiPanel();
                }
            }
        });
        return view;
    }

    public EditText getEditText() {
        return editText;
    }

    public boolean isEmojiPanelShown() {
        // Returns false before onCreateView, while emojiPanel is still null.
        return emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE;
    }

    public void hideEmojiPanel() {
        if (emojiPanel != null) {
            emojiPanel.setVisibility(View.GONE);
        }
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public void showKeyboard() {
        if (editText == null) {
            return;
        }
        // The field must hold focus for showSoftInput to open the keyboard for it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        keyboardShown = true;
    }

    public void hideKeyboard() {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // Clearing focus after hiding means a later tap on the field reports a fresh focus gain,
        // which closes the panel.
        editText.clearFocus();
        keyboardShown = false;
    }

    /**
     * After a comment was sent: empty text, no reply target, panels closed.
     */
    public void reset() {
        if (editText == null) {
            return;
        }
        editText.setText("");
        // Clearing the tag drops the reply target, so the next send answers nothing, and the hint
        // is set back to the default prompt.
        editText.setTag(null);
        editText.setHint("说点什么吧");
        hideEmojiPanel();
        hideKeyboard();
    }
}
