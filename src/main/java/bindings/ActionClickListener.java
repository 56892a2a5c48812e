package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;
import maps.WebRTCPeerObserver;

/**
 * Binding of the layout activity_add_event (AddEventActivity): the event's title, text and date,
 * its place (pick, change, the place picked and its map), and the back and done buttons.
 */
public class ActionClickListener extends LayoutOnlyBinding {
    public final View root;
    public final View backButton;
    public final EditText titleInput;
    public final EditText contentInput;
    public final TextView dateText;
    public final View pickLocationButton;
    public final View changeLocationButton;
    public final TextView selectedLocationView;
    public final WebRTCPeerObserver mapView;
    public final View doneButton;

    public ActionClickListener(View root) {
        super(root);
        this.root = root;
        backButton = root.findViewById(R.id.backButton);
        titleInput = root.findViewById(R.id.titleInput);
        contentInput = root.findViewById(R.id.contentInput);
        dateText = root.findViewById(R.id.dateText);
        pickLocationButton = root.findViewById(R.id.pickLocationButton);
        changeLocationButton = root.findViewById(R.id.changeLocationButton);
        selectedLocationView = root.findViewById(R.id.selectedLocationView);
        mapView = root.findViewById(R.id.mapView);
        doneButton = root.findViewById(R.id.doneButton);
    }
}
