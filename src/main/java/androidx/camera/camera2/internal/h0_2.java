package androidx.camera.camera2.internal;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * App code that R8 placed in a CameraX package: page mappers of the app's paged lists, picked by
 * case number.
 */
@SuppressWarnings("rawtypes")
public final class h0_2 implements Function {
    private final int caseNo;

    public h0_2(int caseNo) {
        this.caseNo = caseNo;
    }

    @Override
    public Object apply(Object input) {
        List<?> page = (List<?>) input;
        switch (caseNo) {
            case 12: {
                // A page of stored messages, as the important messages list shows them.
                List<Object> items = new ArrayList<>(page.size());
                for (Object message : page) {
                    items.add(com.solnetro.base.data.util.Message.from((com.solnetro.base.data.db.entities.message.Message) message));
                }
                return items;
            }
            default:
                throw new IllegalStateException("h0_2: unknown case " + caseNo);
        }
    }
}
