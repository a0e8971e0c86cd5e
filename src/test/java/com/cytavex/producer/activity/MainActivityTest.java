/*
 * Starts MainActivity under Robolectric without a login and checks the Actor tab's star list. It
 * then rebuilds the activity through recreate and checks its fragment container.
 */
package com.cytavex.producer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavex.producer.AppTestBase;
import com.cytavex.producer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsTheMonthAndWeekStarsOnTheActorTab() {
        MainActivity main = startApp();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        // Waits for both star rows to be laid out before reading their names.
        idleUntil("the stars", () -> list.getChildCount() == 2);

        assertEquals("陈子昂", ((TextView) list.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
        assertEquals("林晓雨", ((TextView) list.getChildAt(1).findViewById(R.id.nameTv)).getText().toString());
    }

    @Test
    public void aRecreatedMainScreenShowsOneTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate runs the full save-and-restore path. After idling, a single child in
        // fragment_content shows the restored tab is not stacked on a second one.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) main.get().findViewById(R.id.fragment_content)).getChildCount());
    }
}
