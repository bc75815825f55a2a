// Stand-in for the support library's alert dialog builder under its obfuscated name; it sets
// up the platform AlertDialog s.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;

public class t {
    private final s dialog;

    public t(Context context) {
        dialog = new s(context);
    }

    /** The message, from a string resource. */
    public t a(int messageId) {
        dialog.setMessage(dialog.getContext().getText(messageId));
        return this;
    }

    public t a(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** The positive button, with its text from a string resource. */
    public t a(int textId, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialog.getContext().getText(textId), listener);
        return this;
    }

    /** Creates the dialog. */
    public s b() {
        // Gives the dialog made in the constructor on each call; the library's builder makes a new
        // one.
        return dialog;
    }
}
