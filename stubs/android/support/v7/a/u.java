// Stand-in for the support library's app-compat activity under its obfuscated name; it hands on
// to the platform Activity, its action bar and its FragmentManager.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.y;
import android.support.v7.widget.Toolbar;

public class u extends Activity {

    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the activity has none. */
    public a g() {
        // Wraps the action bar anew on each call; the support library keeps one action bar.
        return getActionBar() == null ? null : new a(getActionBar());
    }

    /** The activity's fragment manager. */
    public y f() {
        return new y(getFragmentManager());
    }
}
