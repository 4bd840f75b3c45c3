package holi.io.bonjour.presentation.http.entity.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A device entry, used by Profile.device and DeviceRegisterResponse.list. Nothing reads its
 * fields, so none are declared; unknown keys are ignored and any JSON object parses into it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceRegisterRequest {}
