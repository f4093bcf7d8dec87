package com.ixnolin.truck.bean;

/**
 * A renewed session token.
 */
public class UpToken {
    private long userId;
    private String newToken;

    public UpToken(long userId, String newToken) {
        this.userId = userId;
        this.newToken = newToken;
    }

    public long getUserId() {
        return userId;
    }

    public String getNewToken() {
        return newToken;
    }
}
