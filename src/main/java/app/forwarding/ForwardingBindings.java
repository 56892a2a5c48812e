/*
 * Pairs the forwarding fragment with its view model as the layout's handler variable; the
 * constructor throws on a null fragment or view model.
 */
package app.forwarding;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardingBindings {

  public final ForwardingNumberFragment fragment;
  public final ForwardingViewModel viewModel;

  public ForwardingBindings(ForwardingNumberFragment fragment,
                            ForwardingViewModel viewModel) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    this.fragment = fragment;
    this.viewModel = viewModel;
  }



}
