package com.elvalio.itelmobiledialer.service.dialerService;

/**
 * Work that screens hand to the running dialer service through its event handler
 * (app.tasks.DialerTaskDispatcher): fetch a number's profile picture (number, picture hash), or
 * store a number as an app user (number).
 */
public enum DialerServiceTasks {
    DownloadProfilePicture,
    AddSubscriber
}
