package com.lanvitra.data.model;

/**
 * Body of a webinar registration, sent as JSON. The names stay null when no user profile is
 * stored.
 */
public class WebinarInfo {

    private String webinarId;
    private String firstName;
    private String lastName;
    private String email;

    public void setWebinarId(String webinarId) {
        this.webinarId = webinarId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
