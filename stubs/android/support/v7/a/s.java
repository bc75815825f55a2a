// Stand-in for the support library's alert dialog under its obfuscated name: a platform
// AlertDialog that t builds.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;

public class s extends AlertDialog {
    s(Context context) {
        super(context);
    }
}
