/*
 * A process-wide singleton holding the meeting name; titleShowsNameAndUserNumber expects a null
 * name to appear in the title as "null".
 */
package com.drabefen.manager.model;

public class MeetingModel {
    private static final MeetingModel INSTANCE = new MeetingModel();

    private String meetingName;

    public static MeetingModel getInstance() {
        return INSTANCE;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }
}
