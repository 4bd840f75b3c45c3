package holi.io.bonjour.presentation.http.entity.radio;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "head" object of a radio directory reply. Nothing reads its fields, so none are declared;
 * unknown keys are ignored and any JSON object parses into it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RadioHead {}
