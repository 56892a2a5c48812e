package app.databinding;

import android.view.View;

/** Binding of the layout fragment_choose_roaming_package; its screen looks its views up itself. */
public class FragmentChooseRoamingPackageBinding extends LayoutOnlyBinding {

    public FragmentChooseRoamingPackageBinding(View root) {
        super(root);
    }
}
