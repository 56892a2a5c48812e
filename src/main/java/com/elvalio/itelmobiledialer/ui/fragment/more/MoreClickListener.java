package com.elvalio.itelmobiledialer.ui.fragment.more;

/**
 * The host of the More page's items. The item click (ClickDispatcher action 9) takes the holder's
 * listener as the MoreFragment that opens the chosen screen.
 */
public interface MoreClickListener {
}
