package media;

import com.solnetro.base.data.mime.MimeType;

import java.util.Arrays;
import java.util.List;

/** The page of the media details screen that lists the chat's links. */
public final class LinksFragment extends ChatContentFragment {

    @Override
    protected List<MimeType> mimeTypes() {
        return Arrays.asList(MimeType.Link);
    }

    @Override
    protected boolean showThumbnail() {
        return false;
    }
}
