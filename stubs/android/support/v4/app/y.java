// Stand-in for the support library's FragmentManager under its obfuscated name; it hands on to
// the platform android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class y {
    final FragmentManager manager;

    public y(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public ak a() {
        return new ak(manager.beginTransaction());
    }

    /** Finds a fragment by its container id. */
    public o a(int id) {
        return (o) manager.findFragmentById(id);
    }

    /** Finds a fragment by its tag. */
    public o a(String tag) {
        return (o) manager.findFragmentByTag(tag);
    }
}
