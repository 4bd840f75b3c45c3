package holi.io.bonjour.presentation.http.entity.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "account" object of a login reply. Nothing reads its fields, so none are declared; unknown
 * keys are ignored and any JSON object parses into it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginAccount {}
