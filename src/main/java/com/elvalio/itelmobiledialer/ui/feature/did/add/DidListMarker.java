/*
 * Empty marker interface that declares nothing for implementers to supply.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add;

public interface DidListMarker {
}
