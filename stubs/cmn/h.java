package cmn;

/**
 * Stand-in for the ad SDK's package check: whether a package may leave out the description id. No
 * package may here.
 */
public final class h {
    private h() {
    }

    public static boolean b(String packageName) {
        return false;
    }
}
