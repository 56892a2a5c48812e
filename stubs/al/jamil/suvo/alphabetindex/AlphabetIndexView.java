// Stand-in for the third-party alphabet index view (al.jamil.suvo.alphabetindex), which Maven Central does not serve; only the members the app calls.
package al.jamil.suvo.alphabetindex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * A column of letters beside a list: touching a letter scrolls the target list to the first entry
 * of that letter.
 */
public class AlphabetIndexView extends LinearLayout {
    private RecyclerView target;
    private Map<String, Integer> firstIndex;

    public AlphabetIndexView(Context context) {
        this(context, null);
    }

    public AlphabetIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /** The list that this index scrolls. */
    public void setTarget(RecyclerView target) {
        this.target = target;
    }

    /** Shows these letters; firstIndex gives each letter's first position in the target list. */
    public void a(Map<String, Integer> firstIndex, List<String> letters) {
        this.firstIndex = firstIndex;
        removeAllViews();
        for (String letter : letters) {
            TextView view = new TextView(getContext());
            view.setText(letter);
            view.setGravity(Gravity.CENTER);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0 || firstIndex == null || target == null) {
            return super.onTouchEvent(event);
        }
        int row = (int) (event.getY() * getChildCount() / Math.max(1, getHeight()));
        row = Math.max(0, Math.min(getChildCount() - 1, row));
        Integer position = firstIndex.get(((TextView) getChildAt(row)).getText().toString());
        if (position != null) {
            if (target.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) target.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            } else {
                target.scrollToPosition(position);
            }
        }
        return true;
    }
}
