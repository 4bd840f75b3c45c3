package holi.io.bonjour.data.entity;

/**
 * What the clock understood in a conversation entry: the action and the speech.
 */
public class IntentEntity {

  String action;
  String speech;

  public String getAction() {
    return action;
  }

  public String getSpeech() {
    return speech;
  }
}
