package cmn;

import android.content.res.Resources;

/**
 * Stand-in for the ad SDK's unit helper: dp to pixels with the display's density.
 */
public final class m {
    private m() {
    }

    public static int b(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
