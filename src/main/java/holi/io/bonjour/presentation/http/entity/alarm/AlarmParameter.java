/*
 * Abstract type with no members, so it cannot be instantiated directly.
 */
package holi.io.bonjour.presentation.http.entity.alarm;

public abstract class AlarmParameter {
}
