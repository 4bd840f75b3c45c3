/*
 * Wraps a list of SpeechEntity items alongside ResponseEntity; the list stays null until setList
 * is called.
 */
package holi.io.bonjour.data.entity;

import java.util.List;

public class ConversationEntity extends ResponseEntity {

  List<SpeechEntity> list;

  public List<SpeechEntity> getList() {
    return list;
  }

  public void setList(List<SpeechEntity> list) {
    this.list = list;
  }
}
