// Replacement for the EmojiRelease emoji panel library (com.sqk.emojirelease), written for this project.
package com.sqk.emojirelease;

/**
 * One emoji: its "[name]" text and the drawable resource drawn for it.
 */
public class Emoji {

    private final String content;
    private final int imageUri;

    Emoji(String content, int imageUri) {
        this.content = content;
        this.imageUri = imageUri;
    }

    public String getContent() {
        return content;
    }

    public int getImageUri() {
        return imageUri;
    }
}
