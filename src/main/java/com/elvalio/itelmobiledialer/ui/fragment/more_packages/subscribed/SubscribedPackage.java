package com.elvalio.itelmobiledialer.ui.fragment.more_packages.subscribed;

/** One package the account has subscribed to, as the subscribed-packages list holds it. */
public final class SubscribedPackage {
}
