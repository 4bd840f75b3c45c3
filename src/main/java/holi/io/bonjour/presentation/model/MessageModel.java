package holi.io.bonjour.presentation.model;

import java.util.Date;

/**
 * Chat message for chatkit, with all four values null until their setters run. c() returns the
 * Sender passed to setUser, and d() returns the creation time.
 */
public class MessageModel implements com.stfalcon.chatkit.a.a.a_2 {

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
    public String a() {
        return id;
    }

    @Override
    public String b() {
        return text;
    }

    @Override
    public com.stfalcon.chatkit.a.a.b_2 c() {
        return user;
    }

    @Override
    public Date d() {
        return createdAt;
    }
}
