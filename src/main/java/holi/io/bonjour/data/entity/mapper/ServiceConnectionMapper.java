/*
 * Declares ServiceConnectionMapper in the mapper package; the class has no members.
 */
package holi.io.bonjour.data.entity.mapper;

public class ServiceConnectionMapper {
}
