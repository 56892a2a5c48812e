package media;

import com.solnetro.base.data.mime.MimeType;

import java.util.Arrays;
import java.util.List;

/** The page of the media details screen that lists the chat's pictures, videos and GIFs. */
public final class MediaFragment extends ChatContentFragment {

    @Override
    protected List<MimeType> mimeTypes() {
        return Arrays.asList(MimeType.Image, MimeType.Video, MimeType.GIF);
    }

    @Override
    protected boolean showThumbnail() {
        return true;
    }
}
