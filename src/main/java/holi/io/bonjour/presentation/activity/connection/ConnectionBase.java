/*
 * Empty abstract base type with no members.
 */
package holi.io.bonjour.presentation.activity.connection;

public abstract class ConnectionBase {
}
