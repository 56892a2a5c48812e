/*
 * Describes one More tile: which option it stands for, whether it is enabled, and its string and
 * drawable resource ids. Two tiles compare equal by these values alone.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more;

import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions;

public final class MoreItem {

    public final MorePageOptions type;
    public final boolean enabled;
    public final int titleRes;
    public final int drawableRes;

    public MoreItem(MorePageOptions type, boolean enabled, int titleRes, int drawableRes) {
        this.type = type;
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, in the usual form ((h*31 + e)*31 +
        // t)*31 + d. Here h is the type's hash, e is 1 when enabled and 0 otherwise, t is the
        // title id and d is the drawable id.
        return Integer.hashCode(drawableRes) + (((type.hashCode() * 31 + (enabled ? 1 : 0)) * 31) + Integer.hashCode(titleRes)) * 31;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoreItem)) {
            return false;
        }
        MoreItem moreItem = (MoreItem) other;
        return this.type == moreItem.type &&
                enabled == moreItem.enabled &&
                titleRes == moreItem.titleRes &&
                drawableRes == moreItem.drawableRes;
    }

    @Override
    public String toString() {
        return "MoreItem(type=" + this.type + ", enabled=" + enabled + ", titleRes=" + titleRes + ", drawableRes=" + drawableRes + ")";
    }

}
