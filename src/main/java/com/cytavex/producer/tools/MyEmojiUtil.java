/*
 * Turns bracketed tokens in text into emoji images for a TextView. Each bracketed token without
 * whitespace is looked up in an emoji list that is loaded lazily and shared across calls. A match
 * gets an ImageSpan over the whole token, and tokens with no match stay as plain text.
 */
package com.cytavex.producer.tools;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.sqk.emojirelease.Emoji;
import com.sqk.emojirelease.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyEmojiUtil extends EmojiUtil {

    /**
     * Filled on the first call from that TextView's context and reused by every later call.
     */
    private static ArrayList<Emoji> emojiList;

    public static void handlerEmojiText(TextView comment, String content,Context context) throws IOException {


            SpannableStringBuilder sb = new SpannableStringBuilder(content);
            // The lazy \S+? stops at the first ], so "[a][b]" yields "[a]" and then "[b]"; "[a b]"
            // never matches because of the space.
            String regex = "\\[(\\S+?)\\]";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(content);

            if(emojiList == null){
                emojiList = getEmojiList(comment.getContext());
            }

            while (m.find()) {
                Iterator<Emoji> iterator = emojiList.iterator();

                final String tempText = m.group();

                while (iterator.hasNext()) {
                    Emoji emoji = iterator.next();
                    // The token is compared with its brackets included; the first emoji whose
                    // content equals it wins, and the scan stops there.
                    if (tempText.equals(emoji.getContent())) {
                        final ImageSpan span = new ImageSpan(context, decodeSampledBitmapFromResource(context.getResources(),
                                emoji.getImageUri(),
                                dip2px(context, 15), dip2px(context, 15)));
                        sb.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        break;
                    }
                }
            }


        comment.setText(sb);
    }
}
