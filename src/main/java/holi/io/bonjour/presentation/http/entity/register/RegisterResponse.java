/*
 * Jackson-bound registration response that adds an account and a companion token to the fields
 * ResponseEntity provides; unknown JSON properties are ignored.
 */
package holi.io.bonjour.presentation.http.entity.register;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import holi.io.bonjour.presentation.http.entity.ResponseEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterResponse extends ResponseEntity {

    RegisterAccount account;
    RegisterCompanionToken companionToken;

    public RegisterAccount getAccount() {
        return account;
    }

    public void setAccount(RegisterAccount account) {
        this.account = account;
    }

    public RegisterCompanionToken getCompanionToken() {
        return companionToken;
    }

    public void setCompanionToken(RegisterCompanionToken companionToken) {
        this.companionToken = companionToken;
    }

    /**
     * Prints the account's id, email and registered values and the token's value. When account or
     * companionToken is null, each of its values prints as "parent_null" instead of being
     * dereferenced, so logging a partial response does not throw.
     */
    @Override
    public String toString() {
        return "DeviceRegisterResponse{" +
                "id='" + (account != null ? account.id : "parent_null") + '\'' +
                ", email='" + (account != null ? account.email : "parent_null") + '\'' +
                ", registered='" + (account != null ? account.registered : "parent_null") + '\'' +
                ", token='" + (companionToken != null ? companionToken.getValue() : "parent_null") + '\'' +
                '}';
    }
}
