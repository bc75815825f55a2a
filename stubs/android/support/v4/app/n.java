// Stand-in for the support library's DialogFragment under an obfuscated name; it hands on to
// the platform android.app.DialogFragment.
package android.support.v4.app;

import android.app.DialogFragment;

public class n extends DialogFragment {

    /** Sets the target fragment. */
    public void a(o target, int requestCode) {
        setTargetFragment(target, requestCode);
    }

    /** Shows the dialog. */
    public void a(y manager, String tag) {
        show(manager.manager, tag);
    }
}
