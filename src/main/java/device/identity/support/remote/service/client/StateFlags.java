/*
 * Two process-wide static flags, both false until some code sets them.
 */
package device.identity.support.remote.service.client;

public class StateFlags {
    public static boolean primaryFlag;
    public static boolean secondaryFlag;
}
