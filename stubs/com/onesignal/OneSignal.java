package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push service, which no registry serves. init() only records the
 * settings it was started with; no notification is ever received.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    private static Builder initBuilder;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * The settings of the last init(), or null before it.
     */
    public static Builder getInitBuilder() {
        return initBuilder;
    }

    public static class Builder {
        public OSInFocusDisplayOption inFocusDisplayOption;
        public boolean unsubscribeWhenNotificationsAreDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            inFocusDisplayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            initBuilder = this;
        }
    }
}
