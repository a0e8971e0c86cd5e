package com.cytavex.producer.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cytavex.producer.AppTestBase;
import com.cytavex.producer.R;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsTheMonthAndWeekStarsOnTheActorTab() {
        MainActivity main = startApp();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        idleUntil("the stars", () -> list.getChildCount() == 2);

        assertEquals("陈子昂", ((TextView) list.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
        assertEquals("林晓雨", ((TextView) list.getChildAt(1).findViewById(R.id.nameTv)).getText().toString());
    }
}
