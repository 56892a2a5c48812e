package androidx.camera.camera2.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.elvalio.itelmobiledialer.contact.picker.OnContactPickedListener;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.StatusListener;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;

import java.util.List;

/**
 * The app's callbacks under this name (an R8 lambda group), chosen by case number: 1 the frame
 * analyzer of the NID capture camera, 5 the More page's presence listener, 7 blocks the numbers
 * picked on the blocked-contacts screen, 11 lists the loaded members of a new broadcast list.
 */
public final class g_2 implements OnContactPickedListener, StatusListener, ImageAnalysis.Analyzer {
    public final Object owner;
    public final int caseNo;

    public g_2(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onContactPicked(List ids, List contacts) {
        switch (caseNo) {
            case 11: {
                // The members of a new broadcast list, loaded: the screen lists them.
                com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity activity =
                        (com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity) owner;
                activity.selectedContacts = new java.util.ArrayList<>(contacts);
                activity.adapter = new adapters.MemberListAdapter(activity.selectedContacts);
                activity.binding.memberList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
                activity.binding.memberList.setAdapter(activity.adapter);
                return;
            }
            case 7:
                // Each number goes to BlockedContactsManager as its own block request.
                for (Object id : ids) {
                    Intent intent = new Intent("CONTACT_BLOCK_ACTION");
                    intent.putExtra("BLOCK_CONTACT_NUMBER_EXTRA", (String) id);
                    SimpleBroadcaster.broadcast(intent);
                }
                return;
            default:
        }
    }

    /** Case 5: the More page's presence changed; its view model refreshes the page header. */
    @Override
    public void onStatusChanged() {
        switch (caseNo) {
            case 5:
                ((MoreFragment) owner).getViewModel().onFragmentResume();
                return;
            default:
        }
    }

    /**
     * Case 1: a camera frame of the NID capture. While the screen waits for a photo
     * (readyToTakePhoto), each frame, turned upright, replaces its source bitmap, from which the
     * take-photo button crops the page. The frame is always closed, so the camera hands over the
     * next one.
     */
    @Override
    public void analyze(ImageProxy image) {
        try {
            switch (caseNo) {
                case 1: {
                    NidCaptureXActivity activity = (NidCaptureXActivity) owner;
                    if (activity.readyToTakePhoto) {
                        Bitmap frame = image.toBitmap();
                        int rotation = image.getImageInfo().getRotationDegrees();
                        if (rotation != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotation);
                            frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
                        }
                        activity.sourceBitmap = frame;
                    }
                    break;
                }
                default:
            }
        } finally {
            image.close();
        }
    }
}
