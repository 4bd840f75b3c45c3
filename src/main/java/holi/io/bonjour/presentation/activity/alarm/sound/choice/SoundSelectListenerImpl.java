/*
 * Selection listener that keeps a reference to the adapter whose row it is attached to.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.choice;

final class SoundSelectListenerImpl implements SelectListener {

    private final SoundAdapter adapter;

    SoundSelectListenerImpl(SoundAdapter adapter)
    {
        this.adapter = adapter;
    }
}
