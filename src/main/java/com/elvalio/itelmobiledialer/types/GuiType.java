package com.elvalio.itelmobiledialer.types;

/**
 * The look a screen is drawn in; ViewConfig holds one per screen and AppConfig.guiType the app's.
 */
public enum GuiType {
    Base, Agni, Ajura, Alaap, Amber, CallMama, CybTel, STV, Salute, TCell, TelePort, Vertex
}
