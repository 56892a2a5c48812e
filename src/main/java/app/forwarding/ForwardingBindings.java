package app.forwarding;

import app.util2.b_2;

/**
 * Layout handler object. It keeps the fragment that DialogClickListener finishes.
 */
public final class ForwardingBindings {

  public final ForwardingNumberFragment fragment;
  public final ForwardingViewModel viewModel;

  public ForwardingBindings(ForwardingNumberFragment fragment,
                            ForwardingViewModel viewModel) {
    b_2.h(fragment, "fragment");
    b_2.h(viewModel, "viewModel");
    this.fragment = fragment;
    this.viewModel = viewModel;
  }



}
