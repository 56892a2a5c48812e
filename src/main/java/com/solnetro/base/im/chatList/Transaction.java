package com.solnetro.base.im.chatList;

/** Work that runs inside one database transaction (see Executor.sqlTransaction). */
public interface Transaction<T> {
    T transact();
}
