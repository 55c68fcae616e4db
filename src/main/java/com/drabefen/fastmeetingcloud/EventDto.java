/*
 * Carries an integer event type, fixed at construction, for posting on EventBus.
 */
package com.drabefen.fastmeetingcloud;

public class EventDto {
    public static class BaseDto {
        private final int type;

        public BaseDto(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
