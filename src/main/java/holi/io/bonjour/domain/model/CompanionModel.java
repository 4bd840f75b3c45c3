/*
 * Mutable data holder for a label, an address and two flags, active and visible, read and written
 * through plain getters and setters that do no checking.
 */
package holi.io.bonjour.domain.model;

public class CompanionModel {

    String label;
    String address;
    boolean active;
    boolean visible;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
    public boolean getVisible() {
        return visible;
    }

    /**
     * The argument is stored in visible; active is left unchanged.
     */
    public void setVisible(boolean active) {
        this.visible = active;
    }
}
