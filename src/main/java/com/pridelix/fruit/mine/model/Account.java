/*
 * Holds the three text values of a login attempt: user name, password and a remember-me flag kept
 * as a string, all set together through the single constructor. Lombok's @Data supplies equals,
 * hashCode and toString, while the hand-written accessors take the place of the ones it would
 * otherwise generate.
 */
package com.pridelix.fruit.mine.model;

import lombok.Data;

@Data
public class Account {
    private String username;

    private String password;

    private String rememberMe;
    public Account(String username, String password, String rememberMe) {
        this.username = username;
        this.password = password;
        this.rememberMe = rememberMe;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(String rememberMe) {
        this.rememberMe = rememberMe;
    }

}
