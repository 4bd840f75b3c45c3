// Stand-in for ChatKit's user model interface IUser, written from the app's Sender.
package com.stfalcon.chatkit.commons.models;

public interface IUser {

    String getId();

    String getName();
}
