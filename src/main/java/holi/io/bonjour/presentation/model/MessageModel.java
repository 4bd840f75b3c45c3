package holi.io.bonjour.presentation.model;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.Date;

/**
 * Chat message for chatkit, with all four values null until their setters run. getUser() returns the
 * Sender passed to setUser, and getCreatedAt() returns the creation time.
 */
public class MessageModel implements IMessage {

    private String id;
    private String text;
    private Sender user;
    private Date createdAt;

    public MessageModel() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(Sender user) {
        this.user = user;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public IUser getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }
}
