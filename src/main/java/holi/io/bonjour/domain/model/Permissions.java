package holi.io.bonjour.domain.model;

/**
 * The music flags of the next alarm: read is deezer, write spotify, admin radio and execute
 * radio_news.
 */
public class Permissions {

    boolean read;
    boolean write;
    boolean admin;
    boolean execute;

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setWrite(boolean write) {
        this.write = write;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setExecute(boolean execute) {
        this.execute = execute;
    }

    public boolean canRead() {
        return read;
    }

    public boolean canWrite() {
        return write;
    }

    public boolean canExecute() {
        return execute;
    }

    public boolean isAdmin() {
        return admin;
    }
}
