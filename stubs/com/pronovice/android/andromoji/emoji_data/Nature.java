package com.pronovice.android.andromoji.emoji_data;

/**
 * Stand-in for the andromoji emoji picker library (com.pronovice.android.andromoji), which no
 * registry serves: the emojis of the Nature tab, in display order.
 */
public class Nature {
    public static CharSequence[] getData() {
        return new CharSequence[]{
            "🐶", "🐱", "🐭", "🐹", "🐰", "🦊", "🐻", "🐼", "🐨", "🐯",
            "🦁", "🐮", "🐷", "🐸", "🐵", "🐔", "🐧", "🐦", "🦋", "🐝",
            "🐢", "🐍", "🐙", "🐠", "🐬", "🐳", "🌵", "🌲", "🌴", "🌱",
            "🍀", "🍁", "🌸", "🌹", "🌻", "🌈", "⭐", "🌙", "🔥", "💧"
        };
    }
}
