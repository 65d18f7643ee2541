/*
 * Launches the app from its launcher intent and waits until some RecyclerView on the first screen
 * has a row. It then prints the text of each shown, non-empty TextView, which gives a console view
 * of that screen.
 */
package com.dallavan.hospitalch;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;

/**
 * Starts the app as the launcher does, against the backend stand-in, and prints what the
 * launcher screen shows: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = launcher();
        System.out.println("Backend stand-in at " + backend().baseUrl() + ", launcher activity " + launch.getComponent().getClassName());
        // The class named by the launcher intent is loaded by reflection, so whichever activity
        // the manifest marks as launcher gets started.
        @SuppressWarnings("unchecked")
        Activity screen = start((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        View root = screen.getWindow().getDecorView();
        // views collects matching views into the list it is given; the wait ends once any list has
        // a child.
        idleUntil(() -> views(root, RecyclerView.class, new ArrayList<>()).stream().anyMatch(list -> list.getChildCount() > 0));
        for (TextView text : views(root, TextView.class, new ArrayList<>())) {
            if (text.isShown() && text.getText().length() > 0) {
                System.out.println(text.getText());
            }
        }
    }
}
