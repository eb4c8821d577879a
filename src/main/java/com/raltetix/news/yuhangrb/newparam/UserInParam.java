/*
 * Login request parameters: user name and password, set through setters and exposing no getters.
 */
package com.raltetix.news.yuhangrb.newparam;

public class UserInParam  {
    private String UserName;
    private String Password;

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
