/*
 * Builds a Session from an IntentEntity, storing its action as the refresh token and its speech as
 * the token.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.IntentEntity;
import holi.io.bonjour.domain.model.Session;

public class IntentEntityMapper {

    public static Session transform(IntentEntity user) {
        Session session = new Session();
        session.setRefreshToken(user.getAction());
        session.setToken(user.getSpeech());
        return session;
    }

}
