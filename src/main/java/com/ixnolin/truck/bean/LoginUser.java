package com.ixnolin.truck.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The last login of a user on this device, keyed by the user id. The password column keeps no
 * password: it holds "*" while the user is logged in and "" after log-out.
 */
@Table(name = "LoginUser")
public class LoginUser {
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    @Column(name = "loginName")
    private String loginName;
    @Column(name = "userName")
    private String userName;
    @Column(name = "password")
    private String password;
    @Column(name = "token")
    private String token;

    public LoginUser() {
    }

    public LoginUser(String id, String loginName, String userName, String password, String token) {
        this.id = id;
        this.loginName = loginName;
        this.userName = userName;
        this.password = password;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
