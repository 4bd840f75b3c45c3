/*
 * Holds a long date, an asr string and an IntentEntity through plain accessors. The date reads 0
 * and the other two fields read null until they are set.
 */
package holi.io.bonjour.data.entity;

public class SpeechEntity {

  long date;
  String asr;
  IntentEntity intent;

  public long getDate() {
    return date;
  }

  public void setDate(long date) {
    this.date = date;
  }

  public String getAsr() {
    return asr;
  }

  public void setAsr(String asr) {
    this.asr = asr;
  }

  public IntentEntity getIntent() {
    return intent;
  }

  public void setIntent(IntentEntity intent) {
    this.intent = intent;
  }
}
