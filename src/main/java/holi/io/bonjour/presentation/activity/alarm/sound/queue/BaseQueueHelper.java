/*
 * Empty class that implements QueueHelper, which itself declares no members.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.queue;

public class BaseQueueHelper  implements QueueHelper{

}
