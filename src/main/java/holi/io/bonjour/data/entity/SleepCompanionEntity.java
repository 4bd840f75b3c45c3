package holi.io.bonjour.data.entity;

/**
 * One sleep companion bulb. The reply's selected list carries only mac; the client sets the
 * selected flag of each bulb from it.
 */
public class SleepCompanionEntity {

  String mac;
  String name;
  boolean selected;

  public String getMac() {
    return mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
