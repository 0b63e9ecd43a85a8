package com.galbevex.thd;

import android.app.Activity;

import org.junit.Test;

/**
 * The README's start command: does the host's part (starts the server stand-in, boots App and the
 * launcher under Robolectric, lets the main looper run) and prints where the app lands and the
 * texts it shows.
 */
public class StartApp extends AppTestCase {
    @Test
    public void start() {
        Activity landed = launch();
        settle();
        System.out.println("Landed on " + landed.getClass().getSimpleName() + ", showing: " + texts(landed));
    }
}
