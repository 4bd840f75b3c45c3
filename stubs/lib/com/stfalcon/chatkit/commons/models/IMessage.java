// Stand-in for ChatKit's message model interface IMessage, written from the app's MessageModel.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {

    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
