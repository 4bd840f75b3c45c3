/*
 * Holds a Collection of ExampleEntity items. Unlike its neighbours, it does not extend
 * ResponseEntity, and the collection may be null.
 */
package holi.io.bonjour.data.entity;

import java.util.Collection;

public class ExampleListEntity {

  Collection<ExampleEntity> examples;

  public Collection<ExampleEntity> getExamples() {
    return examples;
  }

  public void setExamples(Collection<ExampleEntity> examples) {
    this.examples = examples;
  }

}
