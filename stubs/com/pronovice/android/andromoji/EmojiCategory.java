package com.pronovice.android.andromoji;

import java.util.List;

/**
 * Stand-in for the andromoji emoji picker library (com.pronovice.android.andromoji), which no
 * registry serves: one tab of the picker, its emojis and the text its tab shows.
 */
public class EmojiCategory {
    private final List<CharSequence> emojis;
    private final CharSequence icon;

    public EmojiCategory(List<CharSequence> emojis, CharSequence icon) {
        this.emojis = emojis;
        this.icon = icon;
    }

    public List<CharSequence> getEmojis() {
        return emojis;
    }

    public CharSequence getIcon() {
        return icon;
    }
}
