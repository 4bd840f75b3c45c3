/*
 * Interface with no members, implemented by BaseQueueHelper and held in QueueAdapter.helper.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.queue;

public interface QueueHelper {

}
