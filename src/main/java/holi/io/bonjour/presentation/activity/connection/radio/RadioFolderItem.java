/*
 * Carries no data of its own; its class alone makes the adapter draw the row as a folder.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

public class RadioFolderItem extends RadioItem {
}
