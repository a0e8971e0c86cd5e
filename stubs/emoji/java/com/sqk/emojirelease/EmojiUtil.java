// Replacement for the EmojiRelease emoji panel library (com.sqk.emojirelease), written for this project.
package com.sqk.emojirelease;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class EmojiUtil {

    public static ArrayList<Emoji> getEmojiList(Context context) {
        ArrayList<Emoji> emojiList = new ArrayList<>();
        emojiList.add(new Emoji("[微笑]", R.drawable.emoji_weixiao));
        emojiList.add(new Emoji("[大笑]", R.drawable.emoji_daxiao));
        emojiList.add(new Emoji("[哭]", R.drawable.emoji_ku));
        emojiList.add(new Emoji("[生气]", R.drawable.emoji_shengqi));
        emojiList.add(new Emoji("[赞]", R.drawable.emoji_zan));
        emojiList.add(new Emoji("[爱心]", R.drawable.emoji_aixin));
        emojiList.add(new Emoji("[害羞]", R.drawable.emoji_haixiu));
        emojiList.add(new Emoji("[惊讶]", R.drawable.emoji_jingya));
        emojiList.add(new Emoji("[疑问]", R.drawable.emoji_yiwen));
        emojiList.add(new Emoji("[再见]", R.drawable.emoji_zaijian));
        emojiList.add(new Emoji("[鼓掌]", R.drawable.emoji_guzhang));
        emojiList.add(new Emoji("[睡觉]", R.drawable.emoji_shuijiao));
        return emojiList;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Decodes the resource halved as often as it stays at least reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
                && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Shows content on textView with each known "[name]" drawn as its emoji, as high as the text;
     * any other "[..]" stays text.
     */
    public static void handlerEmojiText(TextView textView, String content, Context context) throws IOException {
        SpannableString text = new SpannableString(content);
        int size = (int) textView.getTextSize();
        for (Emoji emoji : getEmojiList(context)) {
            int start = content.indexOf(emoji.getContent());
            while (start >= 0) {
                int end = start + emoji.getContent().length();
                Drawable drawable = ContextCompat.getDrawable(context, emoji.getImageUri());
                drawable.setBounds(0, 0, size, size);
                text.setSpan(new ImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = content.indexOf(emoji.getContent(), end);
            }
        }
        textView.setText(text);
    }
}
