/*
 * Inflates the code dialog's layout and keeps its root and code field; inflate is the only way to
 * get an instance, since the constructor is private.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nurutalk.app.R;

/** View binding of the one-time code dialog (dialog_otp): the code field. */
public final class DialogOtpBinding implements ViewBinding {

    public final View root;
    public final EditText etOtp;

    private DialogOtpBinding(View root, EditText etOtp) {
        this.root = root;
        this.etOtp = etOtp;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static DialogOtpBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied and the view is left
        // unattached, for the caller to attach.
        View root = inflater.inflate(R.layout.dialog_otp, null, false);
        return new DialogOtpBinding(root, root.findViewById(R.id.etOtp));
    }
}
