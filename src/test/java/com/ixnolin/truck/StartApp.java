package com.ixnolin.truck;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: opens the launcher and prints the first screen a person sees. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() {
        Activity screen = Screens.launch();
        System.out.println("SCREEN " + screen.getClass().getName());
        for (String text : Screens.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
