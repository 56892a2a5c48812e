/*
 * Shows a swipeable full-screen pager of a chat's images and videos. onCreate reads the file path,
 * caller id, number and group id from the extras. It sends the same storage-permission broadcast
 * and chat window event as the single image preview, then sets up the pager. A non-null group id
 * makes the chat a group and selects the group query; otherwise the number is the target. The
 * repository result is observed with MediaListObserver, which is given the pager adapter that
 * wraps mediaList.
 */
package com.elvalio.itelmobiledialer.chat.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import chatadapter.MediaListObserver;

import com.google.android.gms.internal.mlkit_vision_common.ChatWindowEventPoster;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.elvalio.itelmobiledialer.customview.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import media.MediaPagerAdapter;

import payment.CardPaymentHelper;

import previewsupport.ImagePreviewViewModel;
import previewsupport.OpenWithClickListener;

import timber.log.Timber;

public class ImagePreviewAndDownloadActivity extends BaseActivity {
    public final static int startIndex = 0;
    public HackyViewPager mediaPager;
    public ProgressBar progressBar;
    public String filePath = "", callerId = "", groupId, number;
    /**
     * A raw list passed to the MediaPagerAdapter when it is created in onCreate.
     */
    public List mediaList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Timber.e("ImagePreview_Showing");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_image_preview);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            filePath = bundle.getString("FILE_PATH");
            callerId = bundle.getString("CALLER_ID");
            number = bundle.getString("NUMBER");
            groupId = bundle.getString("GROUP_ID");
        }
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
        SimpleBroadcaster.broadcast(intent);
        ChatWindowEventPoster.post(ChatWindowEvent.GrantedStoragePermission);

        progressBar = (ProgressBar) findViewById(R.id.image_preview_progress);
        mediaPager = (HackyViewPager) findViewById(R.id.media_pager);
        // Keeps one page on each side of the current page built.
        mediaPager.setOffscreenPageLimit(1);
        mediaPager.addOnPageChangeListener(new CardPaymentHelper());

        boolean isGroup;
        String target;
        // When both are present, the group id wins over the number.
        isGroup = (groupId != null);
        target = isGroup ? groupId : number;

        // With neither a group id nor a number, no adapter is set and the pager stays empty.
        if (target != null) {
            MediaPagerAdapter mediaPagerAdapter;
            mediaPagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), mediaList);
            Timber.d("MediaPager Log 1");
            mediaPager.setAdapter(mediaPagerAdapter);
            // Creates or fetches the view model scoped to this activity.
            new ViewModelProvider(this).get(ImagePreviewViewModel.class);
            // Images and videos of this chat fill the pager
            ArrayList<MimeType> mimeTypes = new ArrayList<>();
            mimeTypes.add(MimeType.Image);
            mimeTypes.add(MimeType.Video);
            (isGroup ? MessageRepo.get().getImagePreviewInfoListByGroupId(target, mimeTypes)
                    : MessageRepo.get().getImagePreviewInfoListByNumber(target, mimeTypes))
                    .observe(this, new MediaListObserver(1, this, mediaPagerAdapter));
        }
    }

    /**
     * Installs an OpenWithClickListener on the button each time it is called; that listener then
     * handles later clicks.
     */
    public void openWithButton(View view) {
        ImageView openWithButton = findViewById(R.id.open_with_button);
        openWithButton.setOnClickListener(new OpenWithClickListener(this));
    }

    public void onClose(View view) {
        finish();
    }
}
