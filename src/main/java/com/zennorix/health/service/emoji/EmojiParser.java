package com.zennorix.health.service.emoji;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in comments travel as codes such as "[微笑]"; the parser shows them as the matching
 * emoji characters. Other text, and the spans of a Spanned input, are kept.
 */
public class EmojiParser {

    /** Code typed or picked in the emoji panel -> emoji shown. */
    public static final Map<String, String> EMOJIS = new LinkedHashMap<>();

    static {
        EMOJIS.put("[微笑]", "\uD83D\uDE0A");
        EMOJIS.put("[大笑]", "\uD83D\uDE04");
        EMOJIS.put("[偷笑]", "\uD83E\uDD2D");
        EMOJIS.put("[爱心]", "\u2764\uFE0F");
        EMOJIS.put("[色]", "\uD83D\uDE0D");
        EMOJIS.put("[流泪]", "\uD83D\uDE22");
        EMOJIS.put("[大哭]", "\uD83D\uDE2D");
        EMOJIS.put("[生气]", "\uD83D\uDE20");
        EMOJIS.put("[惊讶]", "\uD83D\uDE2E");
        EMOJIS.put("[疑问]", "\uD83E\uDD14");
        EMOJIS.put("[睡]", "\uD83D\uDE34");
        EMOJIS.put("[害羞]", "\u263A\uFE0F");
        EMOJIS.put("[强]", "\uD83D\uDC4D");
        EMOJIS.put("[弱]", "\uD83D\uDC4E");
        EMOJIS.put("[握手]", "\uD83E\uDD1D");
        EMOJIS.put("[鼓掌]", "\uD83D\uDC4F");
        EMOJIS.put("[玫瑰]", "\uD83C\uDF39");
        EMOJIS.put("[咖啡]", "\u2615");
    }

    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    /**
     * Replaces every known code with its emoji; unknown bracket text stays as it is. A null
     * text gives an empty result.
     */
    public static Spannable parseEmoji(Resources res, CharSequence text) {
        SpannableStringBuilder out = new SpannableStringBuilder(text == null ? "" : text);
        Matcher m = CODE.matcher(out.toString());
        // Replacing from the end keeps the earlier match offsets valid.
        java.util.List<int[]> found = new java.util.ArrayList<>();
        while (m.find()) {
            if (EMOJIS.containsKey(m.group())) {
                found.add(new int[]{m.start(), m.end()});
            }
        }
        for (int i = found.size() - 1; i >= 0; i--) {
            int[] r = found.get(i);
            out.replace(r[0], r[1], EMOJIS.get(out.subSequence(r[0], r[1]).toString()));
        }
        return out;
    }
}
