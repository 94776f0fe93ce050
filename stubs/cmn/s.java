package cmn;

import android.widget.ImageView;

/**
 * Stand-in for the ad SDK's icon loader. There is no network here, so no icon is fetched and the
 * view is left as it is.
 */
public final class s {
    private s() {
    }

    public static void b(ImageView view, String iconUrl) {
    }
}
