/*
 * Callbacks for an authentication's start, its success with a token, and its failure.
 */
package holi.io.bonjour.presentation.activity.connection;

import holi.io.bonjour.presentation.http.entity.service.Token;

public interface ConnectionCallback {

	void onAuthStart();

	void onAuthSuccess(Token token);

	void onAuthFailure();
}
