/*
 * Builds three parallel lists, one entry per add() call, and publish() then copies them with
 * toList into new Lists in PresenceStates. Adding entries after publish does not change what was
 * already published. For example, add(1, "Busy", true) followed by publish() sets states to [1],
 * stateTexts to ["Busy"], stateVisible to [true] and stateLabels to [getState(1).getText()].
 */
package app.settings;

import checks.NullChecks;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Collects presence states and publishes them to PresenceStates.
public final class PresenceList {
    public final ArrayList ids = new ArrayList();
    public final ArrayList names = new ArrayList();
    public final ArrayList available = new ArrayList();

    public final void add(int id, String displayName, boolean visible) {
        // A null name fails here, before any list grows, so the three lists keep the same length.
        NullChecks.checkNotNull(displayName, "displayName");

        ids.add(Integer.valueOf(id));
        names.add(displayName);
        available.add(Boolean.valueOf(visible));
    }

    public final void publish() {
        List previousStates = PresenceStates.states;
        ArrayList idList = ids;
        List stateList = kotlin.collections.CollectionsKt.toList(idList);
        NullChecks.checkNotNull(stateList, "<set-?>");
        PresenceStates.states = stateList;

        // collectionSizeOrDefault only presizes the list; it uses ten when the size is unknown.
        ArrayList labels = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(idList, 10));
        Iterator iterator = idList.iterator();
        while (iterator.hasNext()) {
            // Each id becomes its label through PresenceState.getState(id).getText(). stateLabels
            // is rebuilt from the ids, not from the names, which go to stateTexts.
            int state = ((Number) iterator.next()).intValue();
            labels.add(PresenceState.getState(state).getText());
        }
        PresenceStates.stateLabels = labels;
        List nameList = kotlin.collections.CollectionsKt.toList(names);
        NullChecks.checkNotNull(nameList, "<set-?>");
        PresenceStates.stateTexts = nameList;
        List visibleList = kotlin.collections.CollectionsKt.toList(available);
        NullChecks.checkNotNull(visibleList, "<set-?>");
        PresenceStates.stateVisible = visibleList;
    }
}
