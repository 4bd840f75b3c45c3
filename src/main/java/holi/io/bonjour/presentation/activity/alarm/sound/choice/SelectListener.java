/*
 * Marker type given to each sound row for selection; it declares no methods.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.choice;

public interface SelectListener {
}
