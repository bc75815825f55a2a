// Stand-in for the support library's FragmentTransaction under its obfuscated name; it hands
// on to the platform android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class ak {
    private final FragmentTransaction transaction;

    ak(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds a fragment. */
    public ak a(int containerId, o fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /** Replaces the container's fragment. */
    public ak b(int containerId, o fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }
}
