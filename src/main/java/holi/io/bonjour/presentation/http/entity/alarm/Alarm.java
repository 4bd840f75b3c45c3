package holi.io.bonjour.presentation.http.entity.alarm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "alarm" object of the next-alarm reply (AlarmNext). Nothing reads its fields, so none are
 * declared; unknown keys are ignored and any JSON object parses into it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Alarm {}
