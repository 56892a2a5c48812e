package databinding;

import android.view.View;
import android.widget.TextView;

import app.databinding.LayoutOnlyBinding;

/**
 * Binding of the push notification guide (activity_tutorial), as TutorialActivity reads it: the
 * three instruction texts. The mapper builds its subclass TutorialActivityBinding.
 */
public abstract class ActivityTutorialBinding extends LayoutOnlyBinding {
    public final TextView instructionBody1;
    public final TextView instructionBody2;
    public final TextView instructionBody3;

    protected ActivityTutorialBinding(View root, TextView instructionBody1, TextView instructionBody2, TextView instructionBody3) {
        super(root);
        this.instructionBody1 = instructionBody1;
        this.instructionBody2 = instructionBody2;
        this.instructionBody3 = instructionBody3;
    }
}
