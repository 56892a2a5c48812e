/*
 * apply() copies five switches into the static IS_SAVE_DRAFT fields of DraftHelper and clears
 * three more.
 */
package app.settings;

import app.messages.DraftHelper;

public final class RingSettings {
    public boolean cqrWebSocketFlag;
    public boolean ttsByTextFlag;
    public boolean fallbackOnlyForSIP;
    public boolean fallbackWithPremiumCall;
    public boolean sendCheckOnlineWithPremiumCall;

    /**
     * sendCheckOnlineWithPremiumCall goes to IS_SAVE_DRAFT_PRESERVED. The FILEPATH, FILETYPE and
     * EFFECT flags are always written false.
     */
    public final void apply() {
        // The other four pair by position: cqrWebSocketFlag to EMOJI, ttsByTextFlag to GROUP,
        // fallbackOnlyForSIP to CALLER and fallbackWithPremiumCall to USERGROUP. A fresh instance
        // clears all eight.
        DraftHelper.IS_SAVE_DRAFT_EMOJI = cqrWebSocketFlag;
        DraftHelper.IS_SAVE_DRAFT_GROUP = ttsByTextFlag;
        DraftHelper.IS_SAVE_DRAFT_CALLER = fallbackOnlyForSIP;
        DraftHelper.IS_SAVE_DRAFT_USERGROUP = fallbackWithPremiumCall;
        DraftHelper.IS_SAVE_DRAFT_FILEPATH = false;
        DraftHelper.IS_SAVE_DRAFT_EFFECT = false;
        DraftHelper.IS_SAVE_DRAFT_PRESERVED = sendCheckOnlineWithPremiumCall;
        DraftHelper.IS_SAVE_DRAFT_FILETYPE = false;
    }
}
