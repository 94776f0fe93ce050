package cmn;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the ad SDK's view helper: sets a view's background.
 */
public final class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public void a(View view, Drawable background) {
        view.setBackground(background);
    }
}
