/*
 * Guide reply: the inherited success and error flags plus the guide entries.
 */
package holi.io.bonjour.data.entity;

import java.util.List;

public class GuideResponseEntity extends ResponseEntity {

  List<GuideEntity> guide;

  public List<GuideEntity> getGuide() {
    return guide;
  }
}
