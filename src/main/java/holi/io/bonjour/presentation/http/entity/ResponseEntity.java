package holi.io.bonjour.presentation.http.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Base of the server replies: every reply carries "success" and, when it failed, "error".
 * Unknown keys are ignored so subclasses only declare what they read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseEntity {

    boolean success;
    String error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "ResponseEntity{" +
                "success=" + success +
                ", error='" + getError() + '\'' +
                '}';
    }
}
