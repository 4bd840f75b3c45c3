/*
 * Empty JSON-bound type; any JSON object parses into it because unknown keys are ignored.
 */
package holi.io.bonjour.presentation.http.entity.picture;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Picture {}
