/*
 * A process-wide singleton keeping the online user count. setOnlineUserNumber calls each listener
 * synchronously, in registration order, on the calling thread.
 */
package com.drabefen.manager.model;

import java.util.ArrayList;
import java.util.List;

public class UserModel {
    private static final UserModel INSTANCE = new UserModel();

    private final List<SimpleUserStateChangedListener> listeners = new ArrayList<>();
    private int onlineUserNumber;

    public static UserModel getInstance() {
        return INSTANCE;
    }

    public int getOnlineUserNumber() {
        return onlineUserNumber;
    }

    public void setOnlineUserNumber(int onlineUserNumber) {
        this.onlineUserNumber = onlineUserNumber;
        // Every call notifies, even when the count is unchanged; a listener must not add or remove
        // listeners here, or iterating the ArrayList throws ConcurrentModificationException.
        for (SimpleUserStateChangedListener listener : listeners) {
            listener.onMeetingUserNumberChanged(onlineUserNumber);
        }
    }

    public void addUserStateChangedListener(SimpleUserStateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeUserStateChangedListener(SimpleUserStateChangedListener listener) {
        // Removes only the first match, so a listener added twice is still called once after one
        // removal.
        listeners.remove(listener);
    }

    /**
     * A class with an empty callback, so subclasses override only what they need.
     */
    public static class SimpleUserStateChangedListener {
        public void onMeetingUserNumberChanged(int userNumber) {
        }
    }
}
