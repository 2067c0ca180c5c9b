package yaq;

/**
 * Stand-in for the outside method-hiding library: the real one runs method bodies that the ad network's code
 * keeps hidden under a number. Like the string helpers it has no key, so it runs nothing and gives each
 * hidden method the empty value of its kind.
 */
public class gdtadv {
    public static Object getobjresult(int id, int kind, Object... args) {
        return null;
    }

    public static void getVresult(int id, int kind, Object... args) {
        // a hidden body that returns nothing: nothing is run
    }

    public static int getIresult(int id, int kind, Object... args) {
        return 0;
    }

    public static boolean getZresult(int id, int kind, Object... args) {
        return false;
    }
}
