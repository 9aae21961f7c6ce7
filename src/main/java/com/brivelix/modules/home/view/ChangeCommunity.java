/*
 * Event carrying a community name; HomeFragment reloads its whole feed whenever one is posted on
 * RxBus.
 */
package com.brivelix.modules.home.view;

public class ChangeCommunity {
    public String communityName;

    public ChangeCommunity(String communityName) {
        this.communityName = communityName;
    }
}
