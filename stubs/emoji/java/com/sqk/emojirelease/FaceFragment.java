// Replacement for the EmojiRelease emoji panel library (com.sqk.emojirelease), written for this project.
package com.sqk.emojirelease;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

/**
 * Emoji panel: a grid of every emoji and a delete cell. Its host activity implements
 * OnEmojiClickListener and is told of each click.
 */
public class FaceFragment extends Fragment {

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(7);
        for (final Emoji emoji : EmojiUtil.getEmojiList(getContext())) {
            addCell(grid, emoji.getImageUri(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OnEmojiClickListener) getActivity()).onEmojiClick(emoji);
                }
            });
        }
        addCell(grid, android.R.drawable.ic_input_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnEmojiClickListener) getActivity()).onEmojiDelete();
            }
        });
        return grid;
    }

    private void addCell(GridLayout grid, int imageId, View.OnClickListener listener) {
        ImageView cell = new ImageView(getContext());
        int padding = EmojiUtil.dip2px(getContext(), 8);
        cell.setPadding(padding, padding, padding, padding);
        cell.setImageResource(imageId);
        cell.setOnClickListener(listener);
        int size = EmojiUtil.dip2px(getContext(), 44);
        grid.addView(cell, size, size);
    }
}
