package com.elvalio.itelmobiledialer.contact.list;

/**
 * This basic indication for which kind of data the
 * list showing to user.
 *
 */
public enum ContactType {
  /**
   * Adapters keep one of these and pass it to every view holder they create.
   */
  ALL,
  APP,
  FAVORITE,
  BLOCKED,
  NOT_BLOCKED,
  APP_FOR_FORWARD,
  PBX,
  PBX_FROM_SERVER,
  DIAL_PAD,
}
