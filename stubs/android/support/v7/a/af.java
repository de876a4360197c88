package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the support library's alert dialog builder (shrunk name), handing on to the
 * framework's AlertDialog.Builder.
 */
public class af {

    private final AlertDialog.Builder builder;

    public af(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Title. */
    public af a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** Title from a string resource. */
    public af a(int title) {
        builder.setTitle(title);
        return this;
    }

    /** Message. */
    public af b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** Content view. */
    public af b(View view) {
        builder.setView(view);
        return this;
    }

    /** Positive button. */
    public af a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Negative button. */
    public af b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** List items. */
    public af a(CharSequence[] items, DialogInterface.OnClickListener listener) {
        builder.setItems(items, listener);
        return this;
    }

    /** Shows the dialog. */
    public AlertDialog c() {
        return builder.show();
    }
}
