/*
 * Wraps a list of BonjourEntity records alongside the ResponseEntity fields; the list stays null
 * until setList is called.
 */
package holi.io.bonjour.data.entity;

import java.util.List;

public class BonjourListEntity extends ResponseEntity {

  List<BonjourEntity> list;

  public List<BonjourEntity> getList() {
    return list;
  }

  public void setList(List<BonjourEntity> list) {
    this.list = list;
  }
}
