package com.fcxx.blob.hcdpp.ug.mig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program from the command line and carries out the steps given in -Dsteps, for example
 * mvn -q test -Dtest=Launch -Dsteps="click:login;wait:2000;back"
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        Session session = new Session(System.out).start();
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                session.step(step.trim());
            }
        }
    }
}
