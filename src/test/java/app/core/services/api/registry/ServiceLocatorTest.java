/*
 * Starts the program through Session and then asks ServiceLocator for three interfaces. The first
 * two must resolve to the named implementation classes, and the third to any non-null object.
 */
package app.core.services.api.registry;

import static org.junit.Assert.assertTrue;

import com.fcxx.blob.hcdpp.ug.mig.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.core.services.api.registry.service.AdBannerView;
import app.core.services.api.registry.service.SimService;
import app.ui.feature.service.ExitServiceImpl;
import core.runtime.service.registry.api.core.LoaderService;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {
    @Test
    public void registriesServeByInterface() {
        // The session's report text is not needed here, so it goes to a buffer that nothing reads.
        new Session(new PrintStream(new ByteArrayOutputStream())).start();
        assertTrue(ServiceLocator.get(AdBannerView.class) instanceof ExitServiceImpl);
        assertTrue(ServiceLocator.get(LoaderService.class) instanceof app.image.loader.module.PlaceholderStub);
        assertTrue(ServiceLocator.get(SimService.class) != null);
    }
}
