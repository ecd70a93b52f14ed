/*
 * Checks EventsActivity's three tabs and opening an event from the list. Each test signs in as the
 * student and builds the activity. firstEventShown waits until the fragment in frameLayout has a
 * view whose list has an adapter, then reads the first event from the fragment's own data.
 * Selecting a tab makes a different first event show, so the same wait serves every tab.
 */
package com.oblaro.academiaau.modules.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.event.fragments.EventListFragment;
import com.oblaro.academiaau.modules.notification.NotificationListActivityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {
    @Rule public ServerRule server = new ServerRule();
    private EventsActivity activity;

    @Before
    public void open() throws Exception {
        NotificationListActivityTest.signInAsStudent();
        activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
    }

    /** Waits until the shown tab lists its events, then gives the first one's name. */
    private String firstEventShown() {
        EventListFragment[] shown = new EventListFragment[1];
        // The array lets the lambda keep the fragment it found. Each part is checked for null
        // because the fragment, its view and the adapter become available at different times.
        assertTrue(ServerRule.waitFor(() -> (shown[0] = (EventListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout)) != null
                && shown[0].getView() != null && ((RecyclerView) shown[0].getView().findViewById(R.id.recyclerView)).getAdapter() != null));
        // The name is read from the event list, not from a row, so no row has to be laid out.
        return shown[0].getEventList().get(0).getEventName();
    }

    @Test
    public void theThreeTabsListOngoingUpcomingAndPastEvents() {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tabs 0, 1 and 2 each begin with a different event, which shows that selecting a tab
        // replaces the list.
        assertEquals("Science exhibition", firstEventShown());
        tabs.getTabAt(1).select();
        assertEquals("Annual day", firstEventShown());
        tabs.getTabAt(2).select();
        assertEquals("Orientation", firstEventShown());
    }

    @Test
    public void aRowOpensItsDetails() {
        firstEventShown();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The rows are laid out first so that getChildAt(0) returns a row.
        NotificationListActivityTest.layout(rv);
        // The click goes to the row's linearLayout, and it must start EventDetailsActivity for
        // that event.
        rv.getChildAt(0).findViewById(R.id.linearLayout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
        assertEquals("Science exhibition", ((TextView) details.findViewById(R.id.tvEventName)).getText().toString());
        assertEquals("Main hall", ((TextView) details.findViewById(R.id.tvEventVenue)).getText().toString());
        assertEquals("Science department", ((TextView) details.findViewById(R.id.tvConductedBy)).getText().toString());
    }
}
