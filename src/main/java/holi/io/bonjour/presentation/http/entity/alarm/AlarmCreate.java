/*
 * Empty ResponseEntity subclass; it carries only what its parent class defines.
 */
package holi.io.bonjour.presentation.http.entity.alarm;

import holi.io.bonjour.presentation.http.entity.ResponseEntity;

public class AlarmCreate extends ResponseEntity {

}
