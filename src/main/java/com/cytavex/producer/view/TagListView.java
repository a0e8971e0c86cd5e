/*
 * Shows tags as CheckBoxes in a FlowLayout and tracks which ones are checked. Each added TagEntity
 * goes into mTagEntities and is inflated into a CheckBox whose view tag is that entity. A change
 * listener copies the box's checked state into the entity, so getCheckTag can read the state from
 * the entities alone. Clicks go to an optional OnTagClickListener, and in exclusive mode every
 * other box is unchecked.
 */
package com.cytavex.producer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cytavex.producer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TagListView extends FlowLayout implements View.OnClickListener {
    private OnTagClickListener mOnTagClickListener;
    /**
     * Kept in the same order as the child views; setTags clears both together.
     */
    private final List<TagEntity> mTagEntities;


    /**
     * Layout id for each tag view, read from the flowTagLayout attribute; 0 selects R.layout.tag.
     */
    private int mResource;
    public TagListView(Context context) {
        super(context);
        this.mIsExclusive = false;
        this.mResource = 0;
        this.mTagEntities = new ArrayList<TagEntity>();
        // With null attributes, init returns at once, so this constructor always uses the default
        // tag layout.
        init(context,null);
    }

    public TagListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mIsExclusive = false;
        this.mResource = 0;
        this.mTagEntities = new ArrayList<TagEntity>();
        init(context,attributeSet);
    }



    public TagListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.mIsExclusive = false;
        this.mResource = 0;
        this.mTagEntities = new ArrayList<TagEntity>();
        init(context,attributeSet);
    }
    private void init(Context context, AttributeSet attributeSet)
    {
        if ((context == null) || (attributeSet == null)) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout);
        try
        {
            // flowTagLayout names the tag layout; 0 means none.
            this.mResource = typedArray.getResourceId(R.styleable.FlowLayout_flowTagLayout, 0);
            return;
        }
        catch (Exception e)
        {
            return;
        }
        finally
        {
            // The TypedArray is recycled on every path, including the early return and a swallowed
            // exception.
            typedArray.recycle();
        }
    }

    private boolean mIsExclusive;




    private void inflateTagView(final TagEntity tagEntity, final boolean isEnabled)
    {
        CheckBox checkBoxTag;
        if (mResource != 0) {
            // The layout's root must be a CheckBox, or this cast fails.
            checkBoxTag = (CheckBox) View.inflate(getContext(), mResource, null);
        } else {
            checkBoxTag = (CheckBox) View.inflate(getContext(), R.layout.tag, null);
        }


        checkBoxTag.setText(tagEntity.getTitle());
        // Storing the entity as the view tag is how onClick finds it.
        checkBoxTag.setTag(tagEntity);
        // The checked state is applied before the listener below is added, so it does not fire
        // that listener.
        checkBoxTag.setChecked(tagEntity.isChecked());
        checkBoxTag.setEnabled(isEnabled);
        checkBoxTag.setOnClickListener(this);
        checkBoxTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                // Fires for clicks and for setChecked calls, including the exclusive unchecking in
                // onClick, so the entity flags follow the boxes.
                tagEntity.setChecked(isChecked);
            }
        });
        addView(checkBoxTag);
    }

    public void addTag(TagEntity tagEntity, boolean isEnabled)
    {
        // Adding the same entity twice gives two boxes that share one flag, and getCheckTag then
        // returns that entity twice.
        this.mTagEntities.add(tagEntity);
        inflateTagView(tagEntity, isEnabled);
    }

    public List<TagEntity> getCheckTag()
    {
        ArrayList<TagEntity> checkedTags = new ArrayList<TagEntity>();
        Iterator<TagEntity> iterator = this.mTagEntities.iterator();
        while (iterator.hasNext())
        {
            TagEntity tagEntity = iterator.next();
            if (tagEntity.isChecked()) {
                checkedTags.add(tagEntity);
            }
        }
        return checkedTags;
    }

    @Override
    public void onClick(View view)
    {
        // A CheckBox has already toggled itself before this runs, so the listener sees its new
        // state.
        if ((view instanceof CheckBox))
        {
            CheckBox checkBox = (CheckBox)view;
            TagEntity tagEntity = (TagEntity)view.getTag();
            if (this.mOnTagClickListener != null) {
                this.mOnTagClickListener.onTagClick(checkBox, tagEntity);
            }
            if (this.mIsExclusive)
            {
                // only the clicked tag stays checked
                for (int i = 0; i < getChildCount(); i++)
                {
                    View child = getChildAt(i);
                    if (view == child)
                    {
                        // Rechecking undoes the toggle when an already checked tag is clicked:
                        // clicking a checked A leaves A checked, while clicking B checks B and the
                        // loop unchecks A.
                        tagEntity.setChecked(true);
                        checkBox.setChecked(true);
                    }
                    else if (child instanceof CheckBox)
                    {
                        ((CheckBox)child).setChecked(false);
                    }
                }
            }
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener)
    {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setTags(List<? extends TagEntity> tags, boolean isEnabled)
    {
        removeAllViews();
        this.mTagEntities.clear();
        // Runs until i reaches tags.size(), so an empty list leaves no tags.
        for (int i = 0;; i++)
        {
            if (i >= tags.size()) {
                return;
            }
            addTag(tags.get(i), isEnabled);
        }
    }

    public void setExclusive(boolean exclusive)
    {
        // Affects only later clicks; tags that are already checked stay checked until one is
        // clicked.
        this.mIsExclusive = exclusive;
    }

    public static abstract interface OnTagClickListener
    {
        public abstract void onTagClick(CheckBox button, TagEntity tagEntity);
    }
}
