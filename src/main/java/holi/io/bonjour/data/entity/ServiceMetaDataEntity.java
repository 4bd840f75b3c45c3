/*
 * An abstract base type with no members, extended by ServiceNestMetaDataEntity and
 * ServiceSleepCompanionMetaDataEntity.
 */
package holi.io.bonjour.data.entity;

public abstract class ServiceMetaDataEntity {

}
