/*
 * Keeps the string passed to its constructor for getString, and login returns one fixed text.
 */
package com.brivelix.modules.main;

public class LoginSucceed{

    private String mString;

    public LoginSucceed(String string) {
        mString = string;
    }

    public String getString() {
        return mString;
    }

    public String login() {
        return "登陆成功啦";
    }
}
